/*
 * Activity hosting a single fragment whose views are bound by ButterKnife when the base class
 * calls initViews, not in onCreate, and unbound in onDestroy.
 */
package com.jm.joinmamas.base.ui;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.SingleFragmentActivity;

public abstract class AbsButterSingleFragmentActivity extends SingleFragmentActivity {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind runs with no null check, so initViews must have run before onDestroy.
        unbinder.unbind();
    }
}
