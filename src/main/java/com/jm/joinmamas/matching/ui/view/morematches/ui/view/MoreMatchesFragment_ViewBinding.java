/*
 * Binds the fragment's seven view fields to views under the given root and clears them again on
 * unbind. Each lookup uses the required variants, which throw when the id is missing or, for typed
 * lookups, when the view has another type.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jm.joinmamas.R;

import butterknife.internal.Utils;

public class MoreMatchesFragment_ViewBinding<T extends MoreMatchesFragment> implements Unbinder {
    protected T target;

    /**
     * Assigns the fields directly on the target; the two plain View fields need no cast, so they
     * use findRequiredView.
     */
    public MoreMatchesFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.textTitle = Utils.findRequiredViewAsType(source, R.id.more_matches_text_title, "field 'textTitle'", TextView.class);
        target.cardContainerRoot = Utils.findRequiredViewAsType(source, R.id.more_matches_container_root, "field 'cardContainerRoot'", CardView.class);
        target.btnExpand = Utils.findRequiredViewAsType(source, R.id.more_matches_btn_expand, "field 'btnExpand'", Button.class);
        target.containerLoading = Utils.findRequiredView(source, R.id.more_matches_container_loading, "field 'containerLoading'");
        target.matchingNoAuthContainer = Utils.findRequiredView(source, R.id.matching_no_auth_container, "field 'matchingNoAuthContainer'");
        target.textDescription = Utils.findRequiredViewAsType(source, R.id.matching_no_auth_text_description, "field 'textDescription'", TextView.class);
        target.buttonAuthorize = Utils.findRequiredViewAsType(source, R.id.matching_no_auth_btn, "field 'buttonAuthorize'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target reference is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textTitle = null;
        target.cardContainerRoot = null;
        target.btnExpand = null;
        target.containerLoading = null;
        target.matchingNoAuthContainer = null;
        target.textDescription = null;
        target.buttonAuthorize = null;

        this.target = null;
    }
}
