/*
 * Mutable analytics event: the setters return this so calls can be chained, and send hands the
 * event to the process-wide Analytics instance. Backends read it either through the getters,
 * through toString or through toBundle. send needs Analytics.initialize to have run, because
 * Analytics.get() returns null before that.
 */
package com.jm.joinmamas.analytics;

import android.os.Bundle;

import com.jm.joinmamas.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class JmEvent {

    private String screen;
    private String category;
    private String action;
    private String label;
    private Map<String, String> params;

    public JmEvent() {
        this.params = new HashMap<>();
    }

    public String getScreen() {
        return screen;
    }

    public JmEvent setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public JmEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getAction() {
        return action;
    }

    public JmEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public JmEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Returns the live map, so callers add extra key/value pairs directly. Both toBundle and the
     * Google Analytics sender copy those pairs.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void send() {
        Analytics.get().track(this);
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // Screen is always written, so it appears as "Screen = null" when unset. Empty category,
        // action and label are left out.
        b.append("Screen = ").append(screen).append(";");

        if (!StringUtils.isEmpty(category)) {
            b.append(" Category = ").append(category).append(";");
        }
        if (!StringUtils.isEmpty(action)) {
            b.append(" Action = ").append(action).append(";");
        }
        if (!StringUtils.isEmpty(label)) {
            b.append(" Label = ").append(label).append(";");
        }

        // Removes the last ";": screen "Application" plus action "Open" gives "Screen =
        // Application; Action = Open".
        b.deleteCharAt(b.length() - 1);

        return b.toString();
    }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        // The screen key is always present, even when the screen is null.
        b.putString("screen", screen);

        if (!StringUtils.isEmpty(category)) {
            b.putString("category", category);
        }
        if (!StringUtils.isEmpty(action)) {
            b.putString("action", action);
        }
        if (!StringUtils.isEmpty(label)) {
            // label is stored with putSerializable, while every other field uses putString.
            b.putSerializable("label", label);
        }
        if (params.size() > 0) {
            // Params are written after the fixed keys, so a param named "screen", "category",
            // "action" or "label" replaces that value.
            for (String key : params.keySet()) {
                b.putString(key, params.get(key));
            }
        }
        return b;
    }
}
