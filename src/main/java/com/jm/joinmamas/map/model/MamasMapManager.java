/*
 * Loads the users shown on the map and keeps map state in a persisted MamasMapModel. fetchMap
 * first requests users near the current location with a page size of seven. If fewer than seven
 * come back, it makes a second home-location request for the shortfall, merges both responses,
 * maps them to a view model and caches that in memory. loadMap emits the cached view model before
 * the fetched one, drops null or empty results, and for each result mutates the caller's state
 * model to choose between fitting two nearby users or using the radius.
 */
package com.jm.joinmamas.map.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.map.api.MamasMapService;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapper;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MatchingMapResponseDto;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.utils.MapUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import unnamed.RxTransformers;

public class MamasMapManager extends BaseModelManager<MamasMapModel> {

  /**
   * Serves both as the page size of the current-location request and as the target total; the
   * home-location request asks only for the difference.
   */
  private static final int COUNT_OF_REQUIRED_USER_WITH_NON_HOME_LOCATION = 7;

  // 12 hours
  private static final long EXPIRES_AFTER = 43200000L;

  private static final float MAX_BOUNDS_DISTANCE = 10000.0F;

  private static final String CURRENT_LOCATION_MATCHING_TYPE = "cur_loc_strict";

  private static final String HOME_LOCATION_MATCHING_TYPE = "home_loc_strict";

  private final MamasMapService mamasMapService;

  private final MamasMapMapper mamasMapMapper;

  public MamasMapManager(
      Context context,
      StorageService storageService,
      MamasMapService mamasMapService,
      MamasMapMapper mamasMapMapper) {
    super(context, storageService, MamasMapModel.class);
    this.mamasMapService = mamasMapService;
    this.mamasMapMapper = mamasMapMapper;
  }

  public Observable<MamasMapViewModel> fetchMap(MamasMapStateModel stateModel) {
    MamasMapSearchParams params =
        createCurrentLocationParams(stateModel.getLocation(), stateModel.getRadius());
    // flatMap makes the home-location request wait for the first response, because it needs that
    // response's user count. doOnNext stores each mapped view model in memory before the scheduler
    // transformer is applied.
    return mamasMapService.fetchUsers(params)
        .flatMap(matchingResponse -> fetchWithHomeLocation(stateModel, matchingResponse))
        .map(mamasMapMapper::map)
        .doOnNext(this::setMemoryCachedViewModel)
        .compose(RxTransformers.schedulers());
  }

  private Observable<MatchingMapResponseDto> fetchWithHomeLocation(
      MamasMapStateModel stateModel, MatchingResponse matchingResponse) {

    // Example: four users come back, so 7 - 4 = 3 and the home-location request uses a page size
    // of 3.
    final int countOfUsersWithHomeLocation =
        COUNT_OF_REQUIRED_USER_WITH_NON_HOME_LOCATION - matchingResponse.getUsers().size();

    // With exactly seven users no second request is made, and the DTO receives null as its
    // home-location response.
    if (countOfUsersWithHomeLocation == 0) {
      MatchingMapResponseDto combinedUsers = combineResponses(matchingResponse, null);

      return Observable.just(combinedUsers);
    } else {
      MamasMapSearchParams searchParams =
          createHomeLocationParams(
              stateModel.getLocation(), stateModel.getRadius(), countOfUsersWithHomeLocation);
      return mamasMapService
          .fetchUsers(searchParams)
          .map(homeLocationResponse -> combineResponses(matchingResponse, homeLocationResponse));
    }
  }

  private static MatchingMapResponseDto combineResponses(
      MatchingResponse nonHomeLocationResponse, MatchingResponse homeLocationResponse) {
    return new MatchingMapResponseDto(nonHomeLocationResponse, homeLocationResponse);
  }

  public Observable<MamasMapViewModel> loadMap(MamasMapStateModel mamasMapStateModel) {
    // startWith places the cached value ahead of the network result, so a subscriber can receive
    // two view models: first the cached one, then the fresh one. The filter drops a null cache,
    // and each surviving value recomputes the bounds on the passed-in state model.
    return fetchMap(mamasMapStateModel)
        .startWith(getDataFromCache())
        .filter(MamasMapManager::isNonEmpty)
        .doOnNext(mamasMapViewModel -> updateByBounds(mamasMapStateModel, mamasMapViewModel))
        .compose(RxTransformers.schedulers());
  }

  private static Boolean isNonEmpty(MamasMapViewModel mamasMapViewModel) {
    return mamasMapViewModel != null && !mamasMapViewModel.isEmpty();
  }

