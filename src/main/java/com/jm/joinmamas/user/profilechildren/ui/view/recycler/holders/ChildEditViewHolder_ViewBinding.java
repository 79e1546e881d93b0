/*
 * ButterKnife uses this binding class for ChildEditViewHolder. The constructor looks up each
 * required view in the row, assigns it to the holder's fields, and hooks the save and cancel views
 * to onSave and onCancel. unbind reverses all of this by nulling the holder's fields, detaching
 * both click listeners and dropping the target. It can run only once.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class ChildEditViewHolder_ViewBinding<T extends ChildEditViewHolder> implements Unbinder {
    protected T target;

    private View saveView;

    private View cancelView;

    public ChildEditViewHolder_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw an exception naming the quoted field
        // when the id is missing or the view has another type. A layout that drops or retypes one
        // of these ids therefore fails here, when the holder is created.
        target.avatarLayout = Utils.findRequiredView(view, R.id.item_profile_child_avatar_layout, "field 'avatarLayout'");
        target.dateLayout = Utils.findRequiredView(view, R.id.item_profile_child_birth_layout, "field 'dateLayout'");
        target.avatar = Utils.findRequiredViewAsType(view, R.id.item_profile_child_avatar, "field 'avatar'", ImageView.class);
        target.avatarText = Utils.findRequiredViewAsType(view, R.id.item_profile_child_avatar_text, "field 'avatarText'", TextView.class);
        target.nameLayout = Utils.findRequiredView(view, R.id.item_profile_child_name_layout, "field 'nameLayout'");
        target.name = Utils.findRequiredViewAsType(view, R.id.item_profile_child_name_edit, "field 'name'", TextView.class);
        target.birthDate = Utils.findRequiredViewAsType(view, R.id.item_profile_child_birth_date, "field 'birthDate'", TextView.class);
        target.birthText = Utils.findRequiredViewAsType(view, R.id.item_profile_child_birth_text, "field 'birthText'", TextView.class);
        // The save view is both the holder's save field and the onSave click target, and is also
        // kept in saveView so unbind can detach its listener.
        View view1 = Utils.findRequiredView(view, R.id.item_profile_child_save, "field 'save' and method 'onSave'");
        target.save = view1;
        saveView = view1;
        // DebouncingOnClickListener ignores clicks that follow too closely on an accepted one, so
        // a rapid double tap calls onSave once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onSave();
            }
        });
        target.delete = Utils.findRequiredView(
                view,
                R.id.item_profile_child_delete,
                "field 'delete'"
        );
        target.male = Utils.findRequiredViewAsType(view, R.id.radio_male, "field 'male'", RadioButton.class);
        target.female = Utils.findRequiredViewAsType(view, R.id.radio_female, "field 'female'", RadioButton.class);
        // view1 is reused for the cancel view, which has no holder field and is kept only in
        // cancelView for unbind.
        view1 = Utils.findRequiredView(view, R.id.item_profile_child_cancel,
                 "method 'onCancel'"
        );
        cancelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws instead of touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.avatarLayout = null;
        target.dateLayout = null;
        target.avatar = null;
        target.avatarText = null;
        target.nameLayout = null;
        target.name = null;
        target.birthDate = null;
        target.birthText = null;
        target.save = null;
        target.delete = null;
        target.male = null;
        target.female = null;

        // The listeners are removed before the references are dropped, so the views stop calling
        // back into the holder.
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        this.target = null;
    }
}
