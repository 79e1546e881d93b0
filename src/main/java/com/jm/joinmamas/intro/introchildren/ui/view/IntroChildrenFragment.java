/*
 * Lets the user enter one child's avatar, name, gender and birth date during the intro, and sends
 * each edit to the presenter taken from the Dagger component. The presenter's reply comes back
 * through the view model, which showContent draws. Clicks and text changes become Rx subscriptions
 * in onViewCreated, and gender changes become Gender values through tags on the radio buttons. The
 * presenter drives permission requests, the image picker, the date dialog and errors through the
 * IntroChildrenView methods. The CompositeSubscription and PhotoPickerDelegate live from onCreate
 * to onDestroy. The picker also receives the activity results and the saved state, so its work can
 * continue after recreation.
 */
package com.jm.joinmamas.intro.introchildren.ui.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.intro.introchildren.di.DaggerIntroChildrenComponent;
import com.jm.joinmamas.intro.introchildren.di.IntroChildrenComponent;
import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewModel;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.utils.ImageLoadUtils;
import com.jm.joinmamas.utils.JmDateUtils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;
import unnamed.DatePickerFragment;
import rx.android.schedulers.AndroidSchedulers;
import com.tbruyelle.rxpermissions.RxPermissions;
import unnamed.PhotoPickerDelegate;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.ViewTextUtils;

public class IntroChildrenFragment extends AbsButterLceFragment<IntroChildrenComponent, IntroChildrenViewModel, IntroChildrenView.IntroChildrenError, IntroChildrenView> implements IntroChildrenView {

    public static final String TAG = "IntroChildrenFragment";

    /**
     * IntroChildrenFragment_ViewBinding fills these fields from the inflated layout, and its
     * unbind sets them back to null, so they can only be used while the view exists.
     */
    @BindView(R.id.intro_child_avatar) ImageView imgAvatar;
    @BindView(R.id.intro_child_edit_name) EditText editName;
    @BindView(R.id.intro_child_container_gender) RadioGroup containerGender;
    @BindView(R.id.intro_child_container_birth) View containerBirth;
    @BindView(R.id.intro_child_birth_caption) TextView birthCaption;
    @BindView(R.id.intro_child_birth_date) TextView birthDate;

    /**
     * Taken from the application component and used only to load the avatar image in showContent.
     */
    private ImageProvider imageProvider;
    /**
     * Created in onCreate rather than onViewCreated, so one container serves every view the
     * fragment creates: onDestroyView clears it for reuse and onDestroy ends it for good.
     */
    private CompositeSubscription subscriptions;
    private PhotoPickerDelegate imagePicker;

    public static IntroChildrenFragment newInstance() {
        return new IntroChildrenFragment();
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_introchildren;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.subscriptions = new CompositeSubscription();
        this.imageProvider = JmApp.getInstance().getAppComponent().getImageProvider();
        // The same presenter fills both callback parameters of the delegate.
        this.imagePicker = new PhotoPickerDelegate(201, 202, "ChildImagePick", getComponent().getPresenter(), getComponent().getPresenter());
        // Receives savedInstanceState so the picker can read back what its saveState wrote in
        // onSaveInstanceState.
        this.imagePicker.init((AppCompatActivity) getActivity(), savedInstanceState);

        restoreBirthDialogListener();
    }

