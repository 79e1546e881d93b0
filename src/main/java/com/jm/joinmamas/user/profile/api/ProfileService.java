/*
 * Wraps ProfileEndpoint so callers receive domain objects: profile responses are unwrapped to
 * User, settings responses become SettingsNotification and SettingsGeneral models, and writes
 * without a useful body become Completables. Saving photos is a chain: updatePhoto uploads the
 * user's local photo if there is one, then withChildPhotos uploads each child's local photo one
 * after another. Each server Photo is written back onto the same User and Children objects.
 * Location is sent two ways: updateGeo sends the raw coordinates, while setCurrentGeo sends
 * coordinates passed through LocationUtils.jitterLocation.
 */
package com.jm.joinmamas.user.profile.api;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.gdpr.api.entity.SettingsDto;
import com.jm.joinmamas.gdpr.api.entity.SettingsGeneralDto;
import com.jm.joinmamas.gdpr.api.entity.SettingsNotificationRequest;
import com.jm.joinmamas.gdpr.api.entity.SettingsNotificationResponse;
import com.jm.joinmamas.gdpr.api.entity.SettingsNotificationsResponse;
import com.jm.joinmamas.gdpr.model.NotificationType;
import com.jm.joinmamas.gdpr.model.SettingsGeneral;
import com.jm.joinmamas.gdpr.model.SettingsNotification;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.profile.api.entity.CurrentLocationRequest;
import com.jm.joinmamas.user.profile.api.entity.DeleteUserDto;
import com.jm.joinmamas.user.profile.api.entity.LocationRequest;
import com.jm.joinmamas.user.profile.api.entity.MyProfileResponse;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.profile.api.entity.UpdateLocationRequest;
import com.jm.joinmamas.user.profile.api.entity.UserIdDto;
import com.jm.joinmamas.utils.LocationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class ProfileService {

    private ProfileEndpoint endpoint;

    public ProfileService(ProfileEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Observable<User> getMyProfile() {
        return endpoint.getMyProfile()
                .map(MyProfileResponse::getUser);
    }

    /**
     * The user goes into a fresh MyProfileResponse because setMyProfile both sends and returns
     * that envelope.
     */
    public Observable<User> updateMyProfile(User user) {
        MyProfileResponse request = new MyProfileResponse();
        request.setUser(user);
        return endpoint.setMyProfile(request).map(MyProfileResponse::getUser);
    }

    public Observable<User> updatePhoto(final User user) {
        Observable<User> userObservable;

        // Only a photo whose hasLocal() is true is uploaded; any other user passes unchanged to
        // the child step. A successful upload replaces the user's photo with the server's Photo
        // and sends an analytics event.
        if (user.getPhoto() != null && user.getPhoto().hasLocal()) {
            userObservable = uploadPhoto(user.getPhoto().getLocalPath())
                    .map((Photo photo) -> withPhoto(user, photo))
                    .doOnNext(ProfileService::trackPhotoChange);
        } else {
            userObservable = Observable.just(user);
        }

        // Both branches reach this step, so child photos are uploaded even when the user's own
        // photo is unchanged.
        return withChildPhotos(userObservable);
    }

    private static User withPhoto(User user, Photo photo) {
        user.setPhoto(photo);
        return user;
    }

    private static void trackPhotoChange(User user) {
        new JmEvent()
                .setScreen("My Profile")
                .setCategory("User")
                .setAction("Changed Photo in My Profile")
                .send();
    }

    public Observable<User> withChildPhotos(Observable<User> observable) {
        return observable
                .flatMap(this::uploadChildPhotos);
    }

    // Chains one upload per local child photo; photos without dimensions are cleared
    private Observable uploadChildPhotos(User user) {
        // Starting from the user, one flatMap is added per child with a local photo. Uploads
        // therefore run in list order, each after the previous one emits, and with no local child
        // photos the chain is just the user. getChildren() must be non-null here.
        Observable resultObservable = Observable.just(user);
        for (final Children children : user.getChildren()) {
            if (children.getPhoto() != null && children.getPhoto().hasLocal()) {
                resultObservable = resultObservable.flatMap((Func1<User, Observable>) user2 -> uploadChildPhoto(children, user2));
            } else if (children.getPhoto() == null || children.getPhoto().getDimensions() == null) {
                // This clearing happens while the chain is being built, before any upload runs.
                children.setPhoto(null);
            }
        }
        // selectUser returns its first argument, so the emitted value is always the user passed
        // in, whose children now hold the uploaded photos; a failed upload ends the chain with an
        // error instead.
        return resultObservable.map((Func1<User, User>) user2 -> selectUser(user, user2));
    }

    private Observable uploadChildPhoto(Children children, User user) {
        // The map sets the child's photo and re-emits the same user, so the next link in the chain
        // receives it.
        return uploadPhoto(children.getPhoto().getLocalPath()).map(photo -> withChildPhoto(children, user, photo));
    }

    private static User withChildPhoto(Children children, User user, Photo photo) {
        children.setPhoto(photo);
        return user;
    }

    public Observable<Void> updateGeo(double lat, double lng) {
        UpdateLocationRequest request = new UpdateLocationRequest(new LocationRequest(lat, lng));
        return endpoint.updateGeo(request);
    }

    private Observable<Photo> uploadPhoto(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        return endpoint.uploadPhoto(photoPart).map(ProfileService::photoFrom);
    }

    private static Photo photoFrom(ProfileEndpoint.PhotoResponse photoResponse) {
        return photoResponse.photo;
    }

    public Observable<User> setCurrentGeo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Only the jittered coordinates are sent; the raw latitude and longitude go no further
        // than this method.
        LatLng jitteredLatLng = LocationUtils.jitterLocation(latLng);
        return endpoint.setCurrentGeo(new CurrentLocationRequest(new LocationRequest(jitteredLatLng.latitude, jitteredLatLng.longitude)));
    }

    public Observable<List<SettingsNotification>> getSettingsNotifications() {
        return endpoint.getSettingsNotifications()
                .map(ProfileService::toNotificationList);
    }

    private static List toNotificationList(SettingsNotificationsResponse response) {
        List<SettingsNotification> settingsNotifications = new ArrayList<>();
        for (SettingsNotificationResponse notification : response.getNotifications()) {
            NotificationType type;
            // Types match case-insensitively, so "Marketing" becomes MARKETING. Any other type
            // throws, which the map turns into an error on the Observable instead of a partial
            // list.
            if (notification.getType().equalsIgnoreCase("marketing")) {
                type = NotificationType.MARKETING;
            } else if (notification.getType().equalsIgnoreCase("functional")) {
                type = NotificationType.FUNCTIONAL;
            } else {
                throw new IllegalStateException("can not work with " + notification.getType() + " notification type");
            }
            settingsNotifications.add(new SettingsNotification(notification.getId(), type, notification.getEmail(), notification.getPush()));
        }
        return settingsNotifications;
    }

    public Completable updateSettingsNotification(SettingsNotification notification) {
        // The id travels in the path, so the body holds only the email and push values.
        SettingsNotificationRequest request = new SettingsNotificationRequest(notification.getEmail(), notification.getPush());
        // toCompletable drops the Void item and keeps only completion or error.
        return endpoint.updateSettingsNotification(notification.getId(), request).toCompletable();
    }

    private static SettingsGeneral toSettingsGeneral(SettingsDto dto) {
        // Reads the nested general section three times, so getGeneral() must be non-null.
        return new SettingsGeneral(dto.getGeneral().getTos(),
                dto.getGeneral().getPp(),
                dto.getGeneral().getAnalytics());
    }

    public Observable<SettingsGeneral> getSettingsGeneral() {
        return endpoint.getSettingsGeneral()
                .map(ProfileService::toSettingsGeneral);
    }

    public Completable updateSettingsGeneral(SettingsGeneral settingsGeneral) {
        return endpoint.updateSettingsGeneral(new SettingsGeneralDto(settingsGeneral.getTos(), settingsGeneral.getPp(), settingsGeneral.getAnalytics())).toCompletable();
    }

    public Completable deleteUser(String text) {
        // The text is sent as the user id, wrapped in a UserIdDto inside a DeleteUserDto.
        return endpoint.deleteUser(new DeleteUserDto(new UserIdDto(text))).toCompletable();
    }

    /**
     * Ignores userB and returns userA, so the upload chain emits the original user instance.
     */
    private static User selectUser(User userA, User userB) {
        return userA;
    }

}
