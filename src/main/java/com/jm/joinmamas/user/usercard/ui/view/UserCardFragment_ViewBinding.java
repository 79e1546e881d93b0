/*
 * Connects UserCardFragment's @BindView fields to the views of its inflated layout. The
 * constructor looks up each id in the source view and assigns the result to the matching field, so
 * every field is set by the time the constructor returns. unbind reverses this by setting every
 * field to null and then dropping the fragment reference. After that, the fragment's bound views
 * must not be used, and a second unbind call fails.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.HashtagContainer;

import butterknife.internal.Utils;

public class UserCardFragment_ViewBinding<T extends UserCardFragment> implements Unbinder {
  protected T target;

  public UserCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.cardContainerRoot = Utils.findRequiredViewAsType(source, R.id.usercard_container_root, "field 'cardContainerRoot'", CardView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.usercard_tv_name, "field 'textName'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.usercard_iv_avatar, "field 'imageAvatar'", ImageView.class);
    // btnMeet is declared as a plain View, so findRequiredView is used with no cast.
    target.btnMeet = Utils.findRequiredView(source, R.id.usercard_btn_meet, "field 'btnMeet'");
    target.textLastOnlineDate = Utils.findRequiredViewAsType(source, R.id.usercard_text_last_online, "field 'textLastOnlineDate'", TextView.class);
    target.imageOnOff = Utils.findRequiredViewAsType(source, R.id.usercard_img_on_off, "field 'imageOnOff'", ImageView.class);
    target.textLocationDistance = Utils.findRequiredViewAsType(source, R.id.usercard_text_location_distance, "field 'textLocationDistance'", TextView.class);
    target.containerLocationDistance = Utils.findRequiredViewAsType(source, R.id.usercard_container_location_distance, "field 'containerLocationDistance'", ViewGroup.class);
    target.containerError = Utils.findRequiredViewAsType(source, R.id.usercard_container_error, "field 'containerError'", LinearLayout.class);
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.usercard_btn_auth, "field 'btnAuth'", Button.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.usercard_text_error_no_auth, "field 'textError'", TextView.class);
    target.textChildTitle = Utils.findRequiredViewAsType(source, R.id.usercard_text_children_title, "field 'textChildTitle'", TextView.class);
    target.containerChildren = Utils.findRequiredViewAsType(source, R.id.usercard_container_children, "field 'containerChildren'", LinearLayout.class);
    target.textInterestsTitle = Utils.findRequiredViewAsType(source, R.id.usercard_text_interests_title, "field 'textInterestsTitle'", TextView.class);
    target.containerInterests = Utils.findRequiredViewAsType(source, R.id.usercard_container_interests, "field 'containerInterests'", HashtagContainer.class);
    target.containerContent = Utils.findRequiredViewAsType(source, R.id.usercard_container_content, "field 'containerContent'", ViewGroup.class);
    target.containerMainContent = Utils.findRequiredViewAsType(source, R.id.usercard_container_main_content, "field 'containerMainContent'", ViewGroup.class);
    target.containerNoData = Utils.findRequiredViewAsType(source, R.id.usercard_container_error_no_data, "field 'containerNoData'", ViewGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardContainerRoot = null;
    target.textName = null;
    target.imageAvatar = null;
    target.btnMeet = null;
    target.textLastOnlineDate = null;
    target.imageOnOff = null;
    target.textLocationDistance = null;
    target.containerLocationDistance = null;
    target.containerError = null;
    target.btnAuth = null;
    target.textError = null;
    target.textChildTitle = null;
    target.containerChildren = null;
    target.textInterestsTitle = null;
    target.containerInterests = null;
    target.containerContent = null;
    target.containerMainContent = null;
    target.containerNoData = null;

    // Dropping the reference lets the fragment be released, and it is the marker checked at the
    // start of unbind.
    this.target = null;
  }
}
