/*
 * Binds the activity's ButterKnife views once the base onCreate has run, and releases that binding
 * in onDestroy.
 */
package com.jm.joinmamas.base.ui;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.BaseActivity;

abstract public class AbsButterActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is set only after onCreate has got past super.onCreate.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
