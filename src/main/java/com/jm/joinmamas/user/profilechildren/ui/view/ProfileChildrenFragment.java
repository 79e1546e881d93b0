/*
 * Shows the children list in a RecyclerView and turns presenter requests into dialogs, a storage
 * permission request and photo picking. The Dagger component supplies the presenter, which is
 * handed to the adapter and fills both listener arguments of the photo picker; dialog results go
 * back to the presenter's setChildName, setChildBirthDate and deleteChild. Dialogs are shown under
 * fixed tags so that onCreate can find them after recreation and reattach listeners. The picker
 * and permission helper save and restore their own state through the fragment's bundle.
 */
package com.jm.joinmamas.user.profilechildren.ui.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.user.profilechildren.di.DaggerProfileChildrenComponent;
import com.jm.joinmamas.user.profilechildren.di.ProfileChildrenComponent;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.ProfileChildrenAdapter;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;
import com.jm.joinmamas.utils.IntentUtils;

import java.util.Date;

import unnamed.ButtonClickListener;
import unnamed.ConfirmDialogFragment;
import unnamed.ConfirmDialogPresenter;
import unnamed.DatePickerFragment;
import unnamed.DialogResultListener;
import unnamed.EditTextDialogFragment;
import unnamed.HasPresenter;
import unnamed.PhotoPickerDelegate;
import unnamed.ViewTextUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import android.support.v4.app.DialogFragment;

public class ProfileChildrenFragment extends AbsButterLceFragment<ProfileChildrenComponent, ProfileChildrenViewModel, ProfileChildrenView.ProfileChildrenError, ProfileChildrenView> implements ProfileChildrenView {

    public static final String TAG = "ProfileChildrenFragment";

    public static ProfileChildrenFragment newInstance() {
        return new ProfileChildrenFragment();
    }

    /**
     * Filled by ProfileChildrenFragment_ViewBinding, which assigns the field directly, so it
     * cannot be private.
     */
    @BindView(R.id.recycler)
    protected RecyclerView recyclerView;

    private ProfileChildrenAdapter adapter;

    private PhotoPickerDelegate imagePicker;
    private ConfirmDialogPresenter<Parcelable> permissionHelper;

