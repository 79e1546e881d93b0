/*
 * Feed screen that hosts a single fragment and serves as a bottom bar entry. In onCreate it builds
 * a fresh component, injects the delegate and attaches it. It then forwards creation, state saving
 * and destruction to that delegate.
 */
package com.jm.joinmamas.feed;

import android.os.Bundle;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterSingleFragmentActivity;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarElement;
import com.jm.joinmamas.bottombar.BottomBarModule;

import javax.inject.Inject;

public class FeedActivity extends AbsButterSingleFragmentActivity implements BottomBarElement{

    @Inject
    BottomBarDelegate bottomBarDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come after super.onCreate and before any use of bottomBarDelegate, which
        // stays null until this call.
        getComponent().inject(this);
        bottomBarDelegate.attach(this, this);
        bottomBarDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bottomBarDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null if injection never ran, and in that case detach is skipped.
        if (bottomBarDelegate != null) {
            bottomBarDelegate.detach();
        }
    }

    /**
     * Builds a new component on every call; only onCreate calls it.
     */
    private FeedMainComponent getComponent() {
        return DaggerFeedMainComponent
                .builder()
                .appComponent(JmApp.componentOf(this))
                .bottomBarModule(new BottomBarModule())
                .build();
    }

    @Override
    public void onBottomBarSelected() {
        setToolbarTitle("Feed");
    }

    @Override
    public int getBottomBarPosition() {
        // Fixed index 0 for this screen's bottom bar item.
        return 0;
    }

    @Override
    public String getBottomBarTitle() {
        return getString(R.string.bottom_bar_item_1);
    }
}
