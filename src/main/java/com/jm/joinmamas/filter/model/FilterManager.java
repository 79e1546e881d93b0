/*
 * Connects callers to the stored FilterModel: it resolves the filter's location, exposes the
 * interests checkboxes and writes children-mode choices through the model's saving setters.
 * Location methods combine the device and profile location getters, record the chosen coordinates
 * and current/profile flag in the model, then look up an address to build a FilterLocation.
 * Construction builds the checkbox delegate over the model and subscribes to auth status,
 * resetting the model on every false value. Most methods return rx Observables or Completables
 * whose work runs on subscription.
 */
package com.jm.joinmamas.filter.model;

import android.content.Context;

import com.jm.joinmamas.filter.model.interests.InterestsConfig;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.interactor.exceptions.NoAuthException;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.utils.Pair;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;

public class FilterManager extends BaseModelManager<FilterModel> {
    private final AuthManager authManager;
    private ProfileManager profileManager;
    private AddressFromLocation addressFromLocation;
    private GetLocation profileLocationGetter;
    private GetLocation currentLocationGetter;

    private InterestsConfig interestsConfig;
    /**
     * Only reads checked states from the model; writes go through updateItemCheckedAsync instead.
     */
    private ManagerCheckboxItemDelegate checkboxDelegate;

    public FilterManager(Context context, StorageService storageService, AuthManager authManager, GetLocation currentLocationGetter, GetLocation profileLocationGetter, AddressFromLocation addressFromLocation, ProfileManager profileManager) {
        super(context, storageService, FilterModel.class);
        this.currentLocationGetter = currentLocationGetter;
        this.profileLocationGetter = profileLocationGetter;
        this.addressFromLocation =  addressFromLocation;
        this.authManager = authManager;
        this.profileManager = profileManager;
        initDelegates();
        observeAuthStatus();
    }

    private void observeAuthStatus() {
        // Only false values pass the filter, so each false auth emission resets the model. The
        // returned Subscription is not kept.
        authManager.getAuthStatusObservable()
                .filter(FilterManager::negate)
                .subscribe(this::onAuthChanged);
    }

    private static Boolean negate(Boolean b) {
        return !b;
    }

    /**
     * Runs only for false auth values because of the filter in observeAuthStatus.
     */
    private void onAuthChanged(Boolean isAuth) {
        resetModel();
    }

    private void initDelegates() {
        interestsConfig = new InterestsConfig();
        checkboxDelegate = new ManagerCheckboxItemDelegate(getModel(), CheckboxGroupType.INTERESTS, interestsConfig);
    }

    private void resetModel() {
        getModel().reset();
    }

    // Current location if it is selected, otherwise the profile location, falling back to the current one
    public Observable<FilterLocation> getFilterLocation() {
        // fromCallable reads the stored flag at subscription time. A false flag is filtered out,
        // leaving the stream empty so switchIfEmpty runs the profile branch. If the flag is true
        // but the device getter emits nothing, the stream is also empty and the profile branch
        // runs. In that branch a null profile location is dropped, and if nothing non-null arrives
        // the device location is used and the model is switched back to current. Each branch saves
        // coordinates and the flag before mapping to a LocationRequestDto, whose current flag
        // carries into buildFilterLocation.
        return Observable.fromCallable((Callable<Boolean>) this::isCurrentLocation)
                .filter(FilterManager::passAuthorized)
                .flatMap(this::fetchCurrentLocation)
                .switchIfEmpty(profileLocationGetter.get()
                                .filter(FilterManager::isProfileLocationSet)
                                .doOnNext(this::saveProfileCoordinates)
                                .doOnNext(this::markProfileLocation)
                                .map(FilterManager::toProfileRequest)
                                .switchIfEmpty(currentLocationGetter.get()
                                        .doOnNext(this::saveCurrentCoordinatesForFilter)
                                        .doOnNext(this::markCurrentForFilter)
                                        .map(FilterManager::toCurrentRequestForFilter)))
                .flatMap(this::buildFilterLocation);
    }

    private Boolean isCurrentLocation() throws Exception {
        return getModel().isLocationCurrent();
    }

    private Observable<LocationRequestDto> fetchCurrentLocation(Boolean isCurrentLocation) {
        return currentLocationGetter.get()
                .doOnNext(this::saveCurrentCoordinates)
                .doOnNext(this::markCurrentLocation)
                .map(FilterManager::toCurrentRequest);
    }

