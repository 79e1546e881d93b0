/*
 * Connects the fragment's six annotated fields to views in the inflated layout by id, using Butter
 * Knife's required lookups, which throw when a view is missing or has another type. unbind sets
 * every field back to null and forgets the target, so the fragment keeps no views after it.
 */
package com.jm.joinmamas.intro.introchildren.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class IntroChildrenFragment_ViewBinding<T extends IntroChildrenFragment> implements Unbinder {
  protected T target;

  public IntroChildrenFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.intro_child_avatar, "field 'imgAvatar'", ImageView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.intro_child_edit_name, "field 'editName'", EditText.class);
    target.containerGender = Utils.findRequiredViewAsType(source, R.id.intro_child_container_gender, "field 'containerGender'", RadioGroup.class);
    // containerBirth is a plain View, so it is looked up without a type check.
    target.containerBirth = Utils.findRequiredView(source, R.id.intro_child_container_birth, "field 'containerBirth'");
    target.birthCaption = Utils.findRequiredViewAsType(source, R.id.intro_child_birth_caption, "field 'birthCaption'", TextView.class);
    target.birthDate = Utils.findRequiredViewAsType(source, R.id.intro_child_birth_date, "field 'birthDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.editName = null;
    target.containerGender = null;
    target.containerBirth = null;
    target.birthCaption = null;
    target.birthDate = null;

    this.target = null;
  }
}
