package com.jm.joinmamas.bottombar;

import android.app.Activity;
import android.content.Intent;

/**
 * One tab of the bottom bar: the id of its item in the tabs XML and the screen it opens.
 */
public class BottomTabConfig {

    /**
     * Opens a tab's screen.
     */
    public interface ActivityStarter {
        void call();
    }

    private final int itemId;
    private final String activityClassName;

    public BottomTabConfig(int itemId, String activityClassName) {
        this.itemId = itemId;
        this.activityClassName = activityClassName;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * The screen opens without an animation, as if the bar only switched tabs.
     */
    public ActivityStarter starterFrom(final Activity activity) {
        return () -> activity.startActivity(new Intent()
                .setClassName(activity, activityClassName)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
