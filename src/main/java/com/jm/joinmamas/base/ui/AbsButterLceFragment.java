/*
 * Base for LCE fragments that binds ButterKnife fields to the root view in initViews and unbinds
 * them when the view is destroyed. Login clicks and the no-auth state both open AuthActivity with
 * the fragment's context; only the no-auth path passes true. Load errors use a shared set of error
 * images.
 */
package com.jm.joinmamas.base.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;

import unnamed.ErrorViewState;
import unnamed.Emptyable;
import unnamed.HasPresenter;
import unnamed.LceController;
import unnamed.LceFragment;

public abstract class AbsButterLceFragment<
        C extends HasPresenter,
        M extends Emptyable,
        E extends Enum<E>,
        V extends LceController<M, E>> extends LceFragment<C, M, E, V> {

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
        }
    }

    @Override
    public void onLoginClicked() {
        // getContext() supplies the host as the context for starting the auth screen.
        AuthActivity.start(getContext());
    }

    @Override
    public void showNoAuthError() {
        AuthActivity.start(getContext(), true);
    }

    @Override
    public ErrorViewState createErrorState() {
        // Two slots share the internet-error image and the third gets a separate picture, matching
        // the LCE activity base.
        return new ErrorViewState(
                R.drawable.ic_internet_error_pic,
                R.drawable.ic_internet_error_pic,
                R.drawable.img_vampire_baby_spy);
    }
}
