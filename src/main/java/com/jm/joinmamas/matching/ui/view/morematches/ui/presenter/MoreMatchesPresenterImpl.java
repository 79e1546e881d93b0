/*
 * Drives the more-matches card. It keeps one view model with an authorized flag and a has-results
 * flag, fills it from the auth and matching managers, and pushes it to the attached view. The view
 * must be attached before init runs, since init and every callback reach the view and the error
 * handler that attachView builds. Auth status changes and load requests are Rx subscriptions
 * collected in one composite, observed on the main thread and cancelled together by destroy. The
 * start and end of a load map to the view's loadIfNoData and onContentLoaded, and failures go to
 * the error handler.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.view.morematches.ui.view.MoreMatchesView;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewModel;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.utils.error.HandleError;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MoreMatchesPresenterImpl implements Acceptor<MoreMatchesViewModel>, MoreMatchesPresenter {

    /**
     * Holds the auth-status and load subscriptions; clear() in destroy unsubscribes them but
     * leaves the composite usable for later adds.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Built in attachView from the view and the Retrofit error mapper, so a view must be attached
     * before any load can report an error.
     */
    private HandleError<MoreMatchesView.MoreMatchesError> errorHandler;
    private MoreMatchesView view;

    private MoreMatchesViewModel viewModel;
    private final AuthManager authManager;
    private final MatchingManager matchingManager;

    private MoreMatchesMapper mapper;

    public MoreMatchesPresenterImpl(AuthManager authManager, MatchingManager matchingManager, MoreMatchesMapper mapper) {
        this.mapper = mapper;
        this.viewModel = new MoreMatchesViewModel();

        this.matchingManager = matchingManager;
        this.authManager = authManager;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle persistentState) {
        // After subscribing, the current state is also read directly from both managers, so the
        // first render does not wait for an emission.
        subscriptions.add(authManager.getAuthStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthorizationChanged
                        , MoreMatchesPresenterImpl::logError));

        viewModel.setHasAnyResults(matchingManager.hasLoadedUsers());
        viewModel.setAuthorized(authManager.isAuthorized());
        view.setData(viewModel);
        view.showContent();
    }

    private void onAuthorizationChanged(Boolean authorized) {
        viewModel.setAuthorized(authorized);
        view.showContent();
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void attachView(MoreMatchesView view) {
        this.view = view;
        errorHandler = HandleError.with(view, MoreMatchesView.MoreMatchesError.class)
                .errorMapper(RetrofitErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(MoreMatchesViewModel viewModel) {
        // A null model is ignored and the current one is kept; any other model replaces it by
        // reference.
        this.viewModel = viewModel == null
                ? this.viewModel
                : viewModel;
    }

    @Override
    public void loadMoreUsers() {
        // This load is added to subscriptions, so destroy() ends it.
        subscriptions.add(matchingManager.getMoreUsers(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoading, this::hideLoading))
                .subscribe(MoreMatchesPresenterImpl::handleResponse
                        , this::handleError));
    }

    private void hideLoading() {
        view.onContentLoaded();
    }

    private void showLoading() {
        view.loadIfNoData();
    }

    private void handleError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    private static void handleResponse(MatchingResponse response) {

    }

    private static void logError(Throwable throwable) {

    }
}
