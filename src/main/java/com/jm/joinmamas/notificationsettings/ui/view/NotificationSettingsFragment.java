/*
 * Shows the GDPR consent list for notification settings inside an LCE fragment. User actions on
 * GdprItemsView go to the presenter taken from a Dagger component that is built from the app
 * component. The presenter answers through this view: showContent renders the view model, and
 * goToHomeScreen or closeScreen navigates away. Back presses reach the presenter from the hosting
 * activity.
 */
package com.jm.joinmamas.notificationsettings.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.base.GdprItemState;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.gdpr.ui.view.GdprItemsView;
import com.jm.joinmamas.notificationsettings.di.DaggerNotificationSettingsComponent;
import com.jm.joinmamas.notificationsettings.di.NotificationSettingsComponent;
import com.jm.joinmamas.notificationsettings.ui.viewmodel.NotificationSettingsViewModel;

import unnamed.HasPresenter;

public class NotificationSettingsFragment extends AbsButterLceFragment<HasPresenter, NotificationSettingsViewModel, NotificationSettingsView.NotificationSettingsError, NotificationSettingsView> implements NotificationSettingsView {

    public static final String TAG = NotificationSettingsFragment.class.getSimpleName();
    @BindView(R.id.gdpr_compulsory_view)
    protected GdprItemsView gdprCompulsoryView;

    /**
     * The argument keys are the same strings the activity reads from its intent, so both sides
     * carry the two values under identical names.
     */
    public static NotificationSettingsFragment newInstance(boolean uploadResults, NotificationSettingsActivity.DisplayItems displayItems) {
        Bundle extras = new Bundle();
        extras.putBoolean("UPLOAD_RESULTS", uploadResults);
        extras.putSerializable("DISPLAY_ITEMS", displayItems);
        NotificationSettingsFragment fragment = new NotificationSettingsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_notificationsettings;
    }

    @Override
    public void setupViews(View contentView) {
        super.setupViews(contentView);
        // Next triggers saveSettings, and each checkbox toggle passes its option id, new state and
        // extra object to updateCheckbox. Both casts rely on createComponent returning a
        // NotificationSettingsComponent, which buildComponent does.
        gdprCompulsoryView.setListener(new GdprItemsView.Listener() {

            @Override
            public void onNextClicked() {
                ((NotificationSettingsComponent) getComponent()).getPresenter().saveSettings();
            }

            @Override
            public void onItemChecked(String optionId, boolean isChecked, Object obj) {
                ((NotificationSettingsComponent) getComponent()).getPresenter().updateCheckbox(optionId, isChecked, obj);
            }
        });
    }

    @Override
    public HasPresenter createComponent() {
        return buildComponent();
    }

    /**
     * Protected, so a subclass can supply a different component. The app component is looked up
     * from the hosting activity, so this must run while the fragment is attached.
     */
    protected NotificationSettingsComponent buildComponent() {
        return DaggerNotificationSettingsComponent
                .builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {
        // super runs first, then the items are drawn from the data field held by the base class,
        // which must already be set.
        super.showContent();
        showGdprItems();
    }

    private void showGdprItems() {
        gdprCompulsoryView.setData(data.getGdprItems());
        gdprCompulsoryView.setVisibility(View.VISIBLE);
        // Next is enabled only for VISIBLE_ENABLE_NEXT; any other state still shows the list but
        // leaves Next disabled.
        gdprCompulsoryView.setNextButtonEnabled(data.getGdprViewVisible() == GdprItemState.VISIBLE_ENABLE_NEXT);
    }

    /**
     * Reached from NotificationSettingsActivity.onBackPressed, which skips the default back
     * behaviour.
     */
    public void onBackPressed() {
        ((NotificationSettingsComponent) getComponent()).getPresenter().onBackPressed();
    }

    @Override
    public void goToHomeScreen() {
        // Sends the app to the device home screen
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // The home launcher is started as a separate task rather than on this back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void closeScreen() {
        // Finishing the host activity ends the whole screen, including this fragment.
        getActivity().finish();
    }
}
