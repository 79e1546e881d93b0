/*
 * Drives the matching list through RxJava 1 streams. In the constructor it subscribes to two
 * manager streams: a first-page stream that replaces the view model, and a more-users stream that
 * appends to it. Both zip each response with the profile so the mapper can use the user's hobbies.
 * init shows the current model and fetches page one from remote, falling back to the manager's
 * cached model when remote emits nothing. It then logs an analytics event and loads the location,
 * which only asks CurrentLocationManager for a refresh. A location change seen by
 * startLocationUpdates reloads matches and recreates the list. attachView must run before init and
 * before any stream emits, because view and errorHandler are only set there.
 */
package com.jm.joinmamas.matching.ui.presenter;

import android.os.Bundle;
import android.util.Log;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.FullProfileView;
import com.jm.joinmamas.analytics.recomendation.events.payloads.GetInTouch;
import com.jm.joinmamas.analytics.recomendation.events.payloads.Matching;
import com.jm.joinmamas.analytics.recomendation.events.payloads.SkipUser;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.model.SearchParams;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.interactor.exceptions.MatchingErrorMapper;
import com.jm.joinmamas.matching.ui.view.MatchingView;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.List;

import unnamed.Acceptor;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.functions.Func1;
import unnamed.RxTransformers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Presenter for the matching list. One MatchingViewModel is the current state. Manager streams,
 * location changes and user actions all write into it and push it to the attached view. Every
 * tracked subscription lives in one CompositeSubscription.
 */
public class MatchingPresenterImpl implements MatchingPresenter, Acceptor<MatchingViewModel>  {

    private static final String TAG = "com.jm.joinmamas.matching.ui.presenter.MatchingPresenterImpl";
    private MatchingView view;
    private MatchingManager matchingManager;
    private MamasModel mamasModel;
    private MatchingMapper mapper;
    private final UserActivityManager userActivityManager;
    /**
     * Created once in the constructor. destroy clears it, which also cancels the two manager
     * streams that are only subscribed in the constructor.
     */
    private CompositeSubscription subscriptions;
    private final ProfileModelGetter profileGetter;
    /**
     * Replaced by storeViewModel, showViewModel and accept. Changed in place by showUsers,
     * applyModel and setScrollPosition.
     */
    private MatchingViewModel viewModel;
    /**
     * Passed with onStopLoading to RxTransformers.loading in init, reloadMatches and
     * loadLocationAndMatches. Both lambdas call the view, so it must be attached.
     */
    private Runnable onStartLoading = () -> showLoader();
    private Runnable onStopLoading = () -> hideLoader();
    private GetLocation getLocation;
    private IceBreakerFormatter iceBreakerFormatter;
    /**
     * Null until attachView builds it from the view and three mappers.
     */
    private HandleError<MatchingView.MatchingError> errorHandler;
    private CurrentLocationManager currentLocationManager;
    private final EventLogFileManager eventLogger;

