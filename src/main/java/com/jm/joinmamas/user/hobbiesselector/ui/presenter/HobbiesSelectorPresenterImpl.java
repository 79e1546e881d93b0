/*
 * Drives the hobby selector screen. init reads the forbidden ids and, on a fresh start, loads
 * hobbies from HobbyProvider into the shared view model, then pushes it to the attached view and
 * shows content. accept lets the view replace that model, and destroy reports any non-empty search
 * string as an analytics event. attachView must run before loading delivers, because showHobbies
 * uses the view field directly.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.user.hobbiesselector.ui.logic.HobbyProvider;
import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorView;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewModel;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapper;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import unnamed.RxTransformers;
import unnamed.Acceptor;

public class HobbiesSelectorPresenterImpl implements HobbiesSelectorPresenter, Acceptor<HobbiesSelectorViewModel> {

    private HobbyProvider hobbyProvider;
    private CompositeSubscription disposables;
    private HobbiesSelectorMapper mapper;

    private HobbiesSelectorView view;
    private HandleError<HobbiesSelectorView.HobbiesSelectorError> errorHandler;

    private HobbiesSelectorViewModel viewModel;
    private int[] forbiddenHobbies;

    public HobbiesSelectorPresenterImpl(HobbiesSelectorMapper mapper, HobbyProvider hobbyProvider) {
        this.hobbyProvider = hobbyProvider;
        this.disposables = new CompositeSubscription();
        this.mapper = mapper;
        viewModel = new HobbiesSelectorViewModel();

    }

    @Override
    public void init(Bundle intent, Bundle memento) {
        // Same key string that HobbiesSelectorActivity.start writes. An absent array becomes an
        // empty one, so later code never sees null.
        forbiddenHobbies = intent.getIntArray("Forbidden hobbies");
        if(forbiddenHobbies == null){
            forbiddenHobbies = new int[0];
        }

        // Hobbies load only on a first start; saveState writes nothing, so a restored presenter
        // relies on the view already holding its data.
        if (memento == null) {
            loadHobbies();
        }

    }

    @Override
    public void saveState(Bundle bundle) {

    }

    @Override
    public void destroy() {

        disposables.clear();

        // An analytics event goes out only when the user typed something; a null model or an empty
        // search string sends nothing.
        if (viewModel != null && !StringUtils.isEmpty(viewModel.getSearchString())) {
            new JmEvent()
                    .setScreen("Interests")
                    .setCategory("User")
                    .setAction("Search Interests in Interests")
                    .setLabel(viewModel.getSearchString())
                    .send();
        }
    }

    @Override
    public void attachView(HobbiesSelectorView view) {
        this.view = view;
        errorHandler = HandleError.forView(view, HobbiesSelectorView.HobbiesSelectorError.class)
                .build();
    }

    @Override
    public void detachView() {

        this.view = null;
    }

    @Override
    public void accept(HobbiesSelectorViewModel viewModel) {
        // A null argument keeps the current model, so viewModel stays non-null after construction.
        this.viewModel = viewModel == null ? this.viewModel : viewModel;
    }

    private void loadHobbies() {
        // hobbyProvider.get() runs before the Observable exists, so the resource is read on the
        // calling thread; only delivery passes through RxTransformers.schedulers(). Errors are
        // printed and the view is left unchanged.
        Observable.just(hobbyProvider.get())
                .compose(RxTransformers.schedulers())
                .subscribe(this::showHobbies, Throwable::printStackTrace);
    }

    private void showHobbies(List<HobbyViewModel> hobbies) {
        // The list is stored in the model before setData, so the view receives the model together
        // with its hobbies.
        viewModel.setHobbies(hobbies);

        view.setData(viewModel);
        view.showContent();
    }

}
