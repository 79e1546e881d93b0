/*
 * Builds the user card's view model for one user passed in a Bundle and keeps it in step with the
 * viewer's auth status. init stores the user, then runs a one-shot interests stream: it records
 * the auth flag, and when the viewer is authorized it combines the card user's, own profile's and
 * filter interests through InterestsMapper into an InterestsDto. When the viewer is not
 * authorized, a blank InterestsDto is used instead. applyInterests and onAuthStatusChanged write
 * into the one shared viewModel, and both results push it to the view on the main thread. Those
 * callbacks call view directly, so attachView must precede any emission, and destroy clears both
 * subscriptions.
 */
package com.jm.joinmamas.user.usercard.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.usercard.ui.view.UserCardView;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewModel;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsDto;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Acceptor;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class UserCardPresenterImpl implements Acceptor<UserCardViewModel>, UserCardPresenter {

    private final FilterManager filterManager;
    private final ProfileModelGetter profileModelGetter;
    private final AuthManager authManager;
    private IceBreakerFormatter iceBreakerFormatter;

    private UserCardView view;
    /**
     * Holds both subscriptions made in init so destroy can cancel them together.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private InterestsMapper interestsMapper;
    private HandleError<UserCardView.UserCardError> errorHandler;

    /**
     * Created empty in the constructor and replaced only through accept; the interests stream, the
     * auth callback and startChat all read and write this one instance.
     */
    private UserCardViewModel viewModel;

    public UserCardPresenterImpl(FilterManager filterManager,
                                 ProfileModelGetter profileModelGetter,
                                 AuthManager authManager,
                                 InterestsMapper interestsMapper,
                                 IceBreakerFormatter iceBreakerFormatter) {
        this.interestsMapper = interestsMapper;
        this.authManager = authManager;
        this.profileModelGetter = profileModelGetter;
        this.viewModel = new UserCardViewModel();
        this.iceBreakerFormatter = iceBreakerFormatter;
        this.filterManager = filterManager;
    }

    @Override
    public void init(Bundle bundle, Bundle bundle1) {
        // The bundle must hold a UserViewModel under "KEY_USER". The user is stored before either
        // stream starts, because applyInterests and onAuthStatusChanged read it back from viewModel.
        UserViewModel user = (UserViewModel) bundle.getSerializable("KEY_USER");
        storeUser(user);
        // Because of subscribeOn, the flatMap and its side effects on viewModel start on the io
        // scheduler, while showUserCard and showInterestsError run on the main thread.
        Subscription intersectionDisposable = Observable
                .just(user)
                .flatMap(userViewModel -> {
                    return loadSimilarInterests(userViewModel);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUserCard, this::showInterestsError);
        disposables.add(intersectionDisposable);

        // Each auth status emission reruns the interest matching synchronously on the main thread
        // through onAuthStatusChanged, and the general error is shown if the stream fails.
        Subscription authDisposable = authManager.getAuthStatusObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthStatusChanged, this::showAuthError);
        disposables.add(authDisposable);
    }

    private void storeUser(UserViewModel userViewModel) {
        viewModel.setUser(userViewModel);
    }

    /**
     * Reads the auth flag once and stores it, then passThrough drops a false flag, which leaves
     * the stream empty so switchIfEmpty substitutes a blank DTO. Example: not authorized gives
     * just(false), which is filtered out, then new InterestsDto(), then applyInterests. In every
     * case applyInterests runs on each DTO before it reaches the subscriber.
     */
    private Observable<InterestsDto> loadSimilarInterests(UserViewModel userViewModel) {
        return Observable.just(authManager.isAuthorized())
                .doOnNext(this::saveAuthorized)
                .filter(UserCardPresenterImpl::passThrough)
                .flatMap(aBoolean -> {
                    return combineInterests(userViewModel, aBoolean);
                })
                .switchIfEmpty(Observable.just(new InterestsDto()))
                .doOnNext(this::applyInterests);
    }

    private void saveAuthorized(Boolean aBoolean) {
        viewModel.setAuthorized(aBoolean);
    }

    /**
     * Emits only after the profile and filter observables have each emitted, then passes the
     * latest card user bit string, profile interests and filter bit string to matchInterests. Each
     * later profile or filter emission produces a new DTO, and the card user's interests stay
     * fixed.
     */
    private Observable<InterestsDto> combineInterests(UserViewModel userViewModel, Boolean authorized) {
        return Observable.combineLatest(
                Observable.just(userViewModel.getInterests()),
                profileModelGetter.getProfile().map(UserCardPresenterImpl::getProfileInterests),
                filterManager.getInterestsObservable().map(this::formatInterests),
                this::matchInterests);
    }

    private static String getProfileInterests(ProfileModel profileModel) {
        return profileModel.getProfileInfo().getInterests();
    }

    private String formatInterests(List interestsGroups) {
        return interestsMapper.toBitString(interestsGroups);
    }

    private InterestsDto matchInterests(String similarInterests, String profileInterests, String filterInterests) {
        return interestsMapper.mapInterests(similarInterests, profileInterests, filterInterests);
    }

    /**
     * The flags are checked in order, so noIntersection wins. Otherwise exactly one of the two
     * similar lists receives the DTO's interests and the other is emptied, and if no flag is set
     * both lists keep their previous values. The full interest list is rebuilt from the card
     * user's bit string whatever the DTO holds.
     */
    private void applyInterests(InterestsDto interestsDto) {
        if (interestsDto.isNoIntersection()) {
            viewModel.setSimilarProfilesInterests(new ArrayList<>());
            viewModel.setSimilarProfileFilterInterests(new ArrayList<>());
        } else if (interestsDto.isProfileFilterData()) {
            viewModel.setSimilarProfileFilterInterests(interestsDto.getInterests());
            viewModel.setSimilarProfilesInterests(new ArrayList<>());
        } else if (interestsDto.isProfilesData()) {
            viewModel.setSimilarProfilesInterests(interestsDto.getInterests());
            viewModel.setSimilarProfileFilterInterests(new ArrayList<>());
        }
        viewModel.setInterests(interestsMapper.parseBitString(viewModel.getUser().getInterests()));
    }

    /**
     * The argument is ignored because applyInterests has already written the result into
     * viewModel.
     */
    private void showUserCard(InterestsDto interestsDto) {
        view.setData(viewModel);
        view.showContent();
    }

    private void showInterestsError(Throwable throwable) {
        view.showError(UserCardView.UserCardError.GENERAL);
    }

    /**
     * Identity predicate for filter, so only a true auth flag continues.
     */
    private static Boolean passThrough(Boolean authorized) {
        return authorized;
    }

    /**
     * Synchronous counterpart of the interests stream: false calls cleanSimilarProfilesInterests,
     * while true reads the cached profile through getProfileSimple and the current filter
     * interests and repeats the applyInterests branching inline. The view is refreshed in every
     * case.
     */
    private void onAuthStatusChanged(Boolean authorized) {
        viewModel.setAuthorized(authorized);
        if (!authorized) {
            viewModel.cleanSimilarProfilesInterests();
        } else {
            String userInterests = viewModel.getUser().getInterests();
            ProfileModel profileModel = profileModelGetter.getProfileSimple();
            String filterInterests = interestsMapper.toBitString(filterManager.getInterests());
            if (profileModel != null) {
                String profileInterests = profileModel.getProfileInfo().getInterests();
                InterestsDto interestsDto;
                // Any exception while mapping falls back to a blank DTO so the card still renders.
                try {
                    interestsDto = interestsMapper.mapInterests(userInterests, profileInterests, filterInterests);
                } catch (Exception e) {
                    interestsDto = new InterestsDto();
                }
                if (interestsDto.isNoIntersection()) {
                    viewModel.setSimilarProfilesInterests(new ArrayList<>());
                    viewModel.setSimilarProfileFilterInterests(new ArrayList<>());
                } else if (interestsDto.isProfileFilterData()) {
                    viewModel.setSimilarProfileFilterInterests(interestsDto.getInterests());
                    viewModel.setSimilarProfilesInterests(new ArrayList<>());
                } else if (interestsDto.isProfilesData()) {
                    viewModel.setSimilarProfilesInterests(interestsDto.getInterests());
                    viewModel.setSimilarProfileFilterInterests(new ArrayList<>());
                }
                viewModel.setInterests(interestsMapper.parseBitString(userInterests));
            } else {
                viewModel.setSimilarProfilesInterests(Collections.emptyList());
                viewModel.setInterests(Collections.emptyList());
            }
        }
        view.setData(viewModel);
        view.showContent();
    }

    private void showAuthError(Throwable throwable) {
        view.showError(UserCardView.UserCardError.GENERAL);
    }

    @Override
    public void saveState(Bundle bundle) {

    }

    @Override
    public void destroy() {
        // clear cancels both streams from init; the view reference is released only by detachView.
        disposables.clear();
    }

    @Override
    public void attachView(UserCardView view) {
        this.view = view;
        this.errorHandler = HandleError.create(view, UserCardView.UserCardError.class).build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(UserCardViewModel userCardViewModel) {
        // A null argument keeps the current view model, so the user stored by init is not lost.
        this.viewModel = userCardViewModel == null ? this.viewModel : userCardViewModel;
    }

    @Override
    public void startChat() {
        // Refuses the chat with CHAT_WITH_YOURSELF when the card user's id equals the own profile
        // id. Otherwise it passes the name and surname joined by one space, the photo id or -1
        // when there is no photo, the user id, and an ice breaker built from the similar-profiles
        // interests and distance.
        UserViewModel user = viewModel.getUser();
        if (!profileModelGetter.getId().equals(user.getId())) {
            Photo userphoto = user.getPhoto();
            int photoId = -1;
            if (userphoto != null) {
                photoId = userphoto.getId();
            }
            ChatUserInfoViewModel model = new ChatUserInfoViewModel(user.getName() + " " + user.getSurname(),photoId, user.getId(), iceBreakerFormatter.formatIceBreaker(viewModel.getSimilarProfilesInterests(), user.getDistance()));
            view.openChat(model);
        } else {
            view.showError(UserCardView.UserCardError.CHAT_WITH_YOURSELF);
        }
    }
}
