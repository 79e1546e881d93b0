/*
 * Facebook variant of PhotoCallback: it opens a profile through SocialIntents.openFacebook with
 * the stored activity and describes itself with Facebook title, subtitle and image resources.
 */
package unnamed;

import android.app.Activity;

import com.jm.joinmamas.R;

public class FacebookProfile implements PhotoCallback {
    
    private Activity activity;
    
    public FacebookProfile(Activity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void openProfile(String url) {
        
        // Any exception from the launch is swallowed, so a failed open leaves the current screen
        // as it is.
        try {
            SocialIntents.openFacebook(activity, url);
        } catch (Exception ignored) {
        }
    }
    
    
    @Override
    public ProfileInfo getProfileInfo() {
        
        return new ProfileInfo(R.string.fb_profile_title,
                R.string.fb_profile_subtitle,
                R.drawable.img_facebook);
    }
}
