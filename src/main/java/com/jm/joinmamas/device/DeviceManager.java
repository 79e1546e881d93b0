/*
 * Keeps this device's Firebase token registered with the server while a user is signed in, and
 * exposes the state as RxJava streams. The constructor watches auth status. Sign-out cleans the
 * stored DeviceModel, and sign-in, or being signed in at start, sends the token through register
 * when it differs from the stored one. register resolves a device id, creates or updates the
 * matching server record, then refreshes the cached device list; unregisterDevice deletes the
 * record. The BehaviorSubjects replay the latest value to each new subscriber.
 */
package com.jm.joinmamas.device;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import com.google.firebase.messaging.RemoteMessage;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.schedulers.Schedulers;

public class DeviceManager extends BaseModelManager<DeviceModel> {

    protected AuthManager authManager;
    DeviceEndpoint endpoint;
    /**
     * These three subjects are seeded in the constructor from the stored model, so a subscriber
     * gets the last saved value at once.
     */
    private BehaviorSubject<String> registrationIdSubject;
    private BehaviorSubject<String> deviceIdSubject;
    private BehaviorSubject<List<Device>> devicesSubject;
    /**
     * Created without a seed, so a subscriber receives nothing until the first push arrives.
     */
    private BehaviorSubject<RemoteMessage> remoteMessagesSubject = BehaviorSubject.create();
    /**
     * The token waiting to be sent. Null means none is pending or it has not been read yet; in
     * that case loadRegistrationId reads it again.
     */
    private String cachedRegistrationId = null;

    public DeviceManager(Context context, StorageService service, AuthManager authManager,
                         DeviceEndpoint endpoint) {
        super(context, service, DeviceModel.class);
        this.authManager = authManager;
        this.endpoint = endpoint;

        registrationIdSubject = BehaviorSubject.create(getModel().registrationId);
        deviceIdSubject = BehaviorSubject.create(getModel().deviceId);
        devicesSubject = BehaviorSubject.create(getModel().latestDevices);

        authManager.getAuthStatusObservable()
                .filter(DeviceManager::negate)
                .subscribe(this::cleanModel, Throwable::printStackTrace);

        // startWith makes the current auth state the first event, so a device already signed in is
        // checked once at start. Example: signed in with token T and stored registrationId T, the
        // filter drops the event and no request is made; with a stored registrationId of null, the
        // event passes and register(T) runs.
        authManager.getAuthStatusObservable()
                .startWith(authManager.isAuthorized())
                .map(this::loadRegistrationId)
                .filter(this::shouldUpdateRegistration)
                .subscribeOn(Schedulers.io())
                .subscribe(this::registerPending, DeviceManager::ignoreRegistrationError);
    }

    private static Boolean negate(Boolean b) {
        return !b;
    }

    private void cleanModel(Boolean ignore) {
        getModel().clean();
    }

    /**
     * Reads from FirebaseInstanceId only when no token is cached, and passes the auth flag through
     * unchanged for the filter that follows.
     */
    private Boolean loadRegistrationId(Boolean flag) {
        if (cachedRegistrationId == null) cachedRegistrationId = FirebaseInstanceId.getInstance().getToken();
        return flag;
    }

    private Boolean shouldUpdateRegistration(Boolean signedIn) {
        return signedIn
                && cachedRegistrationId != null
                && !cachedRegistrationId.equals(getModel().registrationId);
    }

    private void registerPending(Boolean ignore) {
        register(cachedRegistrationId);
    }

