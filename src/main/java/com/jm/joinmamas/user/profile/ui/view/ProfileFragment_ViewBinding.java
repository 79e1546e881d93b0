/*
 * Connects the profile fragment to its inflated layout. The constructor looks up each view by id
 * under the given root, stores it in the fragment's fields, and attaches click listeners that
 * forward to fragment methods. The lookups use ButterKnife's required helpers, which throw an
 * exception naming the field or method when an id is absent or the view has the wrong type, so a
 * layout change shows up as soon as binding runs. Seven click targets are also kept in private
 * fields so that unbind can detach their listeners. Create the binding once per view hierarchy and
 * call unbind once, which nulls every field set here.
 */
package com.jm.joinmamas.user.profile.ui.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.HashtagContainerWithAdd;
import com.jm.joinmamas.base.ui.HashtagInterestsContainer;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter accepts ProfileFragment or any subclass, and every field assignment and
 * handler call goes through that parameter.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is what marks the
   * binding as already released.
   */
  protected T target;

  /**
   * Each private view reference in this group holds a view whose click listener is set in the
   * constructor. It is kept only so unbind can remove that listener, and none of them is visible
   * to the fragment.
   */
  private View viewPregnancySwitch;

  private View viewForceUpdate;

  private View viewAddInterests;

  private View viewBirthDateLayout;

  private View viewPregnancyLayout;

  private View viewChangePhoto;

  private View viewLogout;

  /**
   * Every id below must exist under source. The first missing one aborts the constructor with an
   * exception, and fields assigned before it keep their values.
   */
  public ProfileFragment_ViewBinding(final T target, android.view.View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message when the lookup or type check
    // fails.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'nameText'", TextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'avatarImage'", ImageView.class);
    // Fields bound with findRequiredView get a plain View with no type check, so any widget at
    // that id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.profile_root, "field 'rootView'");
    target.aboutEdit = Utils.findRequiredViewAsType(source, R.id.profile_about, "field 'aboutEdit'", EditText.class);
    target.birthText = Utils.findRequiredViewAsType(source, R.id.profile_birth_date, "field 'birthText'", TextView.class);
    target.hashtagContainer = Utils.findRequiredViewAsType(source, R.id.profile_hobbies, "field 'hashtagContainer'", HashtagContainerWithAdd.class);
    target.hobbiesView = Utils.findRequiredView(source, R.id.profile_hobbies_layout, "field 'hobbiesView'");
    target.hobbiesHint = Utils.findRequiredView(source, R.id.profile_hobbies_empty, "field 'hobbiesHint'");
    target.pregnancyText = Utils.findRequiredViewAsType(source, R.id.profile_pregnancy_date, "field 'pregnancyText'", TextView.class);
    // The switch is both a field and a click target, so it is found once as a plain View, and the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.profile_pregnancy_switch, "field 'pregnancySwitch' and method 'onPregnancySwitchClick'");
    // castView checks that same instance against SwitchCompat, while the uncast reference is kept
    // in viewPregnancySwitch for unbind.
    target.pregnancySwitch = Utils.castView(view, R.id.profile_pregnancy_switch, "field 'pregnancySwitch'", SwitchCompat.class);
    viewPregnancySwitch = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls the handler once. The clicked view argument is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.onPregnancySwitchClick();
      }
    });
    target.pregnancyPicker = Utils.findRequiredView(source, R.id.profile_pregnancy_picker, "field 'pregnancyPicker'");
    target.facebookImage = Utils.findRequiredViewAsType(source, R.id.profile_container_facebook_image, "field 'facebookImage'", ImageView.class);
    target.vkontakteImage = Utils.findRequiredViewAsType(source, R.id.profile_container_vkontakte_image, "field 'vkontakteImage'", ImageView.class);
    target.instagramImage = Utils.findRequiredViewAsType(source, R.id.profile_container_instagram_image, "field 'instagramImage'", ImageView.class);
    target.facebookText = Utils.findRequiredViewAsType(source, R.id.profile_container_facebook_text, "field 'facebookText'", TextView.class);
    target.vkontakteText = Utils.findRequiredViewAsType(source, R.id.profile_container_vkontakte_text, "field 'vkontakteText'", TextView.class);
    target.instagramText = Utils.findRequiredViewAsType(source, R.id.profile_container_instagram_text, "field 'instagramText'", TextView.class);
    target.facebookView = Utils.findRequiredView(source, R.id.profile_container_facebook, "field 'facebookView'");
    target.facebookRemove = Utils.findRequiredView(source, R.id.profile_container_facebook_remove, "field 'facebookRemove'");
    target.vkontakteView = Utils.findRequiredView(source, R.id.profile_container_vkontakte, "field 'vkontakteView'");
    target.vkontakteRemove = Utils.findRequiredView(source, R.id.profile_container_vkontakte_remove, "field 'vkontakteRemove'");
    target.instagramView = Utils.findRequiredView(source, R.id.profile_container_instagram, "field 'instagramView'");
    target.instagramRemove = Utils.findRequiredView(source, R.id.profile_container_instagram_remove, "field 'instagramRemove'");
    target.profileHeaderContainer = Utils.findRequiredViewAsType(source, R.id.profile_container_header, "field 'profileHeaderContainer'", ViewGroup.class);
    target.interestConteiner = Utils.findRequiredViewAsType(source, R.id.interest_container, "field 'interestConteiner'", HashtagInterestsContainer.class);
    target.marketingPushesCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing_pushes, "field 'marketingPushesCheckbox'", CheckBox.class);
    target.marketingEmailsCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing_emails, "field 'marketingEmailsCheckbox'", CheckBox.class);
    target.marketingPushesCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing_pushes_container, "field 'marketingPushesCheckboxContainer'", FrameLayout.class);
    target.marketingEmailsCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_marketing_emails_container, "field 'marketingEmailsCheckboxContainer'", FrameLayout.class);
    target.buttonTos = Utils.findRequiredView(source, R.id.button_tos, "field 'buttonTos'");
    target.buttonPp = Utils.findRequiredView(source, R.id.button_pp, "field 'buttonPp'");
    target.buttonAboutUs = Utils.findRequiredView(source, R.id.button_contact_us, "field 'buttonAboutUs'");
    target.btnDeleteProfile = Utils.findRequiredView(source, R.id.btn_delete_profile, "field 'btnDeleteProfile'");
    // The force-update view has no fragment field and is bound only for its click handler, which
    // is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.force_update, "method 'update'");
    viewForceUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_interests, "method 'onOpenInterestContainerScreen'");
    viewAddInterests = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.onOpenInterestContainerScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_birth_date_layout, "method 'onDateClicked'");
    viewBirthDateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_pregnancy_layout, "method 'navigatePregnancyDatePick'");
    viewPregnancyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.navigatePregnancyDatePick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_photo, "method 'initChangeAvatar'");
    viewChangePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.initChangeAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onLogoutClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View clickedView) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null, because the last line of this method clears it, and it
    // fails here instead of touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to this view hierarchy, so the fragment
    // no longer holds these views after they are destroyed.
    target.nameText = null;
    target.avatarImage = null;
    target.rootView = null;
    target.aboutEdit = null;
    target.birthText = null;
    target.hashtagContainer = null;
    target.hobbiesView = null;
    target.hobbiesHint = null;
    target.pregnancyText = null;
    target.pregnancySwitch = null;
    target.pregnancyPicker = null;
    target.facebookImage = null;
    target.vkontakteImage = null;
    target.instagramImage = null;
    target.facebookText = null;
    target.vkontakteText = null;
    target.instagramText = null;
    target.facebookView = null;
    target.facebookRemove = null;
    target.vkontakteView = null;
    target.vkontakteRemove = null;
    target.instagramView = null;
    target.instagramRemove = null;
    target.profileHeaderContainer = null;
    target.interestConteiner = null;
    target.marketingPushesCheckbox = null;
    target.marketingEmailsCheckbox = null;
    target.marketingPushesCheckboxContainer = null;
    target.marketingEmailsCheckboxContainer = null;
    target.buttonTos = null;
    target.buttonPp = null;
    target.buttonAboutUs = null;
    target.btnDeleteProfile = null;

    // The anonymous listeners capture target, so each one is removed before the reference to its
    // view is dropped. Otherwise a view that outlives the binding would still call into the
    // fragment.
    viewPregnancySwitch.setOnClickListener(null);
    viewPregnancySwitch = null;
    viewForceUpdate.setOnClickListener(null);
    viewForceUpdate = null;
    viewAddInterests.setOnClickListener(null);
    viewAddInterests = null;
    viewBirthDateLayout.setOnClickListener(null);
    viewBirthDateLayout = null;
    viewPregnancyLayout.setOnClickListener(null);
    viewPregnancyLayout = null;
    viewChangePhoto.setOnClickListener(null);
    viewChangePhoto = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // Cleared last so that the guard at the top rejects any later call.
    this.target = null;
  }
}
