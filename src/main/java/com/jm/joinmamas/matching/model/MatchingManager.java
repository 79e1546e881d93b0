/*
 * Loads pages of matching users from MatchingService and keeps their paging state in the
 * MatchingModel that BaseModelManager holds. Search parameters are assembled at subscription time
 * from the current profile and location, after which a fixed radius, page size, offset and
 * matching type are applied. A first page sets the offset and each further page adds to it. Every
 * non-null load is also republished, tagged with its request id, on a PublishSubject, so observers
 * started with another id see it. Logging out or saving the profile resets the model, clearing the
 * offset and the cached view model.
 */
package com.jm.joinmamas.matching.model;

import android.content.Context;
import android.util.Pair;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.api.MatchingService;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.api.entity.UserData;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.PublishSubject;

import rx.Observable;

public class MatchingManager extends BaseModelManager<MatchingModel> {

    private InterestsMapper interestsMapper;
    private final MatchingService matchingService;
    private final FilterManager filterManager;
    private final ProfileModelGetter profileModelGetter;
    private final AuthManager authManager;
    private final ProfileEditor profileEditor;
    /**
     * Hot subjects: observers receive only responses emitted after they subscribe; nothing is
     * replayed.
     */
    private PublishSubject<MatchingResponseDto> usersSubject;
    private PublishSubject<MatchingResponseDto> moreUsersSubject;
    private final CurrentLocationManager currentLocationManager;

    public MatchingManager(Context context, StorageService storageService, FilterManager filterManager, MatchingService matchingService, AuthManager authManager, ProfileModelGetter profileModelGetter, ProfileEditor profileEditor, InterestsMapper interestsMapper, CurrentLocationManager currentLocationManager) {
        super(context, storageService, MatchingModel.class);
        this.filterManager = filterManager;
        this.profileModelGetter = profileModelGetter;
        this.matchingService = matchingService;
        this.authManager = authManager;
        this.profileEditor = profileEditor;
        this.interestsMapper = interestsMapper;
        this.currentLocationManager = currentLocationManager;

        moreUsersSubject = PublishSubject.create();
        usersSubject = PublishSubject.create();

        // Subscribed in the constructor, so resets on logout or profile save apply as soon as this
        // manager exists.
        authManager.getAuthStatusObservable().subscribe(status -> {
            onAuthStatusChanged(status);
        });

        profileEditor.getProfileSavedNotifier().subscribe(aVoid -> {
            onProfileSaved(aVoid);
        });
    }

    private void onAuthStatusChanged(Boolean status) {
        // Only a false status resets; a true status leaves the offset and the cached view model
        // untouched.
        if (!status) {
            getModel().cleanUp();
        }
    }

    private void onProfileSaved(Void aVoid) {
        getModel().cleanUp();
    }

    public Observable<MatchingResponse> getUsers(final int requestId) {
        // Always fetches from offset 0, so this reloads the first page no matter how far paging
        // has gone.
        return fetchUsers(requestId, 0).doOnNext(response -> {
            onUsersLoaded(requestId, response);
        });
    }

    private void onUsersLoaded(int requestId, MatchingResponse response) {
        List<UserData> users = response.getUsers();
        if (users != null) {
            // Replaces rather than adds, because this is a fresh first page: 20 users set the
            // offset to 20. A null list changes nothing and emits nothing, while an empty list
            // sets the offset to 0 and is still emitted.
            getModel().setCurrentOffset(users.size());
            usersSubject.onNext(new MatchingResponseDto(response, requestId));
        }
    }

    public Observable<MatchingResponse> getMoreUsers(final int requestId) {
        // Observable.just reads getCurrentOffset() when getMoreUsers is called, not when the
        // result is subscribed, so a reset or first-page load in between does not change the
        // offset used.
        return Observable.just(getModel().getCurrentOffset()).flatMap(offset -> {
            return fetchUsersAtOffset(requestId, offset);
        }).doOnNext(response -> {
            onMoreUsersLoaded(requestId, response);
        });
    }

    private Observable<MatchingResponse> fetchUsersAtOffset(int requestId, Integer offset) {
        return fetchUsers(requestId, offset);
    }

    private void onMoreUsersLoaded(int requestId, MatchingResponse response) {
        List<UserData> users = response.getUsers();
        // Only a non-empty page advances: from 20, pages of 20 and then 7 give 40 and 47; an empty
        // page leaves 47 and emits nothing, so the next call asks for the same offset again.
        if (users != null && users.size() > 0) {
            getModel().increaseOffset(users.size());
            moreUsersSubject.onNext(new MatchingResponseDto(response, requestId));
        }
    }