    public MatchingPresenterImpl(MatchingMapper mapper,
                                 UserActivityManager userActivityManager,
                                 MatchingManager matchingManager,
                                 AuthManager authManager,
                                 ProfileModelGetter profileGetter,
                                 MamasModel mamasModel,
                                 IceBreakerFormatter iceBreakerFormatter,
                                 EventLogFileManager eventLogger,
                                 CurrentLocationManager currentLocationManager,
                                 GetLocation getLocation) {
        this.eventLogger = eventLogger;
        this.subscriptions = new CompositeSubscription();
        this.mapper = mapper;
        this.userActivityManager = userActivityManager;
        this.matchingManager = matchingManager;
        this.profileGetter = profileGetter;
        this.mamasModel = mamasModel;
        this.iceBreakerFormatter = iceBreakerFormatter;
        this.currentLocationManager = currentLocationManager;
        this.getLocation = getLocation;
        // Starts as an empty model so init has something to hand to the view before any response
        // arrives.
        viewModel = new MatchingViewModel();

        // Append stream: null responses and responses with no users are dropped before mapping.
        // The unexplained page argument is passed through as written.
        subscriptions.add(matchingManager.observeMoreUsers(1)
                .filter(MatchingPresenterImpl::hasUsers)
                .flatMap(new Func1<MatchingResponse, Observable<List<UserViewModel>>>() {
                    @Override
                    public Observable<List<UserViewModel>> call(MatchingResponse response) {
                        return loadUsers(response);
                    }

                    public Observable<List<UserViewModel>> loadUsers(MatchingResponse response) {
                        // zip pairs the single response from just() with the profile's first
                        // emission. So at most one user list comes out per response, and none if
                        // getProfile emits nothing.
                        return Observable.zip(
                                Observable.just(response),
                                MatchingPresenterImpl.this.profileGetter.getProfile(),
                                (response1, profileModel) -> combineUsers(mapper, response1, profileModel));
                    }

                    private List<UserViewModel> combineUsers(MatchingMapper mapper, MatchingResponse response, ProfileModel profileModel) {
                        return mapper.mapUsers(response.getUsers(), profileModel.getProfileInfo().getHobbies());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((userViewModels) -> MatchingPresenterImpl.this.showUsers(mamasModel, matchingManager, userViewModels))
                .subscribe(ignored -> { }, MatchingPresenterImpl::logError));


        // First-page stream: unlike the append stream, each mapped result replaces viewModel
        // wholesale through showViewModel.
        subscriptions.add(
                matchingManager.observeUsers(1)
                        .filter(MatchingPresenterImpl::hasUsersInResponse)
                        .flatMap(new Func1<MatchingResponse, Observable<MatchingViewModel>>() {
                            @Override
                            public Observable<MatchingViewModel> call(MatchingResponse response) {
                                return loadViewModel(response);
                            }

                            public Observable<MatchingViewModel> loadViewModel(MatchingResponse response) {
                                return Observable.zip(
                                        Observable.just(response),
                                        MatchingPresenterImpl.this.profileGetter.getProfile(),
                                        (response1, profileModel) -> buildViewModel(mapper, response1, profileModel));
                            }

                            private MatchingViewModel buildViewModel(MatchingMapper mapper, MatchingResponse response, ProfileModel profileModel) {
                                return mapper.mapResponse(response, profileModel.getProfileInfo().getHobbies());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(matchingViewModel -> MatchingPresenterImpl.this.showViewModel(mamasModel, matchingViewModel),
                                MatchingPresenterImpl::logError));
    }

    /**
     * Returns false for a null response, a null users list or an empty one. A response with 0
     * users is therefore never mapped or shown.
     */
    private static Boolean hasUsers(MatchingResponse response) {
        if (response == null) {
            return false;
        }
        List<UserData> users = response.getUsers();
        return users != null && users.size() > 0;
    }

    /**
     * Appends first so the toolbar counts include the new users. The progress row is removed
     * before setData and showUsers. The grown model is cached last so init's cache fallback sees
     * the full list.
     */
    private void showUsers(MamasModel mamasModel, MatchingManager matchingManager, List<UserViewModel> users) {
        viewModel.addUsers(users);
        mamasModel.updateMamasToolbarModel(viewModel.getMatchingCount(), viewModel.getTotalCount());
        view.removeProgressItem();
        view.setData(viewModel);
        view.showUsers(users);
        matchingManager.setMemoryCachedViewModel(viewModel);
    }

    private static Boolean hasUsersInResponse(MatchingResponse response) {
        if (response == null) {
            return false;
        }
        List<UserData> users = response.getUsers();
        return users != null && users.size() > 0;
    }

    /**
     * Swaps in the new model, then refreshes toolbar counts and the view from it.
     */
    private void showViewModel(MamasModel mamasModel, MatchingViewModel matchingViewModel) {
        this.viewModel = matchingViewModel;
        mamasModel.updateMamasToolbarModel(this.viewModel.getMatchingCount(), this.viewModel.getTotalCount());
        view.setData(this.viewModel);
        view.showContent();
    }

    /**
     * Writes only an empty debug log entry; manager-stream errors never reach errorHandler or the
     * view.
     */
    private static void logError(Throwable throwable) {
        Log.d("", "");
    }


    /**
     * The view gets the current model and the loading state before the remote request starts.
     */
    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        view.setData(viewModel);
        view.showContent();
        view.showLoading();
        subscriptions.add(
                getMatchesFromRemote()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxTransformers.loading(onStartLoading, onStopLoading))
                        .doOnNext(this::storeViewModel)
                        .switchIfEmpty(matchingManager.observeCachedViewModel().filter(MatchingPresenterImpl::isNotEmpty))
                .subscribe(this::applyModel, this::handleError)
        );

        // Both calls run at once, whatever the remote result. loadLocation starts its own
        // subscription alongside the fetch.
        logMatchingEvent();
        loadLocation();
    }

    /**
     * A null or empty cached model is filtered out; init's stream then completes without calling
     * applyModel.
     */
    private static Boolean isNotEmpty(MatchingViewModel viewModel) {
        return viewModel != null && !viewModel.isEmpty();
    }

    /**
     * Only the total count is copied from model. After a remote load the field already holds
     * model, since storeViewModel ran first. After the cache fallback the field keeps its own
     * users and takes the cached total.
     */
    private void applyModel(MatchingViewModel model) {
        viewModel.setTotalCount(model.getTotalCount());
        mamasModel.updateMamasToolbarModel(viewModel.getMatchingCount(), viewModel.getTotalCount());
        view.setData(viewModel);
        view.showContent();
        // Restores the scroll position saved through setScrollPosition.
        view.onVisibleRangeChanged(viewModel.getFirstVisiblePosition(), viewModel.getOffset());
    }

    private void handleError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    /**
     * Runs before applyModel or onMatchesLoaded, which read the new model through the field.
     */
    private void storeViewModel(MatchingViewModel matchingViewModel) {
        this.viewModel = matchingViewModel;
    }

    private void logMatchingEvent() {
        String fromUserId = matchingManager.getProfile().getId();
        eventLogger.record(new Event<>(new Matching(fromUserId, buildSearchParams())));
    }

    /**
     * Dates pass through RetrofitQueryDateWrapper.toString when present and stay null otherwise.
     * The other params are copied as they are.
     */
    private Matching.SearchParams buildSearchParams() {
        SearchParams params = new SearchParams(matchingManager.buildSearchParamsBuilder());
        return new Matching.SearchParams(
                params.getInterestsBitMask(),
                params.getLat(),
                params.getLng(),
                params.getChildGender(),
                params.getFromEdb() != null ? new RetrofitQueryDateWrapper(params.getFromEdb()).toString() : null,
                params.getToEdb() != null ? new RetrofitQueryDateWrapper(params.getToEdb()).toString() : null,
                params.getFromChildAge(),
                params.getToChildAge()
        );
    }

    /**
     * Nothing goes into the bundle. After recreation, init relies on remote data or the manager's
     * memory-cached view model.
     */
    @Override
    public void saveState(Bundle instanceState) {

    }

    @Override
    public void destroy() {
        // clear() unsubscribes everything it holds and leaves the composite usable for later add
        // calls.
        subscriptions.clear();
    }

    @Override
    public void attachView(MatchingView matchingView) {
        this.view = matchingView;
        // Every error routed through handleError, handleRefreshError, handleLoadMoreError or
        // handleLocationError goes through this handler and these three mappers.
        errorHandler = HandleError.of(matchingView, MatchingView.MatchingError.class)
                .addMapper(RetrofitErrorMapper.get())
                .addMapper(MatchingErrorMapper.get())
                .addMapper(LocationErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        // Subscriptions stay active; only the view reference is dropped.
        this.view = null;
    }

    @Override
    public void onMeetClicked(UserViewModel user) {
        // Tapping the current user's own card does nothing: no chat info and no analytics events.
        if (profileGetter.getId().equals(user.getId())) return;

        Photo avatar = user.getPhoto();
        ChatUserInfoViewModel viewModel = new ChatUserInfoViewModel(
                user.getName() + " " + user.getSurname(),
                avatar != null ? avatar.getId() : -1,
                user.getId(),
                iceBreakerFormatter.formatIceBreaker(user.getSimilarProfilesInterests(), user.getDistance())
        );

        // Two analytics events are sent before the chat info is shown and the get-in-touch event
        // is recorded.
        new JmEvent()
                .setCategory("list")
                .setAction("tap_chat")
                .send();
        new JmEvent()
                .setCategory("chat")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.ChatOpenSource.LIST.getValue())
                .send();

        view.showChatUserInfo(viewModel);
        logGetInTouch(user);
    }

    /**
     * recreateList controls what onMatchesLoaded shows: true after a location change, false from
     * refresh(). Unlike onViewCreated, there is no cache fallback, so an empty result changes
     * nothing.
     */
    private void reloadMatches(boolean recreateList) {
        // Each call adds a new subscription to the composite; earlier reloads are not cancelled.
        subscriptions.add(
                getMatchesFromRemote()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxTransformers.loading(onStartLoading, onStopLoading))
                        .doOnNext(this::storeViewModel)
                        .subscribe(model -> onMatchesLoaded(recreateList, model), this::handleRefreshError)
        );
    }

    /**
     * The viewModel parameter is not read. The method uses this.viewModel, which doOnNext set to
     * the same object.
     */
    private void onMatchesLoaded(boolean recreateList, MatchingViewModel viewModel) {
        mamasModel.updateMamasToolbarModel(this.viewModel.getMatchingCount(), this.viewModel.getTotalCount());
        view.setData(this.viewModel);
        if (recreateList) {
            view.recreateList();
        } else {
            view.showContent();
        }
    }

    private void handleRefreshError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    @Override
    public void refresh() {
        reloadMatches(false);
    }

    /**
     * Not subscribed here: callers pick the schedulers. Each mapped model is written to the
     * manager's memory cache before it reaches downstream operators, keeping init's cache fallback
     * current.
     */
    private Observable<MatchingViewModel> getMatchesFromRemote() {
        return matchingManager.getUsers(1)
                .flatMap(new Func1<MatchingResponse, Observable<MatchingViewModel>>() {
                    @Override
                    public Observable<MatchingViewModel> call(MatchingResponse response) {
                        return loadViewModels(response);
                    }

                    public Observable<MatchingViewModel> loadViewModels(MatchingResponse response) {
                        return Observable.zip(
                                Observable.just(response),
                                MatchingPresenterImpl.this.profileGetter.getProfile(),
                                (response1, profileModel) -> combineResponse(response1, profileModel));
                    }

                    private MatchingViewModel combineResponse(MatchingResponse response, ProfileModel model) {
                        return MatchingPresenterImpl.this.mapper.mapResponse(response, model.getProfileInfo().getHobbies());
                    }
                })
                .doOnNext(matchingManager::setMemoryCachedViewModel);
    }

    private void showLoader() {
        view.loadIfNoData();
    }

    private void hideLoader() {
        view.onContentLoaded();
    }

    /**
     * Replaces the current model without pushing it to the view; the next setData call shows it.
     */
    @Override
    public void accept(MatchingViewModel matchingViewModel) {
        this.viewModel = matchingViewModel;
    }

    @Override
    public void setScrollPosition(int firstVisibleItemPosition, int offset) {
        MatchingViewModel matchingViewModel = this.viewModel;
        // The position is saved into the model and later replayed by applyModel. The analytics
        // label is the first visible index, for example "12" for item 12.
        if (matchingViewModel != null) {
            matchingViewModel.setScrollPosition(firstVisibleItemPosition, offset);

            new JmEvent().setCategory("list")
                    .setAction("leave")
                    .setLabel(String.valueOf(firstVisibleItemPosition))
                    .send();
        }
    }

    @Override
    public void onUserCardClicked(UserViewModel userViewModel, int position) {
        view.showUserCard(userViewModel, position);
        new JmEvent().setCategory("list")
                .setAction("tap_details")
                .setLabel(userViewModel.getDistance() != null ? userViewModel.getDistance().toString() : "")
                .send();

        new JmEvent()
                .setCategory("another_profile")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.AnotherProfileOpenSource.LIST.getValue())
                .send();
        logFullProfileView(userViewModel);
    }

    private void logFullProfileView(UserViewModel user) {
        String fromUserId = matchingManager.getProfile().getId();
        eventLogger.record(new Event<>(new FullProfileView(user.getId(), fromUserId, "list")));
    }

    private void logGetInTouch(UserViewModel user) {
        String fromUserId = matchingManager.getProfile().getId();
        eventLogger.record(new Event<>(new GetInTouch(user.getId(), fromUserId)));
    }

    @Override
    public void onActiveTimeReported(UserViewModel userViewModel, float activeTime) {
        String fromUserId = matchingManager.getProfile().getId();
        // The skip event records how long the card was active, as reported by the adapter.
        eventLogger.record(new Event<>(new SkipUser(userViewModel.getId(), fromUserId, activeTime)));
    }

    @Override
    public void loadMoreUsers() {
        // The response is discarded by onEmptyResponse. The shown list only grows through
        // showUsers on the constructor's more-users stream.
        subscriptions.add(matchingManager.getMoreUsers(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.loading(this::showLoadingMore, this::hideLoadingMore))
                .subscribe(MatchingPresenterImpl::onEmptyResponse, this::handleLoadMoreError));
    }

    private static void onEmptyResponse(MatchingResponse response) {
    }

    private void showLoadingMore() {
        // A progress row is added for the duration of the load; hideLoadingMore and showUsers both
        // remove it.
        view.addProgressItem();
        view.startLoadingMore();
    }

    private void hideLoadingMore() {
        view.removeProgressItem();
        view.finishLoadingMore();
    }

    private void handleLoadMoreError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    @Override
    public void loadLocation() {
        // Uses the GetLocation injected in the constructor; the result only triggers a location
        // refresh request.
        loadLocationAndMatches(getLocation);
    }

    @Override
    public void startLocationUpdates() {
        // The location request and the change subscription start together. take(1) reacts to the
        // first change only. Each call adds another such subscription, and errors on it are
        // dropped.
        loadLocation();
        subscriptions.add(
                currentLocationManager.getCurrentLocationChanges()
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLocationUpdated, MatchingPresenterImpl::ignoreError)
        );
    }

    private void onLocationUpdated(Location location) {
        // The location value is unused; matches are reloaded from remote and the list is
        // recreated.
        reloadMatches(true);
    }

    private static void ignoreError(Throwable throwable) {

    }

    private void loadLocationAndMatches(GetLocation getLocation) {
        // RxTransformers.schedulers and loading are applied, and the loading callbacks show and
        // hide the view's loader around the request.
        subscriptions.add(
                getLocation.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(onStartLoading, onStopLoading))
                        .subscribe(this::persistLocation, this::handleLocationError));
    }

    private void persistLocation(Location location) {
        // The emitted location is not stored here; only a refresh is requested from
        // CurrentLocationManager.
        currentLocationManager.requestLocationRefresh();
    }

    private void handleLocationError(Throwable throwable) {
        // A resolution-required failure gives its wrapped status straight to the view; every other
        // error goes through the mapped errorHandler, LocationErrorMapper included.
        if (throwable instanceof ResolutionRequiredException) {
            view.showStatusError(((ResolutionRequiredException) throwable).getStatus());
        } else {
            errorHandler.handle(throwable);
        }
    }

    @Override
    public void onLocationPermissionDenied() {
        // A denied permission always leads to the open-settings dialog, with no retry of the
        // location request.
        view.showOpenSettingsDialog();
    }
}
