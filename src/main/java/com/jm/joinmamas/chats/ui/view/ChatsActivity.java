/*
 * Hosts the chat list as a single fragment with the bottom bar. onCreate builds the Dagger
 * component to inject the bottom bar delegate, attaches and restores the delegate, adds
 * ChatsFragment only on a fresh start, and logs analytics when launched from a default or
 * general-chat notification. The delegate also saves its state with the activity and is detached
 * on destroy; the activity reports bottom bar position 1.
 */
package com.jm.joinmamas.chats.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarElement;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.chats.di.ChatsMainComponent;
import com.jm.joinmamas.chats.di.DaggerChatsMainComponent;
import com.jm.joinmamas.firebase.ConfigNotification;

import javax.inject.Inject;

import unnamed.SingleFragmentActivity;

public class ChatsActivity extends SingleFragmentActivity implements BottomBarElement {

    @Inject
    BottomBarDelegate bottomBarDelegate;

    /**
     * The intent carries no extras, so the fragment finds no chat id and opens no chat.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChatsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the delegate is used, because only inject sets
        // bottomBarDelegate.
        this.getComponent().inject(this);
        bottomBarDelegate.attach(this, this);
        bottomBarDelegate.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(ChatsFragment.newInstance(), ChatsFragment.TAG);
        }

        // Events fire only on a fresh start and only for the DEFAULT and OPEN_GENERAL_CHAT types;
        // the extra is read back as a Serializable enum.
        if (savedInstanceState == null && getIntent().hasExtra("EXTRA_TYPE_NOTIFICATION")) {
            final ConfigNotification.TypeNotification type = (ConfigNotification.TypeNotification) getIntent().getSerializableExtra
                    ("EXTRA_TYPE_NOTIFICATION");
            if (type == ConfigNotification.TypeNotification.DEFAULT || type ==
                    ConfigNotification.TypeNotification.OPEN_GENERAL_CHAT) {
                new JmEvent()
                        .setCategory("chats")
                        .setAction(JmGoogleAnalytics.openSource)
                        .setLabel(JmGoogleAnalytics.ChatsOpenSource.PUSH.getValue())
                        .send();
                new JmEvent()
                        .setCategory("push")
                        .setAction("tap_chats")
                        .send();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if injection never ran, hence the check.
        if (bottomBarDelegate != null) {
            bottomBarDelegate.detach();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bottomBarDelegate.onSaveInstanceState(outState);
    }

    @Override
    public String getBottomBarTitle() {
        return getString(R.string.bottom_bar_item_1);
    }

    /**
     * Builds a new component on each call from the app component and a fresh BottomBarModule.
     */
    private ChatsMainComponent getComponent() {
        return DaggerChatsMainComponent.builder()
                .appComponent(JmApp.componentOf(this))
                .bottomBarModule(new BottomBarModule())
                .build();
    }

    @Override
    public void updateToolbarTitle() {
        setToolbarTitle(getString(R.string.chats_toolbar_title));
    }

    @Override
    public int getBottomBarPosition() {
        return 1;
    }
}
