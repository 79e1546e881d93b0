/*
 * Base for activities built on LceActivity's load, content and error states. It adds ButterKnife
 * binding after the base onCreate, undone in onDestroy, and Calligraphy font handling. Auth
 * problems send the user to AuthActivity: plain auth errors call the one-argument start, and the
 * no-auth state passes true. Failed loads use a shared set of error images.
 */
package com.jm.joinmamas.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

import unnamed.ErrorViewState;
import unnamed.Emptyable;
import unnamed.HasPresenter;
import unnamed.LceActivity;
import unnamed.LceController;

abstract public class AbsButterLceActivity<
        C extends HasPresenter,
        M extends Emptyable,
        E extends Enum<E>,
        V extends LceController<M, E>>
        extends LceActivity<C, M, E, V> {

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAuthError() {
        AuthActivity.start(this);
    }

    @Override
    public void applyFonts() {
        super.applyFonts();
        // Only direct children of contentRoot are visited, so a TextView inside a nested layout
        // does not get the Roboto Medium font here.
        for (int i = 0; i < contentRoot.getChildCount(); ++i) {
            final View view = contentRoot.getChildAt(i);
            if (view instanceof TextView) {
                CalligraphyUtils.applyFontToTextView(this, (TextView) view,
                        "fonts/Roboto-Medium.ttf");
            }
        }
    }

    @Override
    public ErrorViewState createErrorState() {
        // The same internet-error image fills the first two slots, and a different image fills the
        // third.
        return new ErrorViewState(
                R.drawable.ic_internet_error_pic,
                R.drawable.ic_internet_error_pic,
                R.drawable.img_vampire_baby_spy);
    }

    @Override
    public void showNoAuthError() {
        AuthActivity.start(this, true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to views this activity inflates;
        // it has to happen here, before the context is used for inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showNoDataState() {

    }

    @Override
    public void showEmptyState() {

    }
}
