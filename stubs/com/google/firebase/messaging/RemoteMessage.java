// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): a push read from the
// host's extras bundle, as the real class does: "from", "google.to", "collapse_key",
// "google.message_id", the notification fields under "gcm.n.*", and every other key as data.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("google.to");
    }

    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public String getCollapseKey() {
        return bundle.getString("collapse_key");
    }

    public String getMessageId() {
        String id = bundle.getString("google.message_id");
        return id != null ? id : bundle.getString("message_id");
    }

    /**
     * Any key starting with gcm.n. yields a notification here; the real class needs gcm.n.e set to
     * 1 and also reads the older gcm.notification. keys, which this stub ignores.
     */
    public synchronized Notification getNotification() {
        if (notification == null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("gcm.n.")) {
                    notification = new Notification(bundle);
                    break;
                }
            }
        }
        return notification;
    }

    public static class Notification {

        private final Bundle bundle;

        private Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.n.title");
        }

        public String getTitleLocalizationKey() {
            return bundle.getString("gcm.n.title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return args("gcm.n.title_loc_args");
        }

        public String getBody() {
            return bundle.getString("gcm.n.body");
        }

        public String getBodyLocalizationKey() {
            return bundle.getString("gcm.n.body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return args("gcm.n.body_loc_args");
        }

        /**
         * Only gcm.n.link is read; the real class tries gcm.n.link_android first.
         */
        public Uri getLink() {
            String link = bundle.getString("gcm.n.link");
            return link != null ? Uri.parse(link) : null;
        }

        /** The host sends localization arguments as a JSON array of strings. */
        private String[] args(String key) {
            String json = bundle.getString(key);
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                String[] args = new String[array.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = array.optString(i);
                }
                return args;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
