/*
 * Fills MatchingChildView's avatar, age and name fields from the inflated layout when ButterKnife
 * binds it, and fails if any of the three ids is missing. unbind clears all three and may run only
 * once; after target is set to null, a second call throws IllegalStateException.
 */
package com.jm.joinmamas.base.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class MatchingChildView_ViewBinding<T extends MatchingChildView> implements Unbinder {
	protected T target;

	public MatchingChildView_ViewBinding(T target, View source) {
		this.target = target;

		target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imageAvatar'", ImageView.class);
		target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.imageAvatar = null;
		target.age = null;
		target.name = null;

		this.target = null;
	}
}
