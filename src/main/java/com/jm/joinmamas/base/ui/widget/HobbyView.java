/*
 * Shows a matched-interest chip for a Hobby, coloured by whether it is matching. The constructor
 * stores the hobby and calls refresh. refresh inflates the layout into this frame, lets
 * ButterKnife fill the annotated fields, and then applies colour, background and name.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.api.entity.Hobby;

public class HobbyView extends FrameLayout {

    /**
     * Assigned by HobbyView_ViewBinding during ButterKnife.bind; these fields stay unset until
     * refresh has bound them.
     */
    @BindView(R.id.text)
    protected TextView textView;
    @BindColor(R.color.white)
    protected int matchedColor;
    @BindDrawable(R.drawable.matched_interest_background)
    protected Drawable matchedBackground;
    @BindColor(R.color.blue)
    protected int notMatchedColor;
    @BindDrawable(R.drawable.not_matched_interest_background)
    protected Drawable notMatchedBackground;

    private final Hobby hobby;

    public HobbyView(Context context, Hobby hobby) {
        super(context);
        this.hobby = hobby;
        refresh();
    }

    private void refresh() {
        View rootView = inflate(getContext(), R.layout.matching_interest_view, this);
        ButterKnife.bind(this, rootView);

        textView.setTextColor(hobby.isMatching() ? matchedColor : notMatchedColor);
        textView.setBackground(hobby.isMatching() ? matchedBackground : notMatchedBackground);
        textView.setText(hobby.getName());
    }
}
