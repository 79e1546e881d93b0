/*
 * Binds the fragment's interests field to the R.id.profile_interests view, failing if that view is
 * missing or of another type, and nulls the field on unbind. unbind() may run only once; a second
 * call throws IllegalStateException.
 */
package com.jm.joinmamas.user.profileinterests.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.widget.CheckboxGroupView;

import butterknife.internal.Utils;

public class ProfileInterestsFragment_ViewBinding<T extends ProfileInterestsFragment> implements Unbinder {
    protected T target;

    public ProfileInterestsFragment_ViewBinding(T target, View view) {
        this.target = target;

        target.interests = Utils.findRequiredViewAsType(view, R.id.profile_interests, "field 'interests'", CheckboxGroupView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.interests = null;

        this.target = null;
    }
}
