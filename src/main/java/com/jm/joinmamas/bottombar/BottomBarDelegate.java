package com.jm.joinmamas.bottombar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.model.ChatManager;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.BottomBarTab;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.BottomBarBadge;

/**
 * The bottom bar of a tab screen (a BottomBarElement). The screen calls attach and onCreate after
 * its content is set, onSaveInstanceState, and detach when it is destroyed. The bar goes under the
 * screen's content with the screen's tab selected; choosing another tab opens that tab's screen
 * and closes this one, or leaves it to a BottomBarNavigationListener. The chats tab shows the
 * number of unread chats.
 */
public class BottomBarDelegate {

    private final ChatManager chatManager;
    private final BottomBarConfig config;

    private Activity activity;
    private BottomBarElement element;
    private BottomBar bottomBar;
    private BottomBarBadge unreadBadge;
    private int unreadBadgePosition;
    private Subscription unreadSubscription;
    /**
     * True while selectTab moves the selection without opening anything.
     */
    private boolean selectingQuietly;

    public BottomBarDelegate(ChatManager chatManager, BottomBarConfig config) {
        this.chatManager = chatManager;
        this.config = config;
    }

    public void attach(Activity activity, BottomBarElement element) {
        this.activity = activity;
        this.element = element;
    }

    public void onCreate(Bundle savedInstanceState) {
        bottomBar = new BottomBar(activity);
        bottomBar.setId(R.id.bottom_bar);
        addUnderContent(bottomBar);
        bottomBar.setItems(config.getTabsXmlRes());
        int ownItemId = bottomBar.getTabAtPosition(element.getBottomBarPosition()).getId();
        selectTab(ownItemId);
        bottomBar.setOnTabSelectListener(this::onTabSelected);
        bottomBar.setOnTabReselectListener(itemId -> {
            if (!selectingQuietly && element != null) {
                element.onBottomBarItemReselected();
            }
        });
        element.onBottomBarSelected();

        unreadBadgePosition = bottomBar.findPositionForTabWithId(config.getUnreadBadgeItemId());
        unreadBadge = createUnreadBadge(bottomBar.getTabAtPosition(unreadBadgePosition));
        if (savedInstanceState != null) {
            // The count shown before, until the chat manager's count comes.
            unreadBadge.restoreState(savedInstanceState, unreadBadgePosition);
            showUnreadCount(Integer.parseInt(unreadBadge.getText().toString()));
        }
        unreadSubscription = chatManager.getUnreadMessagesCountObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUnreadCount, Throwable::printStackTrace);
        // The chats screen loads the chats itself.
        if (ownItemId != config.getUnreadBadgeItemId()) {
            chatManager.refreshChats();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putAll(unreadBadge.saveState(unreadBadgePosition));
    }

    public void detach() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
            unreadSubscription = null;
        }
        activity = null;
        element = null;
    }

    /**
     * Selects the item's tab as if the user chose it: another tab's screen opens.
     */
    public void selectItem(int itemId) {
        bottomBar.selectTabWithId(itemId);
    }

    /**
     * Only marks the item's tab as selected, for example to show this screen's tab again when the
     * user stays.
     */
    public void selectTab(int itemId) {
        selectingQuietly = true;
        try {
            bottomBar.selectTabWithId(itemId);
        } finally {
            selectingQuietly = false;
        }
    }

    private void onTabSelected(int itemId) {
        if (selectingQuietly || activity == null
                || itemId == bottomBar.getTabAtPosition(element.getBottomBarPosition()).getId()) {
            return;
        }
        BottomTabConfig.ActivityStarter starter = config.getTabWithItemId(itemId).starterFrom(activity);
        if (element instanceof BottomBarNavigationListener) {
            ((BottomBarNavigationListener) element).onActivityStarterSelected(starter);
        } else {
            starter.call();
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Puts the screen's content and the bar into one column, the bar at the bottom.
     */
    private void addUnderContent(View bar) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View screen = content.getChildAt(0);
        content.removeView(screen);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(screen, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showUnreadCount(int count) {
        unreadBadge.setCount(count);
        if (count > 0) {
            unreadBadge.select();
        } else {
            unreadBadge.deselect();
        }
    }

    /**
     * The badge wraps its tab in a frame, which takes the tab's share of the bar. It starts hidden,
     * as deselect leaves it.
     */
    private BottomBarBadge createUnreadBadge(BottomBarTab tab) {
        BottomBarBadge badge = new BottomBarBadge(activity);
        badge.setId(R.id.bottom_bar_unread_badge);
        badge.attach(tab, ContextCompat.getColor(activity, R.color.colorAccent));
        ((View) badge.getParent()).setLayoutParams(new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tab.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        badge.setCount(0);
        badge.setAlpha(0f);
        badge.setScaleX(0f);
        badge.setScaleY(0f);
        return badge;
    }
}
