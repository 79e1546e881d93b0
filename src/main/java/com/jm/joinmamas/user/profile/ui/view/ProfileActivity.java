/*
 * Hosts ProfileFragment as the profile tab of a bottom navigation bar, wired through an injected
 * BottomBarDelegate. When another tab is chosen, it checks the ProfileSaverFragment nested inside
 * ProfileFragment for unsaved changes, then either asks through a confirm dialog or navigates at
 * once, finishing itself without animation. It also hides the soft keyboard on start and whenever
 * a touch lands outside the focused EditText's parent, and it forwards activity results to
 * ProfileFragment.
 */
package com.jm.joinmamas.user.profile.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterSingleFragmentActivity;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarElement;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarNavigationListener;
import com.jm.joinmamas.bottombar.BottomTabConfig;
import com.jm.joinmamas.user.profile.di.DaggerProfileMainComponent;
import com.jm.joinmamas.user.profile.di.ProfileMainComponent;
import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverFragment;

import javax.inject.Inject;

import unnamed.ButtonClickListener;
import unnamed.ConfirmDialogFragment;
import android.support.v4.app.DialogFragment;

public class ProfileActivity extends AbsButterSingleFragmentActivity implements BottomBarElement, BottomBarNavigationListener{

    @Inject BottomBarDelegate bottomBarDelegate;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProfileActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the delegate calls below, because bottomBarDelegate is null
        // until then.
        getComponent().injectActivity(this);
        bottomBarDelegate.attach(this, this);
        bottomBarDelegate.onCreate(savedInstanceState);

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // ProfileFragment under its tag, so adding it again would create a duplicate.
        if (savedInstanceState == null) {
            showFragment(ProfileFragment.newInstance(), ProfileFragment.TAG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the keyboard for whichever view holds focus when the activity becomes visible.
        if (getWindow().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        }
        hideActionBar();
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
        // Lets the delegate store its own state, which onCreate hands back to it through
        // savedInstanceState.
        bottomBarDelegate.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public String getBottomBarTitle() {
        return getString(R.string.bottom_bar_item_4);
    }

    @Override
    public void onBottomBarSelected() {
        setToolbarTitle(getString(R.string.profile));
        hideActionBar();
    }

    @Override
    public int getBottomBarPosition() {
        return 4;
    }

    private ProfileMainComponent getComponent() {
        // Builds a new component from the app component on every call; onCreate is its only caller
        // here.
        return DaggerProfileMainComponent.builder()
                .appComponent(JmApp.componentOf(this))
                .bottomBarModule(new BottomBarModule())
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the fragment found by tag; if that fragment is absent, the result
        // is dropped.
        ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager()
                .findFragmentByTag(ProfileFragment.TAG);
        if(fragment!=null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, against the focused EditText's parent bounds in screen
        // coordinates, so a tap on a sibling inside that parent keeps focus. For example, with the
        // parent visible from y 100 to 300, a tap at raw y 500 clears focus and hides the
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                ((View) v.getParent()).getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent( event );
    }

    @Override
    public void onActivityStarterSelected(final BottomTabConfig.ActivityStarter activityStarter) {
        ProfileFragment f = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
        if(f!=null){
            // Unsaved changes are read from ProfileSaverFragment in ProfileFragment's child
            // fragment manager; if either fragment is missing or nothing has changed, navigation
            // proceeds without asking.
            ProfileSaverFragment profileSaverFragment = (ProfileSaverFragment) f.getChildFragmentManager().findFragmentByTag(ProfileSaverFragment.TAG);
            if(profileSaverFragment!=null&&profileSaverFragment.isChanged()){
                confirmSaveAndNavigate(activityStarter);
            }else {
                finishWithStarter(activityStarter);
            }
        } else {
            finishWithStarter(activityStarter);
        }
    }

    public void showActionBar(){
        getSupportActionBar().show();
    }

    public void hideActionBar(){
        getSupportActionBar().hide();
    }

    private void finishWithStarter(final BottomTabConfig.ActivityStarter activityStarter) {
        // Starts the target before finishing this activity; overridePendingTransition(0, 0)
        // removes the switch animation.
        activityStarter.call();
        finish();
        overridePendingTransition(0,0);
    }

    public void confirmSaveAndNavigate(final BottomTabConfig.ActivityStarter activityStarter) {
        // The tag keeps at most one dialog open; when one already exists, such as after
        // recreation, only its listener is replaced so that it navigates to the latest target.
        if(getSupportFragmentManager().findFragmentByTag("save_or_not")==null) {
            ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment.ConfirmDialogBuilder()
                    .setCancelText(R.string.confirm_profile_save_cancel)
                    .setOkText(R.string.confirm_profile_save_ok)
                    .setSubtitle(R.string.confirm_profile_save_subtitle)
                    .setTitle(R.string.confirm_profile_save_title)
                    .build();
            confirmDialog.setListener(createSaveDialogListener(activityStarter));
            confirmDialog.show(getSupportFragmentManager(), "save_or_not");
        }else {
            ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag("save_or_not");
            confirmDialog.setListener(createSaveDialogListener(activityStarter));
        }
    }

    private ButtonClickListener createSaveDialogListener(final BottomTabConfig.ActivityStarter activityStarter) {
        return new ButtonClickListener() {
            @Override
            public void onPositive(DialogFragment dialog) {
                ProfileFragment f = (ProfileFragment) getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
                // Calls discardChanges on the saver fragment, then leaves.
                if(f!=null){
                    ((ProfileSaverFragment) f.getChildFragmentManager().findFragmentByTag(ProfileSaverFragment.TAG)).discardChanges();
                }
                finishWithStarter(activityStarter);
            }
            @Override
            public void onNegative(DialogFragment dialog) {
                // Reselects the profile tab so the bar shows this screen again when the user
                // stays.
                bottomBarDelegate.selectTab(R.id.bottom_menu_item_profile);
            }
        };
    }
}
