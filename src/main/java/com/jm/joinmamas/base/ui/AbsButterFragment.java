package com.jm.joinmamas.base.ui;

import butterknife.Unbinder;

import unnamed.BaseFragment;

/**
 * Fragment base that unbinds ButterKnife views when its view is destroyed.
 */
public abstract class AbsButterFragment extends BaseFragment {
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
