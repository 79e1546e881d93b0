/*
 * Instagram variant of PhotoCallback: it opens profiles through SocialIntents.openInstagram,
 * swallowing failures, and reports only Instagram title and subtitle resources.
 */
package unnamed;

import android.app.Activity;
import com.jm.joinmamas.R;

public class InstagramProfile implements PhotoCallback {
    
    private Activity activity;
    
    public InstagramProfile(Activity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void openProfile(String url) {
    
        try {
            SocialIntents.openInstagram(activity, url);
        } catch (Exception ignored) {
        }
    }
    
    
    @Override
    public ProfileInfo getProfileInfo() {
        return new ProfileInfo(R.string.inst_profile_title, R.string.inst_profile_subtitle);
    }
}
