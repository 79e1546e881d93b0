/*
 * Presents the intro screen. It holds a view model and a subscription set and, while a view is
 * attached, that view with an error handler built for it. Saved state is neither read nor written,
 * and destroy only clears the subscriptions.
 */
package com.jm.joinmamas.intro.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.intro.ui.view.IntroView;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewModel;
import com.jm.joinmamas.intro.ui.viewmodel.mapper.IntroMapper;
import com.jm.joinmamas.utils.error.HandleError;

import unnamed.Acceptor;
import rx.subscriptions.CompositeSubscription;

public class IntroPresenterImpl implements Acceptor<IntroViewModel>, IntroPresenter {

    private CompositeSubscription disposables;
    private IntroMapper mapper;
    private IntroViewModel viewModel;
    private HandleError<IntroView.IntroError> errorHandler;
    private IntroView view;

    public IntroPresenterImpl(IntroMapper mapper) {
        this.disposables = new CompositeSubscription();

        this.mapper = mapper;
        this.viewModel = new IntroViewModel();
    }

    @Override
    public void init(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void attachView(IntroView view) {
        this.view = view;
        // The error handler is rebuilt on each attach, so it always belongs to the view attached
        // last.
        this.errorHandler = HandleError.from(view, IntroView.IntroError.class)
                .build();
    }

    @Override
    public void detachView() {
        // Only the view reference is dropped; the error handler from the last attach stays.
        this.view = null;
    }

    @Override
    public void accept(IntroViewModel loginViewModel) {
        // A null argument is ignored, so the field keeps the last non-null model, which starts as
        // the empty model made in the constructor.
        viewModel = loginViewModel == null ? viewModel : loginViewModel;
    }

}
