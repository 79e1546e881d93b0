/*
 * Hosts the home screen as a single-fragment activity that also sits at position 0 of the bottom
 * bar. onCreate builds a HomeMainComponent on top of the app component, injects the
 * BottomBarDelegate and attaches it to this activity. It then forwards saved state to the delegate
 * on create and on save, and detaches it on destroy. A HomeFragment is added only on a fresh
 * start, and activity results are handed on to the hosted fragments.
 */
package com.jm.joinmamas.home.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarElement;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.home.di.DaggerHomeMainComponent;
import com.jm.joinmamas.home.di.HomeMainComponent;

import javax.inject.Inject;

import unnamed.SingleFragmentActivity;

public class HomeActivity extends SingleFragmentActivity implements BottomBarElement{

    @Inject
    BottomBarDelegate bottomBarDelegate;

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the delegate is used below, because the field is null until
        // then.
        getComponent().inject(this);
        bottomBarDelegate.attach(this, this);
        bottomBarDelegate.onCreate(savedInstanceState);
        // On restore, the fragment manager brings back the existing HomeFragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(HomeFragment.newInstance(), HomeFragment.LOG_TAG);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to each fragment the support manager holds, whatever its request
        // code.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBottomBarItemReselected() {
    }

    @Override
    public int getBottomBarPosition() {
        return 0;
    }

    @Override
    public String getBottomBarTitle() {
        // The title comes from the bottom_bar_item_0 resource, which matches position 0 above.
        return getString(R.string.bottom_bar_item_0);
    }

    @Override
    public void onBottomBarItemSelected() {

    }

    private HomeMainComponent getComponent() {
        // A new component is built on each call; onCreate calls this once.
        return DaggerHomeMainComponent.builder()
                .appComponent(JmApp.componentOf(this))
                .bottomBarModule(new BottomBarModule())
                .build();
    }
}
