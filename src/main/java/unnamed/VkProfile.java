/*
 * VK variant of PhotoCallback: it opens profiles through SocialIntents.openVk, swallowing
 * failures, and reports only VK title and subtitle resources.
 */
package unnamed;

import android.app.Activity;
import com.jm.joinmamas.R;

public class VkProfile implements PhotoCallback {
    
    private Activity activity;
    
    public VkProfile(Activity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public void openProfile(String url) {
    
        try {
            SocialIntents.openVk(activity, url);
        } catch (Exception ignored) {
        }
    }
    
    
    @Override
    public ProfileInfo getProfileInfo() {
        return new ProfileInfo(R.string.vk_profile_title,
                R.string.vk_profile_subtitle);
    }
}
