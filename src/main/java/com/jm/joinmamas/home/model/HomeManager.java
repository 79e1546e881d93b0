/*
 * Builds the home screen's view model from two remote calls, a user search within a 20 km radius
 * and a users count, which are zipped into a HomeResponse. When the first found user has a current
 * location, that location is resolved to address details. HomeMapper then maps the response and
 * those details into a HomeViewModel. Each view model built this way is kept in an in-memory
 * HomeModel, which loadCachedViewModel replays. Before the first success, that replay emits null.
 */
package com.jm.joinmamas.home.model;

import android.content.Context;

import com.jm.joinmamas.home.api.HomeResponse;
import com.jm.joinmamas.home.api.HomeService;
import com.jm.joinmamas.home.api.entity.UsersCount;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapper;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.profile.Location;

import rx.Observable;

public class HomeManager extends BaseModelManager<HomeModel> {

    private final HomeService homeService;
    private final HomeMapper homeMapper;
    private final MatchingManager matchingManager;
    private final AddressFromLocation addressFromLocation;

    /**
     * Created in the constructor, so the cached view model is null until loadHomeViewModel first
     * emits.
     */
    private HomeModel homeModel;

    public HomeManager(Context context, StorageService storageService, HomeService homeService, HomeMapper homeMapper,
                       MatchingManager matchingManager, AddressFromLocation addressFromLocation) {
        super(context, storageService, HomeModel.class);
        this.homeService = homeService;
        this.homeMapper = homeMapper;
        this.matchingManager = matchingManager;
        this.addressFromLocation = addressFromLocation;
        homeModel = new HomeModel();
    }

    public Observable<HomeViewModel> loadCachedViewModel() {
        // Observable.just reads the cache when this method is called, not when the result is
        // subscribed, so the caller gets whatever was cached at that moment.
        return Observable.just(homeModel.getCachedViewModel());
    }

    private Observable<MatchingResponse> getMatchingUsers(int radiusInMeters) {
        // Each emitted parameter set starts one searchUsers request with the given radius in
        // meters.
        return matchingManager.buildSearchParams(0, 1, radiusInMeters)
                .flatMap(homeService::searchUsers);
    }

    public Observable<HomeViewModel> loadHomeViewModel() {
        // zip emits only after both the search and the count have emitted. An error in either one
        // fails the whole chain, so nothing is cached. 20000 meters is a 20 km radius. The flatMap
        // result selector pairs each HomeResponse with the location details resolved for it.
        return Observable.zip(getMatchingUsers(20000), homeService.getUsersCount(), HomeManager::combineHomeResponse)
                .flatMap(this::resolveLocation, this::mapHomeViewModel)
                .doOnNext(homeModel::setCachedViewModel);
    }

    private static HomeResponse combineHomeResponse(MatchingResponse matchingResponse, UsersCount usersCount) {
        HomeResponse homeResponse = new HomeResponse(matchingResponse, usersCount);
        return homeResponse;
    }

    private Observable<LocationDetailData> resolveLocation(HomeResponse homeResponse){
        Location mapsLocation;
        // Only the first user's location is used, and an empty user list leaves mapsLocation null.
        if (homeResponse.getMatchingResponse().getUsers().size() > 0) {
            mapsLocation = homeResponse.getMatchingResponse().getUsers().get(0).getUser().getCurrentLocation();
        } else {
            mapsLocation = null;
        }

        if (mapsLocation != null) {
            return addressFromLocation.getDetailsForLocation(mapsLocation);
        }else{
            // A null item is emitted instead of an empty observable because flatMap with a result
            // selector builds a view model only for emitted items. This way, with no user or no
            // location, a view model still appears, just without location details.
            return (Observable.just((LocationDetailData) null));
        }

    }

    private HomeViewModel mapHomeViewModel(HomeResponse homeResponse, LocationDetailData locationDetailData) {
        HomeViewModel homeViewModel = homeMapper.toViewModel(homeResponse);
        // locationDetailData may be null here when no location could be taken from the search
        // result.
        homeViewModel.setLocationDetailData(locationDetailData);
        return homeViewModel;
    }

}
