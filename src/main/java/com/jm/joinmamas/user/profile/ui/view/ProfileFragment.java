/*
 * Fragment that shows the user's profile and turns taps on it into presenter calls, covering name,
 * avatar, about text, birth date, pregnancy, hobbies, linked social networks, marketing opt-ins,
 * logout and account deletion. The injected component supplies the presenter, and showContent
 * refreshes every view from the inherited data model. Edits go to the presenter rather than
 * changing views directly; the one exception is the pregnancy switch being turned on. Dialogs and
 * pickers that outlive a recreation get their listeners back in onCreate, and delegate state is
 * saved in onSaveInstanceState and restored there too. Activity results fan out to the tag,
 * child-fragment, hobby and photo handlers.
 */
package com.jm.joinmamas.user.profile.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.base.ui.HashtagContainerWithAdd;
import com.jm.joinmamas.base.ui.HashtagInterestsContainer;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorActivity;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.profile.di.DaggerProfileComponent;
import com.jm.joinmamas.user.profile.di.ProfileComponent;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;
import com.jm.joinmamas.user.profilechildren.ui.view.ProfileChildrenFragment;
import com.jm.joinmamas.user.profileinterests.ui.view.ProfileInterestsFragment;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationFragment;
import com.jm.joinmamas.user.profilesaver.ui.view.ProfileSaverFragment;
import com.jm.joinmamas.utils.CompatUtils;
import com.jm.joinmamas.utils.IntentUtils;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.MailUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import unnamed.ButtonClickListener;
import unnamed.ConfirmDialogFragment;
import unnamed.ConfirmDialogPresenter;
import unnamed.DatePickerFragment;
import unnamed.EditDialogDelegate;
import unnamed.HasPresenter;
import com.google.gson.Gson;
import android.support.v4.app.Fragment;
import rx.functions.Func1;
import unnamed.NetworkDialogPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;
import unnamed.PhotoPickerDelegate;
import unnamed.PickImageListener;
import android.support.v4.app.DialogFragment;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.google.gson.reflect.TypeToken;
import unnamed.ViewTextUtils;

