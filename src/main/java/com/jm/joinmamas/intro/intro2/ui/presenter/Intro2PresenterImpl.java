/*
 * Builds the interest list from the checkbox config on a fresh start, shows it on the attached
 * view, and records every toggle in the profile editor. The constructor creates an empty view
 * model. init fills it through the mapper. setInterestSelected then changes the matching item,
 * redraws, and writes the selection string to the profile. attachView has to run before init or
 * setInterestSelected, because both call the view directly. destroy clears the subscriptions and
 * reports the items as they stand to analytics.
 */
package com.jm.joinmamas.intro.intro2.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.AnalyticsHelper;
import com.jm.joinmamas.filter.model.abs.CheckboxConfig;
import com.jm.joinmamas.intro.intro2.ui.view.Intro2View;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2Mapper;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import unnamed.Acceptor;

public class Intro2PresenterImpl implements Acceptor<Intro2ViewModel>, Intro2Presenter {

    private final CheckboxConfig checkboxConfig;
    private Intro2View view;
    private Intro2Mapper mapper;
    private ProfileEditor profileEditor;

    @Override
    public void saveState(Bundle outState) {}

    public Intro2PresenterImpl(ProfileEditor profileEditor, CheckboxConfig checkboxConfig, Intro2Mapper mapper) {
        this.mapper = mapper;
        // The model exists from construction, so setInterestSelected and destroy can read it even
        // before init.
        this.viewModel = new Intro2ViewModel();
        this.checkboxConfig = checkboxConfig;
        this.profileEditor = profileEditor;
    }

    @Override
    public void init(Bundle arguments, Bundle savedInstanceState) {
        // On a restore nothing is rebuilt here, and the model stays as it was unless accept
        // supplies another one.
        if (savedInstanceState == null) {
            List<Intro2ViewModel.InterestItem> interestItems = mapper.mapToInterestItems(checkboxConfig.getSortedById());
            viewModel.setInterestItems(interestItems);
            view.setData(viewModel);
            view.showContent();
        }
    }

    @Override
    public void destroy() {
        disposables.clear();
        AnalyticsHelper.trackIntroInterests(viewModel == null ? null : viewModel.getInterestItems());
    }

    private CompositeSubscription disposables = new CompositeSubscription();


    private Intro2ViewModel viewModel;
    private HandleError<Intro2View.Intro2Error> errorHandler;

    @Override
    public void attachView(Intro2View view) {
        this.view = view;
        // The error handler is rebuilt on each attach so that it targets the current view.
        errorHandler = HandleError.with(view, Intro2View.Intro2Error.class).build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(Intro2ViewModel model) {
        // A null model keeps the current one, so this method never sets viewModel to null.
        viewModel = model == null ? viewModel : model;
    }

    @Override
    public void setInterestSelected(int id, boolean checked) {
        List<Intro2ViewModel.InterestItem> interestItems = viewModel.getInterestItems();
        for (Intro2ViewModel.InterestItem interestItem : interestItems) {
            // Only the first item with a matching id changes. An unknown id changes nothing, but
            // the profile is still written below.
            if (interestItem.getId() != id) continue;
            interestItem.setSelected(checked);
            viewModel.setInterestItems(interestItems);
            view.setData(viewModel);
            view.refreshButton();
            break;
        }
        // The string is built from all items, not only the toggled one. When it contains no '1',
        // interests are cleared to null instead of storing the string.
        String interestItemsString = viewModel.getInterestItemsAsString();
        if (!interestItemsString.contains("1")) {
            profileEditor.setInterests(null);
        } else {
            profileEditor.setInterests(interestItemsString);
        }
    }
}