    // Reattaches the listener to a birth date dialog restored after recreation
    private void restoreBirthDialogListener() {
        // The tag must match the one used in showBirthDatePicker, otherwise a restored dialog is
        // never found.
        DatePickerFragment previous = (DatePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ChildBirthDialog");
        if (previous != null) previous.setListener(this::saveBirthDate);
    }

    /**
     * Has the same effect as onBirthDateSelected, which is the listener used for a newly shown
     * dialog.
     */
    private void saveBirthDate(Date date) {
        getComponent().getPresenter().setChildBirthDate(date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        subscriptions.add(RxView.clicks(imgAvatar)
                .subscribe(this::onAvatarClicked,
                        IntroChildrenFragment::onAvatarError));

        // With the 250 ms debounce, typing a name quickly sends one event once typing pauses, not
        // one per letter. Debounce emits on another scheduler, so observeOn brings the event back
        // to the main thread before the presenter sees it.
        subscriptions.add(RxTextView.afterTextChangeEvents(editName)
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNameChanged,
                        IntroChildrenFragment::onNameError));

        // Button order in the layout decides the mapping: the first child means MALE and the
        // second FEMALE. onGenderChecked reads these tags back.
        containerGender.getChildAt(0).setTag(Gender.MALE);
        containerGender.getChildAt(1).setTag(Gender.FEMALE);
        containerGender.setOnCheckedChangeListener(this::onGenderChecked);

        subscriptions.add(RxView.clicks(containerBirth)
                .subscribe(this::onBirthClicked,
                        IntroChildrenFragment::onBirthError));
    }

    private static void onAvatarError(Throwable throwable) {
        // do nothing
    }

    private void onAvatarClicked(Void v) {
        getComponent().getPresenter().onAvatarClicked();
    }

    private static void onNameError(Throwable throwable) {
        // do nothing
    }

    private void onNameChanged(TextViewAfterTextChangeEvent event) {
        Editable editable = event.editable();
        // A null editable is ignored, so the presenter's name stays as it was.
        if (editable != null) {
            getComponent().getPresenter().setChildName(editable.toString());
        }
    }

    /**
     * When the check is cleared, RadioGroup passes -1 and findViewById returns null, so the
     * presenter receives a null gender.
     */
    private void onGenderChecked(RadioGroup radioGroup, int id) {
        View view = radioGroup.findViewById(id);
        if (view != null) {
            Gender gender = (Gender) view.getTag();
            getComponent().getPresenter().setChildGender(gender);
        } else {
            getComponent().getPresenter().setChildGender((Gender) null);
        }
    }

    private static void onBirthError(Throwable throwable) {
        // do nothing
    }

    private void onBirthClicked(Void v) {
        getComponent().getPresenter().openBirthDatePicker();
    }

    @Override
    protected IntroChildrenComponent createComponent() {
        // Builds this screen's component on top of the activity's app component, which provides
        // the presenter used throughout the fragment.
        return DaggerIntroChildrenComponent.builder().appComponent(JmApp.componentOf(getActivity())).build();
    }

    /**
     * Leaves the screen as it is while loading, without calling the base class.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
        super.showContent();

        // data is the view model held by the base class.
        ProfileChildViewModel childViewModel = data.getChild();

        ImageLoadUtils.loadProfileChildAvatar(imageProvider, imgAvatar, childViewModel, ImageLoadUtils.AvatarTypes.TYPE_40);
        // Setting the text also fires the debounced name stream, so the presenter gets the same
        // name back about 250 ms later.
        editName.setText(childViewModel.getName());
        // When the gender is null, no button is checked here and an earlier check stays in place.
        // Calling check fires onGenderChecked, which echoes the gender to the presenter.
        if (childViewModel.getGender() != null) {
            // Any gender other than MALE selects the female button.
            int resId = childViewModel.getGender().equals(Gender.MALE) ? R.id.intro_child_gender_male : R.id.intro_child_gender_female;
            containerGender.check(resId);
        }

        // The "born" caption is set only when a date exists. Without a date, the date field shows
        // a prompt string instead.
        if (childViewModel.isDateSet()) {
            birthDate.setText(JmDateUtils.formatFullDate(childViewModel.getBirth()));
            birthCaption.setText(R.string.profile_children_edit_born);
        } else {
            birthDate.setText(R.string.profile_children_edit_date);
        }
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void requestStoragePermission() {
        // On error the stack trace is printed and no dialog is shown.
        new RxPermissions(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::onStoragePermissionResult, Throwable::printStackTrace);
    }

    private void onStoragePermissionResult(Boolean allowed) {
        // Posting to the view runs the task on the UI thread. If the view is already gone, the
        // result is dropped.
        Runnable updateTask = allowed ? this::showImagePickerDialog : IntroChildrenFragment::onStoragePermissionDenied;

        View view = getView();
        if (view != null) {
            view.post(updateTask);
        }
    }

    private static void onStoragePermissionDenied() {
        // nothing
    }

    private void showImagePickerDialog() {
        // A removed photo gives false to showDialog, a present photo gives true.
        boolean isDefaultPhoto = data.getChild().getPhoto().isRemoved();
        imagePicker.showDialog(!isDefaultPhoto);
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
    public void showBirthDatePicker(Date date) {
        DatePickerFragment datePicker = DatePickerFragment.newInstance(date);
        datePicker.setListener(this::onBirthDateSelected);
        // The tag lets restoreBirthDialogListener find this dialog again after recreation.
        datePicker.show(getActivity().getSupportFragmentManager(), "ChildBirthDialog");
    }

    private void onBirthDateSelected(Date date) {
        getComponent().getPresenter().setChildBirthDate(date);
    }

    @Override
    public void showError(IntroChildrenView.IntroChildrenError error) {
        // The base class gets the error first. The switch then shows only the two known errors.
        super.showError(error);

        switch (error) {
            case ERROR_BIRTH_INVALID:
                Toast.makeText(getActivity(), R.string.profile_children_edit_birth_invalid, Toast.LENGTH_SHORT).show();
                break;
            case ERROR_IMAGE:
                ViewTextUtils.showMessage(getContentRoot(), getString(R.string.error_image));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the click and text streams of this view so they do not pile up across recreations.
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The picker is released only when the fragment itself is destroyed, not with each view.
        imagePicker.release();
        subscriptions.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the picker, which was built with its own request
        // codes.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the base class saves its state, adding the picker's state to the same bundle.
        imagePicker.saveState(outState);
    }
}
