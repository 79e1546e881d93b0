/*
 * Fills HobbyView's annotated fields for ButterKnife. The constructor finds the text view in the
 * inflated source and resolves the two colours and two drawables against the source context's
 * theme. unbind releases the view reference and may run only once per binding; a second call
 * throws.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class HobbyView_ViewBinding<T extends HobbyView> implements Unbinder {
	protected T target;

	public HobbyView_ViewBinding(T target, View source) {
		this.target = target;

		target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		Resources.Theme theme = context.getTheme();
		target.matchedBackground = Utils.getDrawable(res, theme, R.drawable.matched_interest_background);
		target.notMatchedBackground = Utils.getDrawable(res, theme, R.drawable.not_matched_interest_background);
		target.matchedColor = Utils.getColor(res, theme, R.color.white);
		target.notMatchedColor = Utils.getColor(res, theme, R.color.blue);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Only the view is cleared; the resolved colours and drawables stay in the target.
		target.textView = null;

		this.target = null;
	}
}
