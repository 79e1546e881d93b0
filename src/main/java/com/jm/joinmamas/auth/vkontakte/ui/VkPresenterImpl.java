/*
 * Presenter linking VkManager to VkView. Calling init subscribes to the manager's auth results,
 * and destroy ends that subscription. Each result with a token goes to the view. Any other result
 * logs out of VK and, if flagged as an error, shows the GENERAL error. Results are handled
 * synchronously on the manager's callback. The view must therefore be attached between attachView
 * and detachView whenever a result arrives.
 */
package com.jm.joinmamas.auth.vkontakte.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.vkontakte.model.ActivityProvider;
import com.jm.joinmamas.auth.vkontakte.model.VkManager;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class VkPresenterImpl implements VkPresenter {

    private static final String TAG = VkPresenterImpl.class.getSimpleName();

    private VkView view;
    private VkManager manager;

    /**
     * Kept as one final instance, so every init subscribes the same callback.
     */
    private final Action1<AuthResult> resultCallback =
            result -> {
                handleResult(result);
            };

    /**
     * clear() unsubscribes everything added so far but leaves the composite usable for a later
     * init.
     */
    private final CompositeSubscription disposables = new CompositeSubscription();

    public VkPresenterImpl(VkManager vkManager) {
        manager = vkManager;
    }

    private void handleResult(AuthResult result) {
        // For example, a successful login result carries a token and goes straight to the view.
        // The error result from VkManager has a null token, so it logs out and then shows GENERAL.
        if(result.getToken() != null) {
            view.onAuthResult(result);
        } else {
            // A result with no token always ends the VK session, whether or not it counts as an
            // error.
            manager.logOut();
            if(result.isError()) {
                view.showError(VkView.VkError.GENERAL);
            }
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public void attachView(VkView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle state) {
        // Because results come from a PublishSubject, init must run before the login result is
        // handled, or that result is missed.
        Subscription resultSubscription = manager.getAuthResults().subscribe(resultCallback);
        disposables.add(resultSubscription);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void login(ActivityProvider activityProvider) {
        manager.login(activityProvider);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return  manager.handleActivityResult(requestCode, resultCode, data);
    }

}
