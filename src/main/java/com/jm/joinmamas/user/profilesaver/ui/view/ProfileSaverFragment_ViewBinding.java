/*
 * Binds the fragment's root, restore image and toolbar container by id, failing if a required view
 * is missing, and attaches debounced click listeners that call onRestoreClick and onSaveClick. The
 * two clicked views are kept so unbind can detach their listeners. unbind nulls the fragment's
 * view fields and the stored target, so a second call throws IllegalStateException.
 */
package com.jm.joinmamas.user.profilesaver.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileSaverFragment_ViewBinding<T extends ProfileSaverFragment> implements Unbinder {
  protected T target;

  private View viewProfileRestore;

  private View viewProfileSave;

  public ProfileSaverFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.profile_saver_root, "field 'root'", ViewGroup.class);
    // The same view is both the restoreImage field and the restore click target.
    view = Utils.findRequiredView(source, R.id.profile_restore, "field 'restoreImage' and method 'onRestoreClick'");
    target.restoreImage = Utils.castView(view, R.id.profile_restore, "field 'restoreImage'", ImageView.class);
    viewProfileRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRestoreClick();
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.profile_saver_container_toolbar, "field 'toolbarContainer'", ViewGroup.class);
    // The save button has no field on the fragment; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.profile_save, "method 'onSaveClick'");
    viewProfileSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.restoreImage = null;
    target.toolbarContainer = null;

    viewProfileRestore.setOnClickListener(null);
    viewProfileRestore = null;
    viewProfileSave.setOnClickListener(null);
    viewProfileSave = null;

    this.target = null;
  }
}
