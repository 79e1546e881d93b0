/*
 * Runs the two social login flows and reports them to an attached AuthView. Each login checks its
 * AuthResult and passes it to the view through setData. It then calls authManager.login on the io
 * scheduler, uploads GDPR updates, and delivers the response or error on the main thread to view
 * callbacks or errorHandler. attachView must come before logins and init, because they use view
 * and errorHandler. init also reads the saved result code into needSetLang and may ask for the
 * GDPR dialog. Every login subscription goes into one CompositeSubscription that destroy clears.
 */
package com.jm.joinmamas.auth.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.auth.base.AuthProcessErrorMapper;
import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.Auth;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.auth.api.entity.AuthResponse;
import com.jm.joinmamas.utils.error.HandleError;

import unnamed.RxTransformers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class AuthPresenterImpl implements AuthPresenter {
    private static final String TAG = AuthPresenter.class.getSimpleName();

    private AuthView view;
    /**
     * clear unsubscribes every pending login but leaves the composite usable, so logins started
     * after destroy are still tracked.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    private HandleError<AuthView.AuthError> errorHandler;
    private AuthManager authManager;
    private GdprManager gdprManager;

    private final Context context;

    /**
     * Passed to every authManager.login call. It is set in onCreate, so a saved result code only
     * takes effect if onCreate runs before loginVkontakte or loginFacebook.
     */
    boolean needSetLang = false;

    public AuthPresenterImpl(Context context,
                             AuthManager authManager,
                             GdprManager gdprManager) {
        this.authManager = authManager;
        this.gdprManager = gdprManager;

        this.context = context;
    }

    @Override
    public void loginVkontakte(AuthResult result) {
        // Throws before setData or the request starts, so an invalid result leaves the view and
        // disposables untouched.
        validateVkResult(result);

        view.setData(new AuthViewModel(result));

        // The request runs on io and is observed on main, so the progress callbacks,
        // onVkResponse and onVkError all run on the main thread.
        Subscription disposable = authManager.login(new Auth(result.getToken(), result.getMail(), 2), needSetLang)
                .flatMap(this::acceptGdprForVk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showVkProgress, this::hideVkProgress))
                .doOnTerminate(() -> onVkCompleted(result))
                .subscribe(this::onVkResponse, this::onVkError);

        disposables.add(disposable);
    }

    /**
     * onErrorComplete turns an upload failure into completion, so andThen still emits the login
     * response. A successful login whose upload fails therefore reaches onVkResponse, not
     * onVkError.
     */
    private Observable<AuthResponse> acceptGdprForVk(AuthResponse response) {
        return gdprManager.uploadUpdates()
                .onErrorComplete()
                .andThen(Observable.just(response));
    }

    private void hideVkProgress() {
        view.onContentLoaded();
    }

    private void showVkProgress() {
        view.loadIfNoData();
    }

    /**
     * Runs from doOnTerminate after either outcome and repeats the same token check on the
     * captured result.
     */
    private void onVkCompleted(AuthResult result) {
        validateVkResult(result);
    }

    /**
     * A new user gets onNewUser before onAuthCompleted; every response ends in
     * onAuthCompleted.
     */
    private void onVkResponse(AuthResponse response) {
        Log.d(TAG, "onNext() called");

        if (response.getNewUser()) {
            view.onNewUser();
        }

        view.onAuthCompleted();
    }

    /**
     * The handler passes the Throwable through the mappers added in attachView,
     * AuthProcessErrorMapper first and RetrofitErrorMapper second.
     */
    private void onVkError(Throwable e) {
        Log.d(TAG, "onError() called");

        errorHandler.handle(e);
    }

    @Override
    public void loginFacebook(AuthResult result) {
        validateFacebookResult(result);

        view.setData(new AuthViewModel(result));

        // Differs from the VK flow only in the third Auth argument, which is 1 here and 2 there;
        // the pipeline and callbacks match step for step.
        Subscription disposable = authManager.login(new Auth(result.getToken(), result.getMail(), 1), needSetLang)
                .flatMap(this::acceptGdprForFacebook)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showFacebookProgress, this::hideFacebookProgress))
                .doOnTerminate(() -> onFacebookCompleted(result))
                .subscribe(this::onFacebookResponse, this::onFacebookError);

        disposables.add(disposable);
    }

    /**
     * Same as acceptGdprForVk: upload errors are swallowed and the response is passed on.
     */
    private Observable<AuthResponse> acceptGdprForFacebook(AuthResponse response) {
        return gdprManager.uploadUpdates()
                .onErrorComplete()
                .andThen(Observable.just(response));
    }

    private void hideFacebookProgress() {
        view.onContentLoaded();
    }

    private void showFacebookProgress() {
        view.loadIfNoData();
    }

    private void onFacebookCompleted(AuthResult result) {
        validateFacebookResult(result);
    }

    /**
     * Same order as onVkResponse: onNewUser only for a new user, then onAuthCompleted in every
     * case.
     */
    private void onFacebookResponse(AuthResponse response) {
        Log.d(TAG, "null() called");

        if (response.getNewUser()) {
            view.onNewUser();
        }

        view.onAuthCompleted();

    }

    private void onFacebookError(Throwable e) {
        Log.d(TAG, "onError() called");

        errorHandler.handle(e);
    }

    /**
     * Only the result and its token are checked; a null mail passes through to Auth unchecked.
     */
    private void validateVkResult(AuthResult result) {
        if (result == null || result.getToken() == null)
            throw new NullPointerException("provided data is invalid (NPE)");
    }

    private void validateFacebookResult(AuthResult result) {
        if (result == null || result.getToken() == null)
            throw new NullPointerException("provided data is invalid (NPE)");
    }

    @Override
    public void attachView(AuthView view) {
        this.view = view;

        // Rebuilt on every attach so mapped errors reach the current view. Both logins need
        // attachView first, since they use both view and errorHandler.
        this.errorHandler = HandleError.builder(view, AuthView.AuthError.class)
                .addMapper(AuthProcessErrorMapper.get())
                .addMapper(RetrofitErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void init(Bundle presenterBundle, Bundle viewBundle) {

        // Only a stored code of exactly 100 sets needSetLang true: 100 gives true, 101 gives false. A
        // missing key or bundle leaves the previous value.
        if (presenterBundle != null && presenterBundle.containsKey("KEY_RESULT_CODE")) {
            int resultCode = presenterBundle.getInt("KEY_RESULT_CODE");
            needSetLang = resultCode == 100;
        }

        // The dialog needs both unaccepted terms and a country that follows GDPR. Because it calls
        // the view, attachView must already have run.
        if (!gdprManager.isToSAccepted() || !gdprManager.isToSAccepted()) {

            if (gdprManager.isUserCountryFollowsGdpr()) {
                view.showGdprDialog();
            }

        }
    }

    @Override
    public void destroy() {
        // Cancels running logins, so their responses no longer reach the view callbacks.
        disposables.clear();
    }

    /**
     * Writes nothing, so needSetLang comes only from the bundle that init receives.
     */
    @Override
    public void saveState(Bundle bundle) {

    }
}
