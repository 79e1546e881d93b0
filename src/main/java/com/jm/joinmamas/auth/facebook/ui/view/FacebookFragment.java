/*
 * Shows the Facebook login button and reports its outcome to a parent fragment. A tap asks the
 * injected presenter to log in with the hosting activity and sends an analytics event. The
 * activity result must then be passed to onActivityResult, which reaches the SDK through the
 * presenter and manager. Outcomes come back as showResult or showError and go on to the parent
 * listener.
 */
package com.jm.joinmamas.auth.facebook.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.di.DaggerFacebookComponent;
import com.jm.joinmamas.auth.facebook.di.FacebookComponent;
import com.jm.joinmamas.auth.facebook.model.ActivityProvider;
import com.jm.joinmamas.auth.facebook.ui.model.FacebookViewModel;
import com.jm.joinmamas.base.ui.AbsButterComponentManagerFragment;
import com.jm.joinmamas.utils.ViewHelper;

import unnamed.HasPresenter;
import android.support.v4.app.Fragment;

public class FacebookFragment extends AbsButterComponentManagerFragment implements FacebookView {

    @BindView(R.id.fb_btn)
    View authRoot;

    /**
     * Set only when the parent fragment implements Listener; while it is null, showResult and
     * showError do nothing.
     */
    FacebookView.Listener listener;

    @Override
    public HasPresenter createComponent() {
        return buildComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parent = getParentFragment();
        setListenerFromParent(parent);
    }

    private void setListenerFromParent(Fragment parent) {
        if (parent != null && (parent instanceof FacebookView.Listener)) {
            listener = (FacebookView.Listener) parent;
        }
    }

    protected FacebookComponent buildComponent() {
        // The component is built on the app component found through the hosting activity, and its
        // getPresenter serves the login and activity-result calls.
        return DaggerFacebookComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.facebook_auth;
    }

    /**
     * The loading, content and data callbacks do nothing; the outcome leaves this fragment only
     * through the listener.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void onContentLoaded() {
    }

    @Override
    public void setData(FacebookViewModel data) {
    }

    @Override
    public void loadIfNoData() {
    }

    @Override
    public void setupViews(View view) {
        ViewHelper.setOnClick(authRoot, this::onLoginClicked);
    }

    /**
     * getActivity supplies the Activity the SDK uses to open its login screen; the analytics event
     * is sent right after the request, before any result.
     */
    private void onLoginClicked(Void aVoid) {
        ((FacebookComponent) getComponent()).getPresenter().login(new ActivityProvider(getActivity()));

        new JmEvent()
                .setScreen("Login")
                .setCategory("User")
                .setAction("Tapped Social Login Button")
                .setLabel("Fb")
                .send();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((FacebookComponent) getComponent()).getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The error kind is ignored, so the parent only learns that login failed.
     */
    @Override
    public void showError(FacebookView.FacebookError error) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void showResult(AuthResult facebookAuthResult) {
        if (listener != null) {
            listener.onSuccess(facebookAuthResult);
        }
    }
}
