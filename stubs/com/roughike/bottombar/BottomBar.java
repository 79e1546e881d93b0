// Stand-in for roughike BottomBar 2.x (com.roughike.bottombar): a row of BottomBarTabs read from a
// tabs XML (<tabs><tab id="@+id/.." title=".." icon="@drawable/.." /></tabs>). Selecting a tab,
// by a tap or by code, tells the select listener (or the reselect listener for the current tab).
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;
    private OnTabReselectListener onTabReselectListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with those of the XML; the first one is selected without telling anyone. */
    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        currentTabPosition = 0;
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Can't read the tabs XML " + xmlRes, e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            tabs.get(0).setSelectedState(true);
        }
    }

    /**
     * Only the id, icon and title attributes are read; the real parser also takes a tab's colour
     * and badge attributes, which this stub ignores.
     */
    private void addTab(XmlResourceParser parser) {
        int id = 0;
        int iconResId = 0;
        String title = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            if ("id".equals(name)) {
                id = parser.getAttributeResourceValue(i, 0);
            } else if ("icon".equals(name)) {
                iconResId = parser.getAttributeResourceValue(i, 0);
            } else if ("title".equals(name)) {
                int titleResId = parser.getAttributeResourceValue(i, 0);
                title = titleResId != 0 ? getContext().getString(titleResId) : parser.getAttributeValue(i);
            }
        }
        final BottomBarTab tab = new BottomBarTab(getContext(), id, title, iconResId, tabs.size());
        tab.setOnClickListener(view -> selectTabAtPosition(tab.getIndexInTabContainer()));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public int getTabCount() {
        return tabs.size();
    }

    public BottomBarTab getTabAtPosition(int position) {
        return tabs.get(position);
    }

    public BottomBarTab getTabWithId(int tabId) {
        int position = findPositionForTabWithId(tabId);
        return position < 0 ? null : tabs.get(position);
    }

    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public int getCurrentTabId() {
        return tabs.get(currentTabPosition).getId();
    }

    public void selectTabWithId(int tabId) {
        selectTabAtPosition(findPositionForTabWithId(tabId));
    }

    public void selectTabAtPosition(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position + ". This BottomBar has no items at that position.");
        }
        tabs.get(currentTabPosition).setSelectedState(false);
        tabs.get(position).setSelectedState(true);
        int tabId = tabs.get(position).getId();
        if (position != currentTabPosition) {
            currentTabPosition = position;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected(tabId);
            }
        } else if (onTabReselectListener != null) {
            onTabReselectListener.onTabReSelected(tabId);
        }
    }

    /** As in the real library the listener is told the current tab at once when there is one. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(getCurrentTabId());
        }
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        onTabReselectListener = listener;
    }
}
