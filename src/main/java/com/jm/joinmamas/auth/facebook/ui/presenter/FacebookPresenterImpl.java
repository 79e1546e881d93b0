/*
 * Presents Facebook login by subscribing to FacebookManager's results in init and turning each
 * result into a view call. Login requests and activity results pass straight to the manager.
 * destroy completes the manager's stream and drops the subscription.
 */
package com.jm.joinmamas.auth.facebook.ui.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.model.ActivityProvider;
import com.jm.joinmamas.auth.facebook.model.FacebookManager;
import com.jm.joinmamas.auth.facebook.ui.view.FacebookView;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class FacebookPresenterImpl implements FacebookPresenter {

    private static final String TAG = FacebookPresenterImpl.class.getSimpleName();
    private FacebookView view;
    private FacebookManager manager;
    private CompositeSubscription disposables = new CompositeSubscription();

    public FacebookPresenterImpl(FacebookManager manager) {
        this.manager = manager;
    }

    private final Action1<AuthResult> resultCallback = result -> handleAuthResult(result);

    /**
     * A null token means no login: the session is cleared, and an error is shown only when the
     * error flag is set. A non-null token goes to showResult.
     */
    private void handleAuthResult(AuthResult result) {
        if (result.getToken() == null) {
            manager.logout();
            if (result.isError()) {
                view.showError(FacebookView.FacebookError.GENERAL);
            }
        } else {
            view.showResult(result);
        }
    }

    @Override
    public void attachView(FacebookView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Nothing is saved here.
     */
    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void init(Bundle inState, Bundle stateFromDevice) {
        // Subscribing replays the subject's latest result, if there is one, so a result produced
        // before init is still handled.
        Subscription disposable = manager.getAuthResults().subscribe(resultCallback);
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        // Completing the subject stops further results, and clear then unsubscribes this
        // presenter.
        manager.complete();
        disposables.clear();
    }

    @Override
    public void login(ActivityProvider activityProvider) {
        manager.login(activityProvider);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        manager.onActivityResult(requestCode, resultCode, data);
    }
}
