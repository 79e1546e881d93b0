/*
 * Shows the profile's interests as a checkbox list and writes each toggle back to the profile.
 * Interests are kept as a string of '0' and '1' characters, and the mapper pairs that string with
 * the config's id-sorted items to build the view model. Loads run on the IO scheduler and deliver
 * on the main thread, and every change notification from the profile editor triggers a reload. All
 * subscriptions live in one CompositeSubscription cleared in destroy(); view and errorHandler are
 * set only in attachView, so showViewModel needs an attached view.
 */
package com.jm.joinmamas.user.profileinterests.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.filter.model.abs.AbsCheckboxConfig;
import com.jm.joinmamas.filter.model.interests.InterestsConfig;
import com.jm.joinmamas.user.profile.logic.ProfileEditableModel;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profileinterests.ui.view.ProfileInterestsView;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapper;
import com.jm.joinmamas.utils.error.HandleError;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.Acceptor;

public class ProfileInterestsPresenterImpl implements Acceptor<ProfileInterestsViewModel>, ProfileInterestsPresenter {

    /**
     * Supplies the interest items; each item's getPosition() is the index into the state string.
     */
    private AbsCheckboxConfig checkboxConfig = new InterestsConfig();


    private CompositeSubscription disposables;
    private ProfileInterestsView view;
    private HandleError<ProfileInterestsView.ProfileInterestsError> errorHandler;
    private ProfileInterestsViewModel viewModel;
    private ProfileInterestsMapper mapper;
    private ProfileEditor profileEditor;

    public ProfileInterestsPresenterImpl(ProfileInterestsMapper mapper,
                                         ProfileEditor profileEditor) {
        this.profileEditor = profileEditor;
        this.disposables = new CompositeSubscription();
        this.mapper = mapper;
        // Starts from an empty state so viewModel is non-null before the first load; with state ""
        // every item maps to unchecked.
        this.viewModel =
                mapper.createViewModel("", checkboxConfig.getSortedById());
        // Any emission from the editor triggers a full reload, whatever its Boolean value.
        disposables.add(profileEditor.getChangeNotifier()
                .subscribe(this::onProfileChanged));
    }

    private void onProfileChanged(Boolean changed) {
        loadProfile();
    }

    @Override
    public void init(Bundle bundle, Bundle viewState) {
        // A non-null viewState skips the fetch; only a fresh start loads here.
        if (viewState == null) {
            loadProfile();
        }
    }

    @Override
    public void destroy() {
        // clear() unsubscribes pending loads and the change listener but leaves the container
        // usable for later adds.
        disposables.clear();
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void attachView(ProfileInterestsView view) {
        this.view = view;
        this.errorHandler =
                HandleError.forView(view, ProfileInterestsView.ProfileInterestsError.class).build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(ProfileInterestsViewModel viewModel) {
        // A null model is ignored so the current one stays in place.
        this.viewModel = viewModel != null ? viewModel : this.viewModel;
    }

    private void loadProfile() {
        // Empty profiles are dropped by the filter, so the view is not updated until a non-empty
        // profile arrives; errors are only printed.
        disposables.add(profileEditor.getProfile()
                        .filter(ProfileEditableModel::isNotEmpty)
                        .map(this::toViewModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showViewModel,
                                Throwable::printStackTrace));
    }

    private ProfileInterestsViewModel toViewModel(ProfileEditableModel profile) {
        return mapper.createViewModel(profile.getProfileInfo()
                .getInterests(),checkboxConfig.getSortedById());
    }

    /**
     * Keeps the shown model so later toggles edit the same state string the view displays.
     */
    private void showViewModel(ProfileInterestsViewModel viewModel) {
        this.viewModel = viewModel;
        view.setData(viewModel);
        view.showContent();

    }

    @Override
    public void setInterestChecked(int position, boolean checked) {
        // A null state is treated as empty. Example: state "10", position 3 checked: the builder
        // pads to "1000", then sets index 3, giving "1001", which is stored and sent to the
        // editor.
        String state = this.viewModel.getState();
        StringBuilder stringBuilder =
                new StringBuilder(state != null ? state : "");
        // positions beyond the stored state count as unchecked
        while (stringBuilder.length() <= position) {
            stringBuilder.append('0');
        }
        stringBuilder.setCharAt(position, checked ? '1' : '0');
        this.viewModel.setState(stringBuilder.toString());
        // The whole state string, not just the changed character, is passed to the editor.
        profileEditor.setInterests(this.viewModel.getState());
    }
}