    private void saveCurrentCoordinates(Location location) {
        getModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    private void markCurrentLocation(Location location) {
        getModel().setIsCurrentLocation();
    }

    private static LocationRequestDto toCurrentRequest(Location location) {
        return new LocationRequestDto(location, true);
    }

    private static Boolean isProfileLocationSet(Location location) {
        return location != null;
    }

    private void saveProfileCoordinates(Location location) {
        getModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    private void markProfileLocation(Location location) {
        getModel().setIsProfileLocation();
    }

    private static LocationRequestDto toProfileRequest(Location location) {
        return new LocationRequestDto(location, false);
    }

    /**
     * These are the same steps as the device branch, reached only as the last fallback.
     * setLocation always saves, while setIsCurrentLocation saves only when the flag changes.
     */
    private void saveCurrentCoordinatesForFilter(Location location) {
        getModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    private void markCurrentForFilter(Location location) {
        getModel().setIsCurrentLocation();
    }

    private static LocationRequestDto toCurrentRequestForFilter(Location location) {
        return new LocationRequestDto(location, true);
    }

    /**
     * The location is zipped with its address lookup, and because just emits once, at most one
     * FilterLocation is emitted. A lookup that completes without emitting yields nothing, and a
     * lookup error propagates.
     */
    private Observable<FilterLocation> buildFilterLocation(LocationRequestDto locationRequest) {
        return Observable.zip(Observable.just(locationRequest.getLocation()),
                addressFromLocation.getDetailsForLocation(locationRequest.getLocation()),
                (location, locationDetailData) -> createFilterLocation(locationRequest, location, locationDetailData));
    }

    /**
     * A null detail gives a null name; otherwise the name is the detail's toString text.
     */
    private static FilterLocation createFilterLocation(LocationRequestDto locationRequest, Location location, LocationDetailData locationDetailData) {
        FilterLocation filterLocation = new FilterLocation();
        filterLocation.setCurrentLocation(locationRequest.isCurrent());
        filterLocation.setLocation(location);
        filterLocation.setName(locationDetailData != null ? locationDetailData.toString() : null);
        return filterLocation;
    }

    /**
     * Ignores the stored flag and always uses the device location, setting the model to current
     * and saving its coordinates before the address lookup.
     */
    public Observable<FilterLocation> currentLocationObservable() {
        return currentLocationGetter.get()
                .doOnNext(this::setCurrentAndCoordinates)
                .flatMap(this::toCurrentFilterLocation);
    }

    private void setCurrentAndCoordinates(Location location) {
        getModel().setIsCurrentLocation();
        getModel().setLocation(location.getLatitude(), location.getLongitude());
    }

    private Observable<FilterLocation> toCurrentFilterLocation(Location currentLocation) {
        return buildFilterLocation(new LocationRequestDto(currentLocation, true));
    }

    /**
     * Null profile locations are dropped, so with no profile location the stream completes empty.
     * Only the flag changes here; the stored coordinates stay as they were.
     */
    public Observable<FilterLocation> profileLocationObservable() {
        return profileLocationGetter.get()
                .filter(FilterManager::isLocationSet)
                .doOnNext(this::useProfileLocation)
                .flatMap(this::toProfileFilterLocation);
    }

    private static Boolean isLocationSet(Location location) {
        return location != null;
    }

    private void useProfileLocation(Location l) {
        getModel().setIsProfileLocation();
    }

    private Observable<FilterLocation> toProfileFilterLocation(Location profileLocation) {
        return buildFilterLocation(new LocationRequestDto(profileLocation, false));
    }

    /**
     * This fetches the current device location, writes it to the profile through
     * updateLocation, and then uses it with the profile flag and current=false. NoAuthException is
     * the error path.
     */
    public Observable<FilterLocation> saveCurrentLocationAsHome() {
        // isAuthorized is read when this method is called, not at subscription. A false value is
        // filtered out, the stream empties and switchIfEmpty emits NoAuthException to the
        // subscriber.
        return Observable.just(authManager.isAuthorized())
                .filter(FilterManager::passLocationCurrent)
                .flatMap(this::resolveLocationForAuth)
                .switchIfEmpty(Observable.error(new NoAuthException()));
    }

    /**
     * Each device location is first sent to profileManager.updateLocation and passes on once for
     * each value that call emits, so if the call completes without emitting, nothing follows.
     * Coordinates are not written to the model here; only the profile flag is.
     */
    private Observable<FilterLocation> resolveLocationForAuth(Boolean isCurrent) {
        return currentLocationGetter.get()
                .flatMap(this::resolveProfileAddress)
                .doOnNext(this::useProfileFlag)
                .flatMap(this::buildProfileFilterLocation);
    }

    /**
     * passLocation drops the Void item and passes the original location on.
     */
    private Observable<Location> resolveProfileAddress(Location p) {
        return profileManager.updateLocation(p)
                .map(profileAddress -> passLocation(p, profileAddress));
    }

    private void useProfileFlag(Location p) {
        getModel().setIsProfileLocation();
    }

    private Observable<FilterLocation> buildProfileFilterLocation(Location location) {
        return buildFilterLocation(new LocationRequestDto(location, false));
    }

    public Observable<List<CheckboxItemDto>> getInterestsObservable() {
        return checkboxDelegate.getCheckboxItemsObservable();
    }

    public List<CheckboxItemDto> getInterests() {
        return checkboxDelegate.getCheckboxItems();
    }

    /**
     * When the model says current, the stored coordinates are emitted. Otherwise the profile
     * location's coordinates are emitted, or two nulls when there is no profile location. The flag
     * is read at call time, and any error becomes a pair of nulls. The stored coordinates
     * themselves read as nulls when latitude is near zero; see FilterModel.getLocation.
     */
    public Observable<Pair<Double, Double>> getLocationObservable() {
        return Observable.just(getModel().isLocationCurrent())
                .filter(FilterManager::passCurrentAuth)
                .map(this::getStoredLocation)
                .switchIfEmpty(profileLocationGetter.get()
                        .filter(FilterManager::hasLocation)
                        .map(FilterManager::toCoordinatePair)
                        .defaultIfEmpty(new Pair<Double, Double>(null, null)))
                .onErrorReturn(FilterManager::emptyCoordinates);
    }

    private Pair<Double, Double> getStoredLocation(Boolean isCurrent) {
        return getModel().getLocation();
    }

    private static Boolean hasLocation(Location location) {
        return location != null;
    }

    private static Pair<Double, Double> toCoordinatePair(Location l) {
        return new Pair<>(l.getLatitude(), l.getLongitude());
    }

    private static Pair<Double, Double> emptyCoordinates(Throwable throwable) {
        return new Pair<>(null, null);
    }

    private void applyItemChecked(CheckboxGroupType type, int id, boolean isChecked) {
        getModel().updateItemIsChecked(type, id, isChecked);
    }

    /**
     * Nothing changes until the Completable is subscribed, and each subscription repeats the
     * write. An unknown id leaves the model unchanged and unsaved.
     */
    public Completable updateItemCheckedAsync(CheckboxGroupType type, int id, boolean isChecked) {
        return Completable.fromAction(() -> applyItemChecked(type, id, isChecked));
    }

    /**
     * Reads the model when this method is called, so later subscribers see the interval as it was
     * at that call.
     */
    public Observable<ChildrenTypeInterval> getChildrenTypeIntervalObservable() {
        return Observable.just(getModel().getChildrenTypeInterval());
    }

    /**
     * fromCallable defers the write until subscription. firstInt and secondInt are the min and
     * max, read as ages for AGES and as trimesters for TRIMESTERS.
     */
    public Observable<ChildrenTypeInterval> getChildrenTypeIntervalFor(int firstInt, int secondInt, int type, String gender) {
        return Observable.fromCallable((Callable<ChildrenTypeInterval>) () -> applyChildrenType(type, gender, firstInt, secondInt));
    }

    /**
     * AGES and TRIMESTERS store the gender, the mode and the matching range, so each call saves
     * three times. BOTH stores only the gender and the mode and leaves both ints out. The model
     * then returns the default interval: BOTH, two nulls and an empty gender. Any other mode
     * throws IllegalArgumentException, which reaches subscribers as onError.
     */
    private ChildrenTypeInterval applyChildrenType(int type, String gender, int firstInt, int secondInt) throws Exception {
        if (type == ChildrenTypes.AGES || type == ChildrenTypes.TRIMESTERS) {
            getModel().setGenderType(gender);
            getModel().setCurrentChildrenType(type);
            if (type == ChildrenTypes.AGES) {
                getModel().setChildrenAges(firstInt, secondInt);
            } else {
                getModel().setTrimesters(firstInt, secondInt);
            }
        } else if (type == ChildrenTypes.BOTH) {
            getModel().setGenderType(gender);
            getModel().setCurrentChildrenType(type);
        } else {
            throw new IllegalArgumentException("children type");
        }
        return getModel().getChildrenTypeInterval();
    }

    /**
     * Carries a location with whether it came from the device (true) or the profile (false); that
     * flag becomes FilterLocation's current flag.
     */
    static class LocationRequestDto {
        public Location location;
        public boolean current;
        public LocationRequestDto(Location location, boolean current) {
            this.location = location;
            this.current = current;
        }
        public Location getLocation() {
            return location;
        }
        public boolean isCurrent() {
            return current;
        }
    }

    private static Location passLocation(Location location, Void v) {
        return location;
    }

    /**
     * These three helpers return their argument unchanged, acting as keep-if-true filters; what
     * the Boolean means depends on the stream that uses them.
     */
    private static Boolean passCurrentAuth(Boolean hasValue) {
        return hasValue;
    }

    private static Boolean passLocationCurrent(Boolean isCurrentLocation) {
        return isCurrentLocation;
    }

    private static Boolean passAuthorized(Boolean isAuth) {
        return isAuth;
    }
}
