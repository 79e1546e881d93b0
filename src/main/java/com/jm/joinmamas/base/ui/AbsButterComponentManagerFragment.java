/*
 * Base for MVP fragments that binds ButterKnife fields against the root view passed to initViews
 * and unbinds them in onDestroyView.
 */
package com.jm.joinmamas.base.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.HasPresenter;
import unnamed.MvpFragment;
import unnamed.MvpView;

public abstract class AbsButterComponentManagerFragment<C extends HasPresenter, V extends MvpView>
        extends MvpFragment<C, V> {

    private Unbinder unbinder;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Binding to the given root rather than the fragment object's own view ties the fields to
        // the view being built; unbinding in onDestroyView clears them while the fragment itself
        // may live on.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
