/*
 * Base fragment that binds ButterKnife fields to the root view in initViews and releases them in
 * onDestroyView.
 */
package com.jm.joinmamas.base.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseFragment;

public abstract class AbsButterFragment extends BaseFragment {
    private Unbinder unbinder;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field makes a repeated onDestroyView skip unbind, and leaves the next
            // initViews to bind afresh.
            unbinder = null;
        }
    }
}
