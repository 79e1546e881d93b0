/*
 * Sends events to a Google Analytics tracker configured from the app_tracker XML resource. track
 * checks the event: with no action, category and label it becomes a screen view, otherwise an
 * event hit. Both paths first set the screen name on the tracker. The file also defines enums and
 * static strings that hold fixed source-name values for analytics labels.
 */
package com.jm.joinmamas.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.StringUtils;

import java.util.Map;

public class JmGoogleAnalytics implements JmAnalytics {

    private Tracker tracker;

    public JmGoogleAnalytics(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        this.tracker = analytics.newTracker(R.xml.app_tracker);
    }

    @Override
    public void track(JmEvent event) {
        if (isScreenView(event)) {
            sendScreenView(event);
        } else {
            sendEvent(event);
        }
    }

    private void sendScreenView(JmEvent event) {
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // setScreenName stores the name on the tracker, so it also applies to later hits until
        // another event changes it.
        tracker.setScreenName(event.getScreen());
        tracker.send(builder.build());
    }

    private void sendEvent(JmEvent event) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        tracker.setScreenName(event.getScreen());

        // Empty fields are skipped rather than set on the builder, so the hit only carries the
        // fields that have values.
        if (!StringUtils.isEmpty(event.getAction())) {
            builder.setAction(event.getAction());
        }
        if (!StringUtils.isEmpty(event.getCategory())) {
            builder.setCategory(event.getCategory());
        }
        if (!StringUtils.isEmpty(event.getLabel())) {
            builder.setLabel(event.getLabel());
        }

        Map<String, String> params = event.getParams();
        if (params.size() > 0) {
            // Each extra param becomes a raw hit field on the builder, keyed exactly as given in
            // the event.
            for (String key : params.keySet()) {
                builder.set(key, params.get(key));
            }
        }

        tracker.send(builder.build());
    }

    // An event with no action, category and label is sent as a screen view
    private boolean isScreenView(JmEvent event) {
        return StringUtils.isEmpty(event.getAction())
                && StringUtils.isEmpty(event.getCategory())
                && StringUtils.isEmpty(event.getLabel());
    }

    /**
     * Each constant carries a lowercase string that getValue returns, for use as a label value.
     */
    public enum MatchingOpenSource {

        START("start"),
        SWITCHER("switcher"),
        TAB("tab"),
        ONBOARDING("onboarding");


        private final String value;

        MatchingOpenSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum AnotherProfileOpenSource {

        MAP("map"),
        LIST("list"),
        START("start");


        private final String value;

        AnotherProfileOpenSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChatOpenSource {

        LIST ("list"),
        ANOTHER_PROFILE("another_profile"),
        PUSH("push"),
        CHATS("chats");


        private final String value;

        ChatOpenSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum ChatsOpenSource {

        TAB ("tab"),
        PUSH("push");


        private final String value;

        ChatsOpenSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * These are mutable public static fields, not constants, so any code can reassign them.
     */
    public static String mapSource = "map";
    public static String openSource = "open";

}