  private void updateByBounds(MamasMapStateModel stateModel,
                              MamasMapViewModel mamasMapViewModel) {
    updateBoundsLocations(stateModel, mamasMapViewModel);
  }

  /**
   * Fresh means the model was saved less than twelve hours ago. Example: a save thirteen hours ago
   * is 46,800,000 ms old, which is not below 43,200,000, so the cache is stale. A model that was
   * never saved has no date and is never fresh.
   */
  public boolean isCacheFresh() {
    Date dateOfSave = getModel().getDateOfSave();
    return dateOfSave != null && new Date().getTime() - dateOfSave.getTime() < EXPIRES_AFTER;
  }

  private void updateBoundsLocations(MamasMapStateModel mamasMapStateModel,
                              MamasMapViewModel mamasMapViewModel) {
    // While the cache is fresh, bounds fitting is switched off regardless of the users.
    if (isCacheFresh()) {
      mamasMapStateModel.setByBounds(false);
    } else {
      List<UserViewModel> users = mamasMapViewModel.getUsers();
      if (users == null) {
        mamasMapStateModel.setByBounds(false);
      } else {
        ArrayList<Location> locations = new ArrayList<>();

        // Takes the first two users in list order that have a location closer than
        // MAX_BOUNDS_DISTANCE to the state's centre; users without a location are skipped. Users
        // farther away are ignored, and the loop ends as soon as the second match is found.
        for (int index = 0; index < users.size(); index++) {

          Location userLocation = users.get(index).getLocation();
          if (userLocation != null) {
            float distanceToLocation = MapUtils.distanceBetween(
                mamasMapStateModel.getLocation(), userLocation);
            if (distanceToLocation < MAX_BOUNDS_DISTANCE) {

              locations.add(userLocation);
              if (locations.size() == 2) {
                // Two nearby users are enough to show the map by their bounds
                mamasMapStateModel.setByBounds(true);
                mamasMapStateModel.setBoundsLocation(locations);
                return;
              }
            }
          }
        }
        // Fewer than two nearby users - use the radius without specific bounds
        mamasMapStateModel.setByBounds(false);

      }
    }
  }

  /**
   * Reads the cache when loadMap builds the chain, not when it is subscribed, so a later cache
   * update does not change this emission.
   */
  private Observable<MamasMapViewModel> getDataFromCache() {
    return Observable.just(getModel().getMemoryCachedViewModel());
  }

  /**
   * Writing through MamasMapModel also clears its location-permission-logged flag.
   */
  private void setMemoryCachedViewModel(MamasMapViewModel memoryCachedViewModel) {
    getModel().setMemoryCachedViewModel(memoryCachedViewModel);
  }

  /**
   * setStateModel immediately saves the whole model and restamps dateOfSave, so calling this also
   * makes isCacheFresh true again.
   */
  public void saveStateModel(MamasMapStateModel stateModel) {
    getModel().setStateModel(stateModel);
  }

  public MamasMapStateModel getSavedStateModel() {
    return getModel().getStateModel();
  }

  /**
   * Each request gets a new params object, so the two requests never share a page size or matching
   * type.
   */
  private MamasMapSearchParams createSearchParams(LatLng latLng, int radius) {
    MamasMapSearchParams searchParams = new MamasMapSearchParams();

    searchParams.setLatitude(latLng.latitude);
    searchParams.setLongitude(latLng.longitude);
    searchParams.setRadius(radius);

    return searchParams;
  }

  private MamasMapSearchParams applyCurrentLocationMatching(MamasMapSearchParams searchParams) {
    searchParams.setPageSize(COUNT_OF_REQUIRED_USER_WITH_NON_HOME_LOCATION);
    searchParams.setMatchingType(CURRENT_LOCATION_MATCHING_TYPE);
    return searchParams;
  }

  private MamasMapSearchParams applyHomeLocationMatching(
      MamasMapSearchParams searchParams, int countOfUsersWithHomeLocation) {
    searchParams.setPageSize(countOfUsersWithHomeLocation);
    searchParams.setMatchingType(HOME_LOCATION_MATCHING_TYPE);
    return searchParams;
  }

  private MamasMapSearchParams createCurrentLocationParams(LatLng latLng, int radius) {
    return applyCurrentLocationMatching(createSearchParams(latLng, radius));
  }

  private MamasMapSearchParams createHomeLocationParams(
      LatLng latLng, int radius, int countOfUsersWithHomeLocation) {
    return applyHomeLocationMatching(createSearchParams(latLng, radius), countOfUsersWithHomeLocation);
  }

  public MamasMapModel getMamasMapModel() {
    return getModel();
  }
}
