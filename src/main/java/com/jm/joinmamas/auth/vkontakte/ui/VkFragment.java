/*
 * Fragment holding the VK login button. A tap asks the presenter, reached through the Dagger
 * component, to start the SDK login on the hosting activity and logs an analytics event. Activity
 * results are first offered to the presenter; only results it does not consume go to the default
 * handling. Auth outcomes are passed to the parent fragment if that parent implements
 * VkView.Listener. The parent is looked up once in onCreate.
 */
package com.jm.joinmamas.auth.vkontakte.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.vkontakte.model.ActivityProvider;
import com.jm.joinmamas.auth.vkontakte.ui.di.DaggerVkComponent;
import com.jm.joinmamas.auth.vkontakte.ui.di.VkComponent;
import com.jm.joinmamas.base.ui.AbsButterComponentManagerFragment;
import com.jm.joinmamas.utils.ViewHelper;

import unnamed.HasPresenter;
import android.support.v4.app.Fragment;

public class VkFragment extends AbsButterComponentManagerFragment
                implements VkView {
    private static final String TAG = VkFragment.class.getSimpleName();

    /**
     * Assigned by VkFragment_ViewBinding, which needs the field to be non-private.
     */
    @BindView(R.id.vk_btn)
    View btnVk;

    private Listener listener;

    @Override
    public HasPresenter createComponent() {
        return buildComponent();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the parent fragment is checked. When the fragment sits directly in an activity,
        // listener stays null and outcomes are dropped.
        attachListener(getParentFragment());
    }

    private void attachListener(Fragment fragment) {
        if(fragment != null && fragment instanceof Listener) {
            this.listener = (Listener) fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.vk_auth;
    }

    @Override
    public void setupViews(View view) {
        // Each click on the VK button runs onLoginClicked.
        ViewHelper.onClick(btnVk, this::onLoginClicked);
    }

    private void onLoginClicked(Void v) {
        ((VkComponent) getComponent()).getPresenter().login(new ActivityProvider(getActivity()));
        new JmEvent().setScreen("Login").setCategory("User").setAction("Tapped Social Login Button").setLabel("Vk").send();
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setData(VkViewModel data) {

    }

    @Override
    public void loadIfNoData() {

    }

    protected VkComponent buildComponent() {
        // The component draws its dependencies from the application-level component found through
        // the activity.
        return DaggerVkComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public void onContentLoaded() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A false return means the presenter did not handle the result, for example when the
        // request code belongs to some other flow. Those results fall through to the superclass.
        if(!((VkComponent) getComponent()).getPresenter().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onAuthResult(AuthResult result) {
        // With no listener the successful result is discarded.
        if(listener != null) {
            listener.onAuthSuccess(result);
        }
    }


    @Override
    public void showError(VkError error) {
        // Every error value maps to the same onAuthError call; the error passed in is not
        // inspected.
        if(listener != null){
            listener.onAuthError();
        }
    }

}