    public Observable<Integer> getUsersCount() {
        return matchingService.getUsersCount();
    }

    private Observable<MatchingResponse> fetchUsers(final int requestId, final int offset) {
        return getSearchParamsObservable(offset).flatMap(matchingService::searchUsers);
    }

    private Observable<SearchParams> getSearchParamsObservable(int offset) {
        return getSearchParams(offset, MatchingConfig.defaultPageSize);
    }

    public Observable<SearchParams> getSearchParams(final int offset, final int pageSize) {
        // The radius is fixed here; callers of this method choose only the offset and the page
        // size.
        final int searchRadius = 20000;
        return buildSearchParams(offset, pageSize, searchRadius);
    }

    private SearchParams.Builder createBuilder() throws Exception {
        return buildSearchParamsBuilder();
    }

    public Observable<SearchParams> buildSearchParams(final int offset, final int pageSize, final int searchRadius) {
        // fromCallable defers reading the profile and location until subscription, and an
        // exception thrown while building reaches subscribers as onError instead of escaping this
        // call.
        return Observable.fromCallable(() -> createBuilder()).map(builder -> {
            return applyBaseParams(searchRadius, pageSize, offset, builder);
        }).map(SearchParams.Builder::build);
    }

    static private SearchParams.Builder applyBaseParams(int searchRadius, int pageSize, int offset, SearchParams.Builder params) {
        // Applied after the profile-based fields, so every SearchParams built here carries these
        // paging values, even for an empty profile.
        params.setSearchRadius(searchRadius);
        params.setPageSize(pageSize);
        params.setSearchOffset(offset);
        params.setMatchingType("cur_loc_strict");
        return params;
    }

    public SearchParams.Builder buildSearchParamsBuilder() {
        ProfileModel profile = profileModelGetter.getProfileSimple();

        SearchParams.Builder builder = new SearchParams.Builder();

        // An empty profile yields a builder with no location or profile filters; the caller adds
        // only the base values.
        if (profile.isEmpty()) {
            return builder;
        }

        applyLocation(currentLocationManager.getLocationOrDefault(), builder);
        applySameGender(profile, builder);
        applyChildAges(profile, builder);
        applyPregnancyDates(profile, builder);
        applyBirthDateRange(profile, builder);
        applyHobbies(profile, builder);
        return builder;
    }

    private void applyHobbies(ProfileModel profile, SearchParams.Builder builder) {
        if (profile.getProfileInfo() != null) {
            List<Integer> hobbies = profile.getProfileInfo().getHobbies();
            if (hobbies != null && hobbies.size() > 0) {
                // The hobbies list is stored as notes without copying; a null or empty list leaves
                // notes unset.
                builder.setNotes(hobbies);
            }
        }
    }

    static public class ChildAgesMapper {
        private static Map<Integer, Pair<Double, Double>> childAgeRanges =
                new HashMap<>();

        static {
            childAgeRanges.put(0, new Pair<>(0d, 0d));
            childAgeRanges.put(1, new Pair<>(0d, 3d));
            childAgeRanges.put(2, new Pair<>(0.1d, 0.1d));
            childAgeRanges.put(3, new Pair<>(3d, 7d));
            childAgeRanges.put(4, new Pair<>(7d, 11d));
        }
    }

    private void applyLocation(Location location, SearchParams.Builder builder) {
        if (location != null) {
            builder.setLat(location.getLatitude());
            builder.setLng(location.getLongitude());
        }
    }

    private void applySameGender(ProfileModel profile, SearchParams.Builder builder) {
        if (profile.getProfileChildren() == null) {
            return;
        }
        Gender gender = profile.getProfileChildren().getSameGender();
        if (gender == null) {
            return;
        }
        // Only FEMALE and MALE set a child gender; any other Gender value leaves the field unset.
        if (gender.equals(Gender.FEMALE))
            builder.setChildGender("female");
        if (gender.equals(Gender.MALE))
            builder.setChildGender("male");
    }

    private void applyChildAges(ProfileModel profile, SearchParams.Builder builder) {
        if (profile.getProfileChildren() == null) {
            return;
        }
        List<Children> children = profile.getProfileChildren().getChildrenList();

        if (children == null || children.isEmpty()) {
            return;
        }

        // Sorts the list returned by getChildrenList in place, by Children's natural order; its
        // first and last entries then give the range ends.
        Collections.sort(children);

        // The lower end is the first age minus one, floored at 0, and the upper end the last age
        // plus one: ages [2, 5] give 1 to 6, and [0, 4] give 0 to 5.
        builder.setChildAgeRange
                (children.get(0).getAge() - 1 >= 0 ? children.get(0).getAge() - 1 : 0,
                        children.get(children.size() - 1).getAge() + 1);
    }