    /**
     * A positive answer in the denied-permission dialog opens this app's settings; a negative
     * answer does nothing.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> permissionListener =
            new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
                @Override
                public void onPositive(DialogFragment dialog, Parcelable data) {
                    IntentUtils.openAppSettings(getContext());
                }

                @Override
                public void onNegative(DialogFragment dialog, Parcelable data) {

                }
            };

    @Override
    public ProfileChildrenComponent createComponent() {
        // buildComponent builds the Dagger component that supplies the presenter, image provider
        // and age utils.
        return buildComponent();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        // The two request codes and the key are handed to the picker, and onActivityResult
        // forwards results to it. The presenter fills both listener arguments, as it implements
        // PickImageListener and ImagePathListener.
        imagePicker = new PhotoPickerDelegate(
                201,
                202,
                "ChildImagePick",
                getComponent().getPresenter(),
                getComponent().getPresenter());
        // Restores picker state from the same bundle that onSaveInstanceState writes.
        imagePicker.init((AppCompatActivity) getActivity(), state);

        // re-attach listeners to dialogs restored after recreation
        restoreBirthDialogListener();
        restoreNameDialogListener();
        restoreRemoveDialogListener();

        // Created here so it exists before setupViews attaches it to the recycler.
        adapter = new ProfileChildrenAdapter(getComponent().getPresenter(), getComponent().getImageProvider(), getComponent().getJmAgeUtils());

        // Its dialog is shown when the storage permission is refused, and its state is restored
        // from the saved bundle right after construction.
        permissionHelper = new ConfirmDialogPresenter<>(
                "open_settings",
                permissionListener,
                R.string.denied_permission_title,
                R.string.denied_permission_message,
                R.string.denied_permission_ok,
                R.string.denied_permission_cancel);
        permissionHelper.restoreState(state, (AppCompatActivity) getActivity());
    }

    @Override
    public void onLoginClicked() {
        // do nothing
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lce_view_child;
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_profile_children;
    }

    protected ProfileChildrenComponent buildComponent() {
        return DaggerProfileChildrenComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void showContent() {
        super.showContent();
        // In the presenter, each showContent call comes right after setData, so data is the latest
        // model here.
        adapter.setModel(data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves picker and permission-helper state for the restoreState calls in onCreate.
        super.onSaveInstanceState(outState);
        imagePicker.saveState(outState);
        permissionHelper.saveState(outState);
    }

    @Override
    public void showBirthDatePicker(Date date) {
        DatePickerFragment birthDialog = DatePickerFragment.newInstance(date);
        birthDialog.setListener(newBirthDate -> saveBirthDate(newBirthDate));
        // The tag must match restoreBirthDialogListener; the listener set here is lost on
        // recreation and reset there.
        birthDialog.show(getActivity().getSupportFragmentManager(), "ChildBirthDialog");
    }

    private void saveBirthDate(Date newBirthDate) {
        getComponent().getPresenter().setChildBirthDate(newBirthDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        permissionHelper.showPending();
    }

    @Override
    public void showChildNameDialog(String name) {
        EditTextDialogFragment nameDialog = new EditTextDialogFragment.EditTextDialogBuilder()
                .setTitle(R.string.profile_children_edit_name_title)
                .setText(name)
                .setSingleLine(true)
                .build();

        setListenerForEditChildNameDialog(nameDialog);
        // The tag must match restoreNameDialogListener so the listener can be reattached after
        // recreation.
        nameDialog.show(getActivity().getSupportFragmentManager(), "ChildNameDialog");
    }

    @Override
    public void showDeleteChildDialog() {
        ConfirmDialogFragment deleteDialog = new ConfirmDialogFragment.ConfirmDialogBuilder()
                .setTitle(R.string.profile_children_edit_delete_confirm_title)
                .build();

        setListenerForRemoveChildDialog(deleteDialog);
        // The tag must match restoreRemoveDialogListener so the listener can be reattached after
        // recreation.
        deleteDialog.show(getActivity().getSupportFragmentManager(), "ChildRemoveDialog");
    }

    @Override
    public void requestStoragePermission() {
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        // Only READ_EXTERNAL_STORAGE is requested; errors are printed and no dialog follows.
        rxPermissions.request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(result -> onPermissionResult(result),
                        Throwable::printStackTrace);
    }

    private void onPermissionResult(Boolean isGranted) {
        final Runnable runnable;

        if (isGranted) {
            runnable = () -> showImagePickerDialog();
        } else {
            runnable = () -> showOpenSettingsDialog();
        }

        // Posting to the recycler runs the dialog later on the main thread rather than inside the
        // permission callback.
        recyclerView.post(runnable);
    }

    private void showImagePickerDialog() {
        // Requires a draft child in data; passes true unless the draft's photo is marked removed.
        imagePicker.showDialog(!data.getChildToEdit().getPhoto().isRemoved());
    }

    private void showOpenSettingsDialog() {
        permissionHelper.showDialog(null);
    }

    @Override
    public void pickImage() {
        imagePicker.pickImage();
    }

    @Override
    public void takePhoto() {
        imagePicker.takePhoto();
    }

    @Override
    public void showError(ProfileChildrenError error) {
        // Base handling runs first; then each of the two errors gets its own message, a Toast for
        // the birth date and a message on the content root for images.
        super.showError(error);

        switch (error) {
            case ERROR_BIRTH_INVALID:
                Toast.makeText(
                        getActivity(),
                        R.string.profile_children_edit_birth_invalid,
                        Toast.LENGTH_SHORT).show();
                break;

            case ERROR_IMAGE:
                ViewTextUtils.showMessage(getContentRoot(), getString(R.string.error_image));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; the picker receives the request codes given in onCreate.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imagePicker.release();
    }

    private void restoreBirthDialogListener() {
        DatePickerFragment birthDialog = (DatePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ChildBirthDialog");
        if (birthDialog != null) {
            // applyBirthDate does the same as saveBirthDate: it passes the chosen date to the
            // presenter.
            birthDialog.setListener(newBirthDate -> applyBirthDate(newBirthDate));
        }
    }

    private void applyBirthDate(Date newBirthDate) {
        getComponent().getPresenter().setChildBirthDate(newBirthDate);
    }

    private void restoreNameDialogListener() {
        EditTextDialogFragment nameDialog = (EditTextDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ChildNameDialog");
        if (nameDialog != null) {
            setListenerForEditChildNameDialog(nameDialog);
        }
    }

    private void restoreRemoveDialogListener() {
        ConfirmDialogFragment deleteDialog = (ConfirmDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ChildRemoveDialog");
        if (deleteDialog != null) {
            setListenerForRemoveChildDialog(deleteDialog);
        }
    }

    private void setListenerForEditChildNameDialog(EditTextDialogFragment nameDialog) {
        nameDialog.setListener(new DialogResultListener() {
            @Override
            public void onResult(DialogFragment dialog, String value) {
                // Only the result carrying a value renames the draft; the value-less result is
                // ignored.
                getComponent().getPresenter().setChildName(value);
            }

            @Override
            public void onResult(DialogFragment dialog) {

            }
        });
    }

    private void setListenerForRemoveChildDialog(ConfirmDialogFragment deleteDialog) {
        deleteDialog.setListener(new ButtonClickListener() {
            @Override
            public void onPositive(DialogFragment dialog) {
                // Confirming deletes through the presenter; cancelling leaves the edit state
                // untouched.
                getComponent().getPresenter().deleteChild();
            }

            @Override
            public void onNegative(DialogFragment dialog) {

            }
        });
    }

}