    /**
     * When not signed in, the id is only kept as pending, and the constructor's chain sends it on
     * a later signed-in status. When signed in, these steps run in order on an io thread: resolve
     * and publish the device id, write the server record, clear the pending id and publish the
     * registration id, then re-read the device list. Errors go to ignoreSyncError, leaving
     * cachedRegistrationId set.
     */
    public void register(final String registrationId) {
        if (!authManager.isAuthorized()) {
            cachedRegistrationId = registrationId;
            return;
        }
        getDeviceId()
                .map(DeviceManager::identity)
                .doOnNext(this::saveDeviceId)
                .flatMap(s -> (Observable<Void>) syncDevice(registrationId, s))
                .doOnNext(v -> onRegistrationIdSaved(registrationId, v))
                .flatMap(new Func1<Void, Observable<Void>>() {
                    @Override public Observable<Void> call(Void v) {
                        return DeviceManager.this.endpoint.getDevices()
                                .doOnNext(this::cacheDevices)
                                .map(new Func1<DevicesResponse, Void>() {
                                    @Override
                                    public Void call(DevicesResponse response) {
                                        return null;
                                    }
                                });
                    }

                    private void cacheDevices(DevicesResponse response) {
                        getModel().setLatestDevices(response.devices);
                        devicesSubject.onNext(response.devices);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceManager::onSyncComplete, DeviceManager::ignoreSyncError);
    }

    private static void onSyncComplete(Void ignore) {
    }

    private static void ignoreSyncError(Throwable throwable) {
    }

    private void saveDeviceId(String deviceId) {
        getModel().setDeviceId(deviceId);
        deviceIdSubject.onNext(deviceId);
    }

    /**
     * Looks this device up in the server list, and a match goes to updateDeviceRegistration. The
     * POST below runs only when the filter leaves nothing. Building that observable here sends
     * nothing, since Retrofit's observables issue their request on subscription.
     */
    private Observable syncDevice(final String registrationId, final String deviceId) {
        return endpoint.getDevices()
                .map(devicesResponse -> findMatchingDevice(deviceId, registrationId, devicesResponse))
                .filter(DeviceManager::isDeviceNotNull)
                .flatMap(device -> updateDeviceRegistration(registrationId, deviceId, device))
                .switchIfEmpty(endpoint.sendNewDevice(new Device(null, registrationId, deviceId))
                        .doOnNext(v -> saveIds(deviceId, registrationId, v)));
    }

    /**
     * Also caches and publishes the fetched list. Entries are checked in order, and the first one
     * matching either id wins. Example: with [A(device X, reg R), B(device D, reg Q)] and ids D
     * and R, A is returned.
     */
    private Device findMatchingDevice(String deviceId, String registrationId,
                                      DevicesResponse devicesResponse) {
        getModel().setLatestDevices(devicesResponse.devices);
        devicesSubject.onNext(getModel().latestDevices);

        for (Device device : devicesResponse.devices) {
            if (device.deviceId.equals(deviceId)) {
                return device;
            }
            if (device.registrationId.equals(registrationId)) return device;
        }
        return null;
    }

    private static Boolean isDeviceNotNull(Device device) {
        return device != null;
    }

    private Observable updateDeviceRegistration(String registrationId, String deviceId,
                                                Device lastDevice) {
        // Compares the server record with the new ids. When both are equal, no request is needed;
        // otherwise the record is changed in place and sent with a PUT under its server id.
        if (lastDevice.registrationId.equals(registrationId)) {
            if (lastDevice.deviceId.equals(deviceId)) {
                //nothing changed
                getModel().setDeviceId(deviceId);
                getModel().setRegistrationId(registrationId);
                registrationIdSubject.onNext(registrationId);
                // This branch emits a single null and publishes the registration id itself.
                return Observable.just((Void) null);
            } else {
                //device id was renamed
                lastDevice.deviceId = deviceId;
                return endpoint.updateDevice(lastDevice.id, lastDevice)
                        .doOnNext(v -> saveIdsAfterUpdate(deviceId, registrationId, v));
            }
        } else {
            //reg id was changed
            lastDevice.registrationId = registrationId;
            return endpoint.updateDevice(lastDevice.id, lastDevice)
                    .doOnNext(v -> saveIdsAfterRename(deviceId, registrationId, v));
        }
    }

    /**
     * Runs only when the PUT emits, so a failed request leaves the stored ids as they were;
     * saveIdsAfterRename and saveIds follow the same rule.
     */
    private void saveIdsAfterUpdate(String deviceId, String registrationId, Void response) {
        getModel().setDeviceId(deviceId);
        getModel().setRegistrationId(registrationId);
    }

    private void saveIdsAfterRename(String deviceId, String registrationId, Void response) {
        getModel().setDeviceId(deviceId);
        getModel().setRegistrationId(registrationId);
    }

    private void saveIds(String deviceId, String registrationId, Void response) {
        getModel().setDeviceId(deviceId);
        getModel().setRegistrationId(registrationId);
    }

    /**
     * Clearing the pending id makes loadRegistrationId read a fresh token on the next auth event.
     * Because the model now stores this id, the filter skips that token unless it differs.
     */
    private void onRegistrationIdSaved(String registrationId, Void v) {
        cachedRegistrationId = null;
        registrationIdSubject.onNext(registrationId);
    }

    /**
     * Prefers the advertising id and falls back to ANDROID_ID when the lookup throws or returns
     * null. The defaultIfEmpty value is read when this method is called, not on subscription.
     */
    private Observable<String> getDeviceId() {
        return Observable.fromCallable(DeviceManager::fetchAdvertisingId)
                .onErrorReturn(DeviceManager::androidIdFallback)
                .filter(DeviceManager::isNonNullString)
                .defaultIfEmpty(Settings.Secure.getString(JmApp.getInstance()
                        .getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * This lookup blocks; callers subscribe on Schedulers.io() so it stays off the main thread.
     */
    private static String fetchAdvertisingId() throws Exception {
        AdvertisingIdClient.Info adInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(JmApp.getInstance());
        if (adInfo != null) {
            return adInfo.getId();
        } else {
            return null;
        }
    }

    private static String androidIdFallback(Throwable throwable) {
        return Settings.Secure.getString(JmApp.getInstance()
                .getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static Boolean isNonNullString(String id) {
        return id != null;
    }

    private String getCurrentToken(Boolean flag) {
        return authManager.getToken();
    }

    private static String identity(String v) {
        return v;
    }

    private static void ignoreRegistrationError(Throwable throwable) {
    }

    /**
     * Emits the current token first, then the token after each auth status change.
     */
    public Observable<String> getAuthTokenChanges() {
        return authManager.getAuthStatusObservable()
                .map(this::getCurrentToken)
                .startWith(authManager.getToken());
    }

    public Observable<String> getRegistrationIdChanges() {
        return registrationIdSubject.asObservable();
    }

    public Observable<String> getDeviceIds() {
        return deviceIdSubject.asObservable();
    }

    public Observable<List<Device>> getDevices() {
        return devicesSubject.asObservable();
    }

    public Observable<RemoteMessage> getRemoteMessages() {
        return remoteMessagesSubject.asObservable();
    }

    /**
     * Called by JmFirebaseMessagingService for every push it receives, so the device screen can log it.
     */
    public void onRemoteMessageReceived(RemoteMessage remoteMessage) {
        remoteMessagesSubject.onNext(remoteMessage);
    }

    /**
     * Nothing happens until the caller subscribes. Results arrive on the main thread, and if no
     * record matches, the sequence completes without emitting.
     */
    public Observable<Void> unregisterDevice() {
        return getDeviceId().doOnNext(this::saveDeviceIdAndNotify)
                .flatMap(this::deleteDeviceFor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void saveDeviceIdAndNotify(String deviceId) {
        getModel().setDeviceId(deviceId);
        deviceIdSubject.onNext(deviceId);
    }

    private Observable deleteDeviceFor(final String deviceId) {
        return endpoint.getDevices()
                .map(devicesResponse -> findDeviceByDeviceId(deviceId, devicesResponse))
                .filter(DeviceManager::isDeviceFound)
                .flatMap(this::deleteIfHasId);
    }

    /**
     * Runs on unregisterDevice's io thread. It deletes the Firebase instance id first, even when
     * no record matches, and it matches on device id only.
     */
    private Device findDeviceByDeviceId(String deviceId, DevicesResponse devicesResponse) {
        deleteInstanceId();
        getModel().setLatestDevices(devicesResponse.devices);
        devicesSubject.onNext(getModel().latestDevices);

        for (Device device : devicesResponse.devices) {
            if (device.deviceId.equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    private static Boolean isDeviceFound(Device device) {
        return device != null;
    }

    /**
     * A record without a server id cannot be addressed by DELETE, so it gives an empty sequence.
     */
    private Observable deleteIfHasId(Device device) {
        return device.id != null ? endpoint.deleteDevice(device.id) : Observable.empty();
    }

    /**
     * Exceptions are printed and swallowed, so a failed delete does not stop the unregister chain.
     */
    private void deleteInstanceId() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