    private void applyPregnancyDates(ProfileModel profile, SearchParams.Builder builder) {
        // No range is set when profile info is missing or isPregnant() is true, so both branches
        // below run only when it is false.
        if (profile.getProfileInfo() == null || profile.getProfileInfo().isPregnant()) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        Date currentDate = new Date();
        Date edb = profile.getProfileInfo().getEstimatedBirthDate();

        // With no estimated birth date, the range runs from tomorrow to nine months from now; the
        // calendar is reset to now before adding the day because it was already moved forward nine
        // months.
        if (edb == null) {
            calendar.add(Calendar.MONTH, 9);
            Date endPregnancy = new Date(calendar.getTimeInMillis());

            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_YEAR, 1);

            Date startPregnancy = new Date(calendar.getTimeInMillis());

            builder.setEdbRange(startPregnancy, endPregnancy);
        } else {
            // The range ends three months after the estimated birth date.
            calendar.setTime(edb);
            calendar.add(Calendar.MONTH, 3);
            Date endPregnancy = new Date(calendar.getTimeInMillis());

            // duration is the time in milliseconds from now to that date, and a 91st of it is
            // subtracted from the date: with the date 91 days ahead, the range starts one day
            // before it. A date already in the past makes duration negative, so the start falls
            // after the date.
            long duration = edb.getTime() - new Date().getTime();
            long edbAfterThreeMonths = duration / 91;

            builder.setEdbRange(new Date(edb.getTime() - edbAfterThreeMonths), endPregnancy);
        }
    }

    private void applyBirthDateRange(ProfileModel profile, SearchParams.Builder builder) {
        if (profile.getProfileInfo() == null) {
            return;
        }
        Date birthDate = profile.getProfileInfo().getBirthDate();
        if(birthDate == null){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(birthDate);
        // The second add starts from the already shifted date, so -5 then +10 yields five years on
        // either side of the birth date, keeping the same day and month.
        calendar.add(Calendar.YEAR, -5);
        Date fromUdb = new Date(calendar.getTimeInMillis());
        calendar.add(Calendar.YEAR, 10);
        Date toUdb = new Date(calendar.getTimeInMillis());
        builder.setUdbRange(fromUdb, toUdb);
    }

    // Emits responses that were loaded for request ids other than the given one.
    public Observable<MatchingResponse> observeMoreUsers(final int requestId) {
        // asObservable hides the subject, so subscribers cannot push values into it.
        return moreUsersSubject.filter(dto -> {
            return isStaleForMore(requestId, dto);
        }).map(dto -> {
            return extractMoreResponse(dto);
        }).asObservable();
    }

    static private Boolean isStaleForMore(int requestId, MatchingResponseDto dto) {
        return dto.requestId != requestId;
    }

    static private MatchingResponse extractMoreResponse(MatchingResponseDto dto) {
        return dto.response;
    }

    // Emits responses that were loaded for request ids other than the given one.
    public Observable<MatchingResponse> observeUsers(final int requestId) {
        // A subscriber using id 3 skips its own id-3 load, which its getUsers subscription already
        // delivers, but receives an id-5 load.
        return usersSubject.filter(dto -> {
            return isStaleForUsers(requestId, dto);
        }).map(dto -> {
            return extractResponse(dto);
        }).asObservable();
    }

    static private Boolean isStaleForUsers(int requestId, MatchingResponseDto dto) {
        return dto.requestId != requestId;
    }

    static private MatchingResponse extractResponse(MatchingResponseDto dto) {
        return dto.response;
    }

    public Observable<MatchingViewModel> observeCachedViewModel() {
        // The value is read when this method is called, not on subscription, and is null until it
        // is set or after a reset.
        return Observable.just(getModel().getMemoryCachedViewModel());
    }

    public void setMemoryCachedViewModel(MatchingViewModel viewModel) {
        getModel().setMemoryCachedViewModel(viewModel);
    }

    public boolean hasLoadedUsers() {
        // True once some page returned users and no reset has happened since.
        return getModel().getCurrentOffset() > 0;
    }

    /**
     * Pairs a response with the request id it was loaded for, so the observe methods can skip a
     * caller's own loads.
     */
    public static class MatchingResponseDto {
        public MatchingResponse response;
        public int requestId;

        public MatchingResponseDto(MatchingResponse response, int requestId) {
            this.response = response;
            this.requestId = requestId;
        }

        public interface Sources {
        }
    }

    public ProfileModel getProfile() {
        return profileModelGetter.getProfileSimple();
    }
}
