/*
 * Swipe-to-refresh LCE fragment base that binds ButterKnife fields to the root view given to
 * initViews and releases them in onDestroyView.
 */
package com.jm.joinmamas.base.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.Emptyable;
import unnamed.HasPresenter;
import unnamed.LceController;
import unnamed.SwipeRefreshLceFragment;

public abstract class AbsButterLceRefreshFragment<
        C extends HasPresenter,
        M extends Emptyable,
        E extends Enum<E>,
        V extends LceController<M, E>>
        extends SwipeRefreshLceFragment<C, M, E, V> {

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
            // Nulling after unbind means a second onDestroyView does nothing, and a rebuilt view
            // binds anew.
            unbinder = null;
        }
    }
}
