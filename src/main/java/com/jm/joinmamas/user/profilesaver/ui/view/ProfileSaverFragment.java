/*
 * Shows a panel with save and restore controls that slides down while the profile has changes or
 * SettingHelper's setting is on, and slides up otherwise. showContent, called by the presenter and
 * again on resume, makes that choice and stores the changed flag in a static field read by
 * isChanged. Save goes to the presenter, turns the setting off and sends an analytics event.
 * Restore opens a confirm dialog whose positive answer discards changes, and the dialog's state is
 * kept across recreation.
 */
package com.jm.joinmamas.user.profilesaver.ui.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.user.profilesaver.di.DaggerProfileSaverComponent;
import com.jm.joinmamas.user.profilesaver.di.ProfileSaverComponent;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewModel;
import com.jm.joinmamas.utils.CompatUtils;
import com.jm.joinmamas.utils.SettingHelper;

import unnamed.ConfirmDialogPresenter;
import unnamed.HasPresenter;
import android.support.v4.app.DialogFragment;

public class ProfileSaverFragment
        extends AbsButterLceFragment<ProfileSaverComponent, ProfileSaverViewModel, ProfileSaverView.ProfileSaverError, ProfileSaverView>
        implements ProfileSaverView {

    public static final String TAG = ProfileSaverFragment.class.getSimpleName();

    @BindView(R.id.profile_saver_root)
    ViewGroup root;
    @BindView(R.id.profile_restore)
    ImageView restoreImage;
    @BindView(R.id.profile_saver_container_toolbar)
    ViewGroup toolbarContainer;

    /**
     * Tracks the intended panel state, not the animation; it flips when a slide starts, so
     * repeated show or hide requests are ignored.
     */
    private boolean hidden = true;
    private ConfirmDialogPresenter<Parcelable> exitDialog;
    /**
     * Static, so it is shared by every instance of the fragment and outlives any single one.
     */
    private static boolean changed;

    @Override
    public ProfileSaverComponent createComponent() {
        return buildComponent();
    }

    public static ProfileSaverFragment newInstance() {
        return new ProfileSaverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from savedInstanceState right after creation so a dialog survives recreation;
        // exitListener is a field initializer and is already set when this runs.
        exitDialog = new ConfirmDialogPresenter<>("confirm_exit", exitListener,
                R.string.confirm_profile_save_title,
                R.string.confirm_profile_save_subtitle,
                R.string.confirm_profile_save_ok,
                R.string.confirm_profile_save_cancel);
        exitDialog.restoreState(savedInstanceState, ((AppCompatActivity) getActivity()));
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        // Starts the panel shifted up by its own height and gone, to match hidden = true. Before
        // layout, getHeight returns 0.
        root.setTranslationY(-getWidgetHeight());
        root.setVisibility(View.GONE);
        toolbarContainer.setPadding(toolbarContainer.getPaddingLeft(),
                CompatUtils.getStatusBarHeight(getContext()),
                toolbarContainer.getPaddingRight(),
                toolbarContainer.getPaddingBottom());
    }

    protected ProfileSaverComponent buildComponent() {
        return DaggerProfileSaverComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lce_view_child;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_profilesaver;
    }

    @Override
    public void showContent() {
        super.showContent();
        // The base shows the content root; a hidden panel stays gone until showRoot brings it in.
        if (hidden) root.setVisibility(View.GONE);
        // Example: changed false with the setting off hides the panel; changed true, or the
        // setting on, shows it.
        if(!data.isChanged() && !SettingHelper.isEnabled(getContext()))
            hideWidget();
        else showWidget();

        // Stored after the panel decision, so isChanged reports the flag of the last model shown.
        changed = data.isChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        exitDialog.showPending();
        // Re-applies the panel decision on each resume, reading the setting afresh; skipped until
        // a model has arrived.
        if(data != null) showContent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        exitDialog.saveState(outState);
    }

    private void hideWidget() {
        // Posted to the root's queue, so the slide starts after the current showContent call
        // returns.
        root.post(this::animateWidgetOut);
    }

    private void animateWidgetOut() {
        if (!hidden) {
            hidden = true;
            ViewPropertyAnimator animator = root.animate();
            animator.translationY(-getWidgetHeight());
            animator.alpha(0);
            animator.setDuration(200);
            // Visibility turns GONE only after the 200 ms slide, so the panel stays drawn while it
            // moves.
            animator.withEndAction(this::hideRoot);
        }
    }

    private void hideRoot() {
        // The end action can run after unbind, which sets root to null.
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }

    private void showWidget() {
        root.post(this::showRoot);
    }

    private void showRoot() {
        if (hidden) {
            hidden = false;
            // Made visible before animating, since hideRoot or setupViews left it GONE.
            root.setVisibility(View.VISIBLE);
            ViewPropertyAnimator animator = root.animate();
            animator.translationY(0);
            animator.alpha(1);
            animator.setDuration(200);
        }
    }

    private int getWidgetHeight() {
        // Zero until the root is laid out, in which case a slide uses no vertical offset.
        return root.getHeight();
    }

    @OnClick(R.id.profile_save)
    protected void onSaveClick() {
        getComponent().getPresenter().saveProfile();
        // With the setting off, after a save the panel stays open only while the model still
        // reports changes.
        SettingHelper.setEnabled(getContext(), false);
        new JmEvent()
                .setScreen("My Profile")
                .setCategory("User")
                .setAction("Changed My Profile Settings")
                .send();
    }

    @OnClick(R.id.profile_restore)
    protected void onRestoreClick() {
        // Only asks for confirmation; nothing is discarded until exitListener.onPositive runs.
        exitDialog.showDialog(null);
    }

    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> exitListener = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable result) {
            getComponent().getPresenter().discardChanges();
        }

        // Declining leaves the edits untouched.
        @Override
        public void onNegative(DialogFragment dialog, Parcelable result) {

        }
    };

    @Override
    public void showSaveSuccess() {
        Toast.makeText(getActivity(), R.string.profile_saved_success, Toast.LENGTH_SHORT).show();
    }

    public void showError(ProfileSaverView.ProfileSaverError  error) {
        // VERSION_OUTDATED matches no toast, so that error shows nothing here.
        switch (error) {
            case GENERAL:
                showToast(R.string.error_general);
                break;
            case CONNECTION:
                showToast(R.string.error_title_no_connection);
                break;
            case VERSION_OUTDATED:
        }
    }

    private void showToast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Lets callers outside the fragment discard changes without the confirm dialog.
     */
    public void discardChanges() {
        getComponent().getPresenter().discardChanges();
    }
}