public class ProfileFragment extends AbsButterLceFragment<ProfileComponent, ProfileViewModel, ProfileView.ProfileError, ProfileView>
        implements PickImageListener, ProfileView {

    public static final String TAG = "ProfileFragment";

    /**
     * Fragment tags for the two date pickers and the delete dialog. These are looked up again in
     * the activity's fragment manager after recreation, so the show calls and the lookups must use
     * the same strings.
     */
    private static final String DATE_PICK = "DatePick";
    private static final String PEGNANT_PICK = "PegnantPick";
    private static final String DELETE_PROFILE = "delete_profile";
    /**
     * Request codes that route results through onActivityResult. They must stay distinct from each
     * other, because every handler receives every result and filters on its own code.
     */
    private static final int PHOTO_ID = 101;
    private static final int CAMERA_ID = 102;
    private static final int HOBBIES_RESULT = 103;
    private static final int PROFILE_ADD_TAG = 100;

    @Inject
    ImageProvider imageProvider;

    @BindView(R.id.interest_conteiner)
    protected HashtagInterestsContainer interestConteiner;

    //Marketing checkboxes
    @BindView(R.id.marketing_emails_checkbox)
    protected CheckBox marketingEmailsCheckbox;
    @BindView(R.id.marketing_pushes_checkbox)
    protected CheckBox marketingPushesCheckbox;
    @BindView(R.id.marketing_pushes_checkbox_container)
    protected FrameLayout marketingPushesCheckboxContainer;
    @BindView(R.id.marketing_emails_checkbox_container)
    protected FrameLayout marketingEmailsCheckboxContainer;

    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.about_edit)
    EditText aboutEdit;
    @BindView(R.id.pregnancy_switch)
    SwitchCompat pregnancySwitch;
    @BindView(R.id.pregnancy_value)
    TextView pregnancyText;
    @BindView(R.id.pregnancy_picker)
    View pregnancyPicker;
    @BindView(R.id.birth_value)
    TextView birthText;
    @BindView(R.id.facebook_view)
    View facebookView;
    @BindView(R.id.vkontakte_view)
    View vkontakteView;
    @BindView(R.id.instagram_view)
    View instagramView;
    @BindView(R.id.facebook_username_text)
    TextView facebookText;
    @BindView(R.id.vkontakte_username_text)
    TextView vkontakteText;
    @BindView(R.id.instagram_username_text)
    TextView instagramText;
    @BindView(R.id.facebook_img)
    ImageView facebookImage;
    @BindView(R.id.vkontakte_img)
    ImageView vkontakteImage;
    @BindView(R.id.instagram_img)
    ImageView instagramImage;
    @BindView(R.id.facebook_remove)
    View facebookRemove;
    @BindView(R.id.vkontakte_remove)
    View vkontakteRemove;
    @BindView(R.id.instagram_remove)
    View instagramRemove;
    @BindView(R.id.hashtag_container)
    HashtagContainerWithAdd hashtagContainer;
    @BindView(R.id.hobbies_hint)
    View hobbiesHint;
    @BindView(R.id.hobbies_view)
    View hobbiesView;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.profile_header_container)
    ViewGroup profileHeaderContainer;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.btn_delete_profile)
    protected View btnDeleteProfile;
    @BindView(R.id.btn_recommend_us)
    protected View buttonAboutUs;
    @BindView(R.id.term_conditions_panel)
    protected View buttonTos;
    @BindView(R.id.privacy_policy_panel)
    protected View buttonPp;

    /**
     * Created in onCreate with PHOTO_ID, CAMERA_ID and the presenter. Its state is saved in
     * onSaveInstanceState, and it is released in onDestroy.
     */
    private PhotoPickerDelegate imagePickHelper;

    /**
     * Both handlers are built in onCreate and restored from the saved bundle there. Any click that
     * uses them must come after onCreate.
     */
    private NetworkDialogPresenter<Parcelable> socialAccountHandler;
    private ConfirmDialogPresenter<Parcelable> settingsPermissionHandler;


    @Override
    public int getContentResId() {
        return R.layout.fragment_profile;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_container;
    }

    /**
     * Receives the text entered in the social-account dialog. The enum type travels through the
     * dialog as its ordinal inside a SocialTypeDto, and values()[ordinal] turns it back. For
     * example, a tap on the VK row passes VK.ordinal(), and here that index yields VK again.
     */
    private EditDialogDelegate.EditDialogListener<Parcelable> socialAccountCallback = new EditDialogDelegate.EditDialogListener<Parcelable>() {
        @Override
        public void onResult(DialogFragment dialog, String email, Parcelable data) {
            SocialTypeDto dto = (SocialTypeDto) data;
            getComponent().getPresenter().addNetwork(NetworkType.values()[dto.getType()], email);
        }

        @Override
        public void onResult(DialogFragment dialog, Parcelable data) {

        }
    };

    /**
     * Only a positive answer does anything: it asks the presenter to delete the account, and a
     * negative answer is ignored.
     */
    private ButtonClickListener deleteProfileCallback = new ButtonClickListener() {
        @Override
        public void onPositive(DialogFragment dialog) {
            getComponent().getPresenter().deleteAccount();
        }

        @Override
        public void onNegative(DialogFragment dialog) {

        }
    };

    /**
     * A positive answer sends the user to the app's system settings, where a denied permission can
     * be granted by hand.
     */
    private ConfirmDialogPresenter.ConfirmResultListener<Parcelable> permissionCallback = new ConfirmDialogPresenter.ConfirmResultListener<Parcelable>() {
        @Override
        public void onPositive(DialogFragment dialog, Parcelable data) {
            IntentUtils.openAppSettings(getContext());
        }

        @Override
        public void onNegative(DialogFragment dialog, Parcelable data) {

        }
    };

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public ProfileComponent createComponent() {
        return buildComponent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The order of steps matters. Injection runs first because imageProvider and the presenter are
     * needed at once. The photo delegate is given the presenter and the saved state. The restore
     * calls reattach listeners to pickers that survived recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().injectFragment(this);

        imagePickHelper = new PhotoPickerDelegate(PHOTO_ID, CAMERA_ID, "ProfileImagePick", this, getComponent().getPresenter());
        imagePickHelper.init((AppCompatActivity) getActivity(), savedInstanceState);
        restoreBirthPicker();
        restorePregnancyPicker();

        // Child fragments are added only on first creation. After recreation they already exist,
        // and adding them again would duplicate them. The saver fragment is passed
        // ProfileSaverFragment.TAG, the same tag logoutAfterSaveCheck uses to find it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.profile_location, ProfileLocationFragment.newInstance())
                    .replace(R.id.profile_saver, ProfileSaverFragment.newInstance(), ProfileSaverFragment.TAG)
                    .add(R.id.profile_children, ProfileChildrenFragment.newInstance())
                    .add(R.id.profile_interests, ProfileInterestsFragment.newInstance())
                    .commit();
        }

        // The handlers are built before restoreState so that a dialog restored from the bundle
        // finds its callback set.
        socialAccountHandler = new NetworkDialogPresenter<>("add_soc_account", socialAccountCallback);
        socialAccountHandler.restoreState(savedInstanceState, (AppCompatActivity) getActivity());

        settingsPermissionHandler = new ConfirmDialogPresenter<>("open_settings", permissionCallback,
                R.string.denied_permission_title, R.string.denied_permission_message,
                R.string.denied_permission_ok, R.string.denied_permission_cancel);
        settingsPermissionHandler.restoreState(savedInstanceState, (AppCompatActivity) getActivity());
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setupAboutEdit();
        setupSocialNetworkClicks();
        setupHeaderPadding();

        // Clicks land on the container rather than the checkbox itself, so the new state is
        // toggled by hand here.
        marketingEmailsCheckboxContainer.setOnClickListener(this::onMarketingEmailsClicked);
        marketingPushesCheckboxContainer.setOnClickListener(this::onMarketingPushesClicked);

        buttonTos.setOnClickListener(this::onTermsClicked);
        buttonPp.setOnClickListener(this::onPrivacyClicked);
        buttonAboutUs.setOnClickListener(this::onFeedbackClicked);
        btnDeleteProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteProfileDialog();
            }
        });
    }

    /**
     * Flips the checkbox and sends the new value to the presenter. For example, an unchecked box
     * becomes true, and setMarketingEmailsEnabled(true) is called. The toast is shown at once and
     * does not wait for the presenter.
     */
    private void onMarketingEmailsClicked(View view) {
        boolean marketingEmailsEnabled = !marketingEmailsCheckbox.isChecked();
        marketingEmailsCheckbox.setChecked(marketingEmailsEnabled);
        getComponent().getPresenter().setMarketingEmailsEnabled(marketingEmailsEnabled);
        Toast.makeText(getContext(), "Saved!", Toast.LENGTH_SHORT).show();
    }

    private void onMarketingPushesClicked(View view) {
        boolean marketingPushesEnabled = !marketingPushesCheckbox.isChecked();
        marketingPushesCheckbox.setChecked(marketingPushesEnabled);
        getComponent().getPresenter().setMarketingPushesEnabled(marketingPushesEnabled);
        Toast.makeText(getContext(), "Saved!", Toast.LENGTH_SHORT).show();
    }

    private void onTermsClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions))));
    }

    private void onPrivacyClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy))));
    }

    /**
     * The feedback subject is formatted with the profile name, so the inherited data model must
     * already be loaded when this is clicked.
     */
    private void onFeedbackClicked(View view) {
        MailUtils.sendEmail(getContext(), getString(R.string.send_feedback_email), getString(R.string.send_feedback_subject, data.getName()));
    }

    /**
     * If a delete dialog with this tag already exists, for example one restored after rotation, no
     * second dialog is shown. Instead, the listener is reattached to the existing one, because the
     * old callback belonged to the previous fragment instance.
     */
    public void showDeleteProfileDialog() {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(DELETE_PROFILE) == null) {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment.ConfirmDialogBuilder()
                    .setCancelText(R.string.confirm_profile_delete_cancel)
                    .setOkText(R.string.confirm_profile_delete_ok)
                    .setSubtitle(R.string.confirm_profile_delete_subtitle)
                    .setTitle(R.string.confirm_profile_delete_title)
                    .build();
            dialog.setListener(deleteProfileCallback);
            dialog.show(getActivity().getSupportFragmentManager(), DELETE_PROFILE);
        } else {
            ((ConfirmDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DELETE_PROFILE)).setListener(deleteProfileCallback);
        }
    }

    /**
     * Adds room at the top for the action bar and status bar together. For example, a 56-pixel bar
     * and a 24-pixel status bar give a top padding of 80 pixels. The other three paddings are kept
     * as they are.
     */
    private void setupHeaderPadding() {
        int actionBarHeight = CompatUtils.getDimensionFromAttr(getContext(), R.attr.actionBarSize);
        int statusBarHeight = CompatUtils.getStatusBarHeight(getContext());
        profileHeaderContainer.setPadding(profileHeaderContainer.getPaddingLeft(), actionBarHeight + statusBarHeight,
                profileHeaderContainer.getPaddingRight(), profileHeaderContainer.getPaddingBottom());
    }

    private void setupSocialNetworkClicks() {
        facebookView.setOnClickListener(this::onFacebookClicked);
        vkontakteView.setOnClickListener(this::onVkClicked);
        instagramView.setOnClickListener(this::onInstagramClicked);

        facebookRemove.setOnClickListener(this::onFacebookRemoveClicked);
        vkontakteRemove.setOnClickListener(this::onVkRemoveClicked);
        instagramRemove.setOnClickListener(this::onInstagramRemoveClicked);
    }

    /**
     * Whether the account may be deleted is true when no network is linked yet, or when the linked
     * one reports isDeletable. The dialog is configured first and then opened, with the network
     * type carried as an ordinal.
     */
    private void onFacebookClicked(View v) {
        Network network = data.getNetwork(NetworkType.FB);
        boolean canDeleteFacebook = network == null || network.isDeletable();
        String fbAppId = data.getNetworkUrl(NetworkType.FB);
        socialAccountHandler.setConfig(fbAppId, 2, canDeleteFacebook);
        socialAccountHandler.showDialog(new SocialTypeDto(NetworkType.FB.ordinal()));
    }

    private void onVkClicked(View v) {
        Network network = data.getNetwork(NetworkType.VK);
        boolean canDeleteVk = network == null || network.isDeletable();
        String vkAppId = data.getNetworkUrl(NetworkType.VK);
        socialAccountHandler.setConfig(vkAppId, 1, canDeleteVk);
        socialAccountHandler.showDialog(new SocialTypeDto(NetworkType.VK.ordinal()));
    }

    private void onInstagramClicked(View v) {
        Network network = data.getNetwork(NetworkType.INST);
        boolean canDeleteInstagram = network == null || network.isDeletable();
        String instAppId = data.getNetworkUrl(NetworkType.INST);
        socialAccountHandler.setConfig(instAppId, 3, canDeleteInstagram);
        socialAccountHandler.showDialog(new SocialTypeDto(NetworkType.INST.ordinal()));
    }

    /**
     * Removal goes straight to the presenter without asking for confirmation.
     */
    private void onFacebookRemoveClicked(View v) {
        getComponent().getPresenter().removeNetwork(NetworkType.FB);
    }

    private void onVkRemoveClicked(View v) {
        getComponent().getPresenter().removeNetwork(NetworkType.VK);
    }

    private void onInstagramRemoveClicked(View v) {
        getComponent().getPresenter().removeNetwork(NetworkType.INST);
    }

    /**
     * Raises VERSION_OUTDATED through showError. The switch there has no case for this mode, so
     * only the base class handling applies.
     */
    @OnClick(R.id.check_update)
    public void update() {
        showError(ProfileError.VERSION_OUTDATED);
    }

    protected ProfileComponent buildComponent() {
        return DaggerProfileComponent.builder()
                .appComponent(JmApp.getInstance().getAppComponent())
                .build();
    }

    /**
     * Each time content is shown, every view is refreshed from the inherited data model. The
     * update methods below guard against redundant setText and setChecked calls, so repeated calls
     * are harmless.
     */
    @Override
    public void showContent() {
        super.showContent();
        getActivity().getWindow().setBackgroundDrawableResource(R.color.white);
        showRootView();
        updateName();
        updateAvatar();
        updateAbout();
        setupHobbies();
        updateBirth();
        updatePregnancy();
        updateSocialViews();
        updateMarketingCheckboxes();
    }

    /**
     * Any pending dialog is shown here, once the fragment is resumed. A screen-view analytics
     * event is sent on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        socialAccountHandler.showPending();
        settingsPermissionHandler.showPending();
        new JmEvent()
                .setScreen("My Profile")
                .send();
    }

    /**
     * Entering the loading state is what starts the profile request in the presenter.
     */
    @Override
    public void showLoading() {
        getComponent().getPresenter().loadProfile();
    }

    /**
     * Saves the state of all three delegates restored in onCreate. The keys they use are given to
     * their constructors there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        imagePickHelper.saveState(outState);
        socialAccountHandler.saveState(outState);
        settingsPermissionHandler.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imagePickHelper.release();
    }

    /**
     * The result is offered to every handler in turn. Each handler acts only on its own request
     * code, and the child fragments apply their own filtering.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onTagAddResult(requestCode, resultCode, data);
        dispatchChildResults(requestCode, resultCode, data);
        onHobbiesResult(requestCode, resultCode, data);
        imagePickHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Most modes only show a message. NO_AUTH also hides the profile content and swaps the window
     * background.
     */
    @Override
    public void showError(ProfileError mode) {
        super.showError(mode);
        switch (mode) {
            case NO_AUTH: {
                hideContent();
                getActivity().getWindow().setBackgroundDrawableResource(R.drawable.background_final_07);
                break;
            }
            case ERROR_IMAGE:
                ViewTextUtils.showMessage(getContentRoot(), getString(R.string.error_image));
                break;
            case FUTURE_BIRTH:
                Toast.makeText(getActivity(), R.string.profile_children_edit_birth_invalid, Toast.LENGTH_SHORT).show();
                break;
            case TOO_YOUNG:
                Toast.makeText(getActivity(), R.string.profile_children_edit_birth_too_young, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Requires the host activity to be a ProfileActivity, which is cast here to show its action
     * bar.
     */
    @Override
    public void showNoAuthState() {
        super.showNoAuthState();
        ((ProfileActivity) getActivity()).showActionBar();
    }

    @Override
    public void loadIfNoData() {
        showLoadingState();
    }

    /**
     * Tells the picker dialog whether the avatar is not marked as removed.
     */
    @Override
    public void showImagePickerDialog() {
        imagePickHelper.showDialog(!data.getAvatar().isRemoved());
    }

    public void takePhoto() {
        imagePickHelper.takePhoto();
    }

    public void pickImage() {
        imagePickHelper.pickImage();
    }

    /**
     * With no stored birth date, the picker opens on today. The listener is set after show, and
     * restoreBirthPicker sets it again after a recreation.
     */
    @Override
    public void showBirthDatePicker() {
        DatePickerFragment datePicker = DatePickerFragment
                .newInstance(data.getBirthDate() == null ? new Date() : data.getBirthDate());
        datePicker.show(getActivity().getSupportFragmentManager(), DATE_PICK);
        datePicker.setListener(this::onBirthDateSelected);
    }

    private void onBirthDateSelected(Date selectedDate) {
        getComponent().getPresenter().setBirthDate(selectedDate);
    }

    @Override
    public void finishWithResult() {
        ProfileActivity.start(getActivity());
    }

    /**
     * The filter passes only true results, so onCameraPermissionResult runs only when permission
     * is granted. A denial does nothing.
     */
    @Override
    public void onCameraSelected() {
        new RxPermissions(getActivity())
                .request(new String[]{Manifest.permission.CAMERA})
                .filter((Func1<Boolean, Boolean>) Boolean::valueOf).subscribe(this::onCameraPermissionResult);
    }

    /**
     * granted is always true here because of the filter in onCameraSelected.
     */
    private void onCameraPermissionResult(Boolean granted) {
        takePhoto();
    }

    /**
     * Same pattern as the camera: a denial of storage access is filtered out silently, and only a
     * grant opens the gallery.
     */
    @Override
    public void onGallerySelected() {
        new RxPermissions(getActivity())
                .request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .filter((Func1<Boolean, Boolean>) Boolean::valueOf).subscribe(this::onStoragePermissionResult);
    }

    private void onStoragePermissionResult(Boolean granted) {
        pickImage();
    }

    @Override
    public void onRemoveSelected() {
        getComponent().getPresenter().removeAvatar();
    }

    @Override
    public void onLoginClicked() {
        super.onLoginClicked();
        new JmEvent()
                .setScreen("My Profile")
                .setCategory("User")
                .setAction("Tapped Login in My Profile")
                .send();
    }

    @OnClick(R.id.btn_edit_interests)
    protected void onOpenInterestContainerScreen() {
        HobbiesSelectorActivity.start(getActivity(), data.getHobbiesIds(), HOBBIES_RESULT);
    }

    @OnClick(R.id.birth_value)
    protected void onDateClicked() {
        getComponent().getPresenter().openBirthDatePicker();
    }

    /**
     * The picker starts from the stored delivery date, or today if none is set. It is tagged
     * PEGNANT_PICK so restorePregnancyPicker can find it after recreation.
     */
    @OnClick(R.id.pregnancy_picker)
    protected void navigatePregnancyDatePick() {
        Date date = data.getPregnancyModel().getDeliveryDate();
        DatePickerFragment datePicker = DatePickerFragment
                .newInstance(date == null ? new Date() : date);
        datePicker.show(getActivity().getSupportFragmentManager(), PEGNANT_PICK);
        datePicker.setListener(this::onPregnancyDatePicked);
    }

    /**
     * Rejects any date before the current moment with a toast. Only a present or future delivery
     * date reaches the presenter.
     */
    private void onPregnancyDatePicked(Date selectedDate) {
        if (selectedDate.before(new Date())) {
            Toast.makeText(getContext(), R.string.profile_pregnancy_invalid_date, Toast.LENGTH_SHORT).show();
        } else {
            getComponent().getPresenter().setDeliveryDate(selectedDate);
        }
    }

    /**
     * Unlike onGallerySelected, this subscription is not filtered, so a denial is also handled: it
     * leads to the dialog that opens app settings.
     */
    @OnClick(R.id.add_photo_panel)
    public void initChangeAvatar() {
        new RxPermissions(getActivity())
                .request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .subscribe(this::onAvatarPermissionResult);

    }

    private void onAvatarPermissionResult(Boolean granted) {
        if (granted) {
            getComponent().getPresenter().changeAvatar();
        } else {
            showOpenSettingsDialog();
        }
    }

    /**
     * Unregisters the device before logging out. Emitted items are ignored. Logout goes ahead only
     * on completion. On error, only a missing-host failure shows a message, and the user stays
     * logged in.
     */
    @OnClick(R.id.logout_panel)
    public void onLogoutClicked() {
        JmApp.getInstance().getAppComponent().getDeviceManager()
                .unregisterDevice()
                .subscribe(ProfileFragment::consumeVoid,
                        this::onLogoutError,
                        this::onLogoutConfirmed);
    }

    private static void consumeVoid(Void aVoid) {
        //do nothing
    }

    private void onLogoutError(Throwable e) {
        if (e instanceof UnknownHostException) {
            Toast.makeText(getActivity(), R.string.error_title_no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    private void onLogoutConfirmed() {
        logoutAfterSaveCheck();
    }

    /**
     * The saver child is found by the tag it was added with in onCreate. When it reports unsaved
     * changes, the activity asks for confirmation first and finishes with finishLogout. Otherwise
     * logout happens at once.
     */
    private void logoutAfterSaveCheck() {
        ProfileSaverFragment fragment =
                (ProfileSaverFragment) getChildFragmentManager().findFragmentByTag(ProfileSaverFragment.TAG);
        if (fragment != null && fragment.isChanged()) {
            ((ProfileActivity) getActivity()).confirmSaveAndNavigate(this::finishLogout);
        } else {
            getComponent().getPresenter().logout();
        }
    }

    /**
     * Logs out, then starts ProfileActivity again.
     */
    private void finishLogout() {
        getComponent().getPresenter().logout();
        ProfileActivity.start(getActivity());
    }

    /**
     * Opens the dialog with no payload, because its positive action needs no data.
     */
    public void showOpenSettingsDialog() {
        settingsPermissionHandler.showDialog(null);
    }

    /**
     * Every text change goes through validateAbout, so only edits that differ from the stored
     * about text are sent to the presenter.
     */
    private void setupAboutEdit() {
        RxTextView.afterTextChangeEvents(aboutEdit)
                .filter(this::isAboutValid)
                .subscribe(this::saveAbout);
    }

    /**
     * Only a text the user changed is saved: nothing before the profile is shown, and not the
     * text that showContent itself puts into the field.
     */
    private boolean validateAbout() {
        String about = data == null || data.getAbout() == null ? "" : data.getAbout();
        return data != null && !about.equals(aboutEdit.getText().toString());
    }

    private Boolean isAboutValid(TextViewAfterTextChangeEvent textChangeEvent) {
        return validateAbout();
    }

    private void saveAbout(TextViewAfterTextChangeEvent textChangeEvent) {
        getComponent().getPresenter().setAbout(aboutEdit.getText().toString());
    }

    /**
     * Turning the switch on only marks the local model as pregnant and shows the picker, and
     * nothing is saved until a delivery date is chosen. Turning it off clears the delivery date
     * through the presenter.
     */
    @OnClick(R.id.pregnancy_switch)
    public void onPregnancySwitchClick() {
        if (!data.getPregnancyModel().isPregnant()) {
            data.getPregnancyModel().setPregnant(true);
            updatePregnancy();
        } else {
            getComponent().getPresenter().setDeliveryDate(null);
        }
    }

    private void updateAvatar() {
        imageProvider.loadPhoto(avatarImage, data.getAvatar(),
                getResources().getDimensionPixelSize(R.dimen.profile_avatar_size));
    }

    private void updateAbout() {
        // Skips setText when the text already matches. This avoids resetting the cursor while the
        // user types, and avoids another change event for the observer set in setupAboutEdit.
        if (!aboutEdit.getText().toString().equals(data.getAbout())) {
            aboutEdit.setText(data.getAbout());
        }
    }

    /**
     * When pregnant but the date is missing or fails isValidPregnancyDate, an error text is shown
     * instead of a week. Otherwise the label is the week string plus the number. For example,
     * "Week" and week 20 give "Week: 20".
     */
    private void updatePregnancy() {
        if (!data.getPregnancyModel().isPregnant()) {
            pregnancySwitch.setChecked(false);
            pregnancyPicker.setVisibility(View.GONE);
        } else {
            pregnancySwitch.setChecked(true);
            pregnancyPicker.setVisibility(View.VISIBLE);

            final Date deliveryDate = data.getPregnancyModel().getDeliveryDate();
            if (deliveryDate == null || !JmDateUtils.isValidPregnancyDate(deliveryDate)) {
                //Invalid data case
                pregnancyText.setText(R.string.profile_pregnancy_error);
            } else {
                int pregnancyWeek = JmDateUtils.getPregnancyWeek(deliveryDate);
                String weekStr = getString(R.string.week);
                pregnancyText.setText(String.format(Locale.getDefault(), "%s: %d", weekStr, pregnancyWeek));
            }
        }
    }

    private void updateSocialViews() {
        updateSocialItem(facebookImage, facebookText, facebookRemove, data.getNetwork(NetworkType.FB));
        updateSocialItem(vkontakteImage, vkontakteText, vkontakteRemove, data.getNetwork(NetworkType.VK));
        updateSocialItem(instagramImage, instagramText, instagramRemove, data.getNetwork(NetworkType.INST));
    }

    /**
     * A row is activated when its network is present. The remove button appears only when the
     * network exists and is deletable; a null network is checked first, so isDeletable is never
     * called on null.
     */
    private void updateSocialItem(View socialImage, View socialText, View removeButton, Network network) {
        boolean enabled = network != null;
        socialImage.setActivated(enabled);
        socialText.setActivated(enabled);
        removeButton.setVisibility(enabled && network.isDeletable() ? View.VISIBLE : View.GONE);
    }

    /**
     * The add action opens the hobbies selector, and PROFILE_ADD_TAG is the code that
     * onTagAddResult later matches.
     */
    private void setupHobbies() {
        hashtagContainer.setTags(data.getHobbies(),
                true,
                this::removeHobbyByName,
                this::openHobbiesSelector,
                PROFILE_ADD_TAG,
                false);
    }

    /**
     * Hobbies are matched by display name. Only the first hobby with that name is removed, even if
     * several share it.
     */
    private void removeHobbyByName(String text) {
        for (HobbyViewModel model : data.getHobbies()) {
            if (model.getName().equals(text)) {
                getComponent().getPresenter().removeHobby(model);
                break;
            }
        }
    }

    private void openHobbiesSelector() {
        HobbiesSelectorActivity.start(getActivity(), data.getHobbiesIds(), HOBBIES_RESULT);
    }

    private void updateName() {
        nameText.setText(data.getName());
    }

    /**
     * Shows the age in full years as a plural resource. For example, 30 years picks the plural
     * form for 30 and formats it with 30. With no birth date, a hint is shown.
     */
    private void updateBirth() {
        if (data.getBirthDate() != null) {
            int years = JmDateUtils.calcFullYearsSince(data.getBirthDate());
            String yearText = getResources().getQuantityString(R.plurals.age_year, years, years);
            birthText.setText(yearText);
        } else {
            birthText.setText(R.string.profile_birth_date_hint);
        }
    }

    /**
     * Sets a checkbox only when it differs from the model, so a value the user just toggled is
     * left alone if the model already agrees.
     */
    private void updateMarketingCheckboxes() {
        if (marketingPushesCheckbox.isChecked() != data.isMarketingPushesEnabled()) {
            marketingPushesCheckbox.setChecked(data.isMarketingPushesEnabled());
        }

        if (marketingEmailsCheckbox.isChecked() != data.isMarketingEmailsEnabled()) {
            marketingEmailsCheckbox.setChecked(data.isMarketingEmailsEnabled());
        }
    }

    private void showRootView() {
        rootView.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        rootView.setVisibility(View.GONE);
    }

    /**
     * A successful tag addition makes the presenter refresh the profile.
     */
    private void onTagAddResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PROFILE_ADD_TAG && resultCode == Activity.RESULT_OK) {
            getComponent().getPresenter().refresh();
        }
    }

    /**
     * The selector returns the whole hobby list as JSON under the "HOBBY" extra. Gson parses it
     * into HobbyViewModel objects before the list is filtered.
     */
    private void onHobbiesResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == HOBBIES_RESULT && resultCode == Activity.RESULT_OK) {
            List<HobbyViewModel> hobbyList = new Gson()
                    .fromJson(data.getStringExtra("HOBBY"), new TypeToken<List<HobbyViewModel>>() {
                    }.getType());
            saveHobbies(hobbyList);
        }
    }

    /**
     * Keeps only the hobbies marked as selected and collects their ids in the same order. For
     * example, 5 returned items with 2 selected give 2 models and 2 ids. A null list, which Gson
     * returns for a null string, saves nothing.
     */
    private void saveHobbies(List<HobbyViewModel> hobbyList) {
        if (hobbyList != null) {
            List<Integer> hobbiesIds = new ArrayList<>();
            List<HobbyViewModel> newHobbies = new ArrayList<>();
            for (int i = 0; i < hobbyList.size(); i++) {
                HobbyViewModel hobbyViewModel = hobbyList.get(i);
                if (hobbyViewModel.isSelect()) {
                    newHobbies.add(hobbyViewModel);
                    hobbiesIds.add(hobbyViewModel.getId());
                }
            }
            getComponent().getPresenter().setHobbies(newHobbies, hobbiesIds);
        }
    }

    /**
     * The fragment list may be null, and entries in it may be null, and both are skipped. Every
     * child gets every result and must check the request code itself.
     */
    private void dispatchChildResults(int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }

        for (Fragment child : fragments) {
            if (child != null) {
                child.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A date picker in the activity's fragment manager can outlive this fragment. Rebinding its
     * listener lets a date chosen after recreation reach the current instance.
     */
    private void restoreBirthPicker() {
        DatePickerFragment datePicker =
                (DatePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DATE_PICK);

        if (datePicker != null) {
            datePicker.setListener(this::onBirthDateRestored);
        }
    }

    private void onBirthDateRestored(Date date) {
        getComponent().getPresenter().setBirthDate(date);
    }

    /**
     * The restored pregnancy picker goes through onPregnancyDatePicked, so dates in the past are
     * rejected just as they are for a freshly opened picker.
     */
    private void restorePregnancyPicker() {
        DatePickerFragment datePicker =
                (DatePickerFragment) getActivity().getSupportFragmentManager().findFragmentByTag(PEGNANT_PICK);

        if (datePicker != null) {
            datePicker.setListener(this::onDeliveryDatePicked);
        }
    }

    private void onDeliveryDatePicked(Date date) {
        onPregnancyDatePicked(date);
    }

    /**
     * Parcelable wrapper for a NetworkType ordinal, passed as the social-account dialog's payload
     * so the type survives the dialog's state being saved. The parcel holds a single int, written
     * and read in the same order.
     */
    public static class SocialTypeDto implements Parcelable {

        private int type;

        public SocialTypeDto(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static final Creator<SocialTypeDto> CREATOR = new Creator<SocialTypeDto>() {
            public SocialTypeDto createFromParcel(Parcel in) {
                return new SocialTypeDto(in);
            }

            public SocialTypeDto[] newArray(int size) {
                return new SocialTypeDto[size];
            }
        };

        protected SocialTypeDto(Parcel in) {
            this.type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
