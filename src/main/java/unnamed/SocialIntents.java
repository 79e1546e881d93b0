/*
 * Launches social network profiles from a name or a link. Each method reduces a link to its last
 * path segment and builds a profile address from it. VK opens that address and ignores failures.
 * Facebook prefers the installed app and falls back to a plain web intent on any exception.
 * Instagram asks the package manager whether its app can handle the intent, then uses either that
 * intent or an unrestricted one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class SocialIntents {
    
    public static void openVk(Activity activity, String url) {
        
        boolean isurl = UrlUtils.isUrl(url);
        String modurl = isurl ? url.substring(url.lastIndexOf('/') + 1) : url;
        
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://vk.com/%s", modurl)));
            // NO_HISTORY keeps the launched activity off the back stack once the user leaves it,
            // and NEW_TASK starts it in its own task.
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        } catch (Exception ignored) {
        }
    }
    
    
    public static void openFacebook(Activity activity, String url) {
        
        if (UrlUtils.isUrl(url)) {
            url = url.substring(url.lastIndexOf('/') + 1);
        }
        
        PackageManager packageManager = activity.getPackageManager();
        final Uri webUri = Uri.parse(String.format("https://www.facebook.com/%s", url));
        
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is not installed,
            // which sends control to the web fallback in the catch.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            String genUri;
            // Compares the app's version code to a threshold: at or above it, the app gets the
            // full web address; below it, the app gets only the name under a page path.
            if (versionCode >= 3002850) { //newer versions of fb app
                genUri = "fb://facewebmodal/f?href=" + webUri.toString();
            } else { //older versions of fb app
                genUri = "fb://page/" + url;
            }
            
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(genUri));
            i.setPackage("com.facebook.katana");
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            
        } catch (Exception e) {
            // This launch is not wrapped, so an ActivityNotFoundException reaches the caller;
            // FacebookProfile swallows it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }
    }
    
    
    public static void openInstagram(Activity activity, String url) {
        
        boolean isurl = UrlUtils.isUrl(url);
        String modurl = isurl ? url.substring(url.lastIndexOf('/') + 1) : url;
        
        final Uri uri = Uri.parse(String.format("http://instagram.com/_u/%s", modurl));
        final Intent i = new Intent(Intent.ACTION_VIEW, uri);
        
        i.setPackage("com.instagram.android");
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // Resolution is checked up front rather than by catching an exception. The fallback uses
        // the same address with no package restriction and no flags, so any handler may open it.
        if (isIntentResolvable(activity, i)) {
            activity.startActivity(i);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
    
    
    /**
     * MATCH_DEFAULT_ONLY limits the query to activities in the DEFAULT category, which
     * startActivity requires for implicit intents.
     */
    private static boolean isIntentResolvable(Context context, Intent intent) {
        
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        
        return infos.size() > 0;
    }
}
