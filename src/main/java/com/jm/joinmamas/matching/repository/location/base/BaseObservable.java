/*
 * Wraps a GoogleApiClient connection as an RxJava subscription source, and each subscriber gets
 * its own client built with the APIs given to the constructor. subscribe first checks both
 * location permissions. It then builds a client whose callbacks are bound to that subscriber,
 * connects it, and registers a disconnect to run on unsubscribe. When the connection succeeds, the
 * callbacks hand the connected client to the subclass's observeLocation. A suspended or failed
 * connection becomes an error on the same subscriber, and subclasses can release resources in
 * onBeforeDisconnect before the client disconnects.
 */
package com.jm.joinmamas.matching.repository.location.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jm.joinmamas.matching.repository.location.exceptions.GoogleAPIConnectionException;
import com.jm.joinmamas.matching.repository.location.exceptions.GoogleAPIConnectionSuspendedException;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationPermissionRequiredException;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;
import android.support.v4.content.ContextCompat;

public abstract class BaseObservable<T> implements Observable.OnSubscribe {
    /**
     * Every client built by createClient gets all of these APIs added.
     */
    private final List<Api<? extends Api.ApiOptions.NotRequiredOptions>> apis;
    protected final Context context;

    @Override
    public void call(Object o) {
        // Any argument that is not an Subscriber throws ClassCastException here.
        subscribe((Subscriber) o);
    }

    @SafeVarargs
    protected BaseObservable(Context context, Api<? extends Api.ApiOptions.NotRequiredOptions>... apis){
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.apis = Arrays.asList(apis);
    }

    public void subscribe(Subscriber<? super T> subscriber) {
        // Coarse and fine permission must both be granted; if either is missing, the subscriber
        // gets an error and no client is created.
        if (!hasLocationPermissions()) {
            subscriber.onError(new LocationPermissionRequiredException());
            return;
        }

        GoogleApiClient client = createClient(subscriber);

        try {
            // connect is asynchronous, and the outcome arrives through
            // ApiClientConnectionCallbacks. Only exceptions thrown synchronously are caught here,
            // and the disconnect hook below is still registered after such an error.
            client.connect();
        } catch (Throwable e) {
            subscriber.onError(e);
        }

        // Disconnect the client when the subscriber unsubscribes
        subscriber.add(Subscriptions.create(() -> disconnectClient(client)));
    }

    private void disconnectClient(GoogleApiClient client) {
        // A client that is neither connected nor connecting is left alone, so onBeforeDisconnect
        // runs only while there is a live or pending connection to release.
        if (client.isConnected() || client.isConnecting()) {
            onBeforeDisconnect(client);
            client.disconnect();
        }
    }

    /**
     * Empty by default; subclasses override it to stop work on the client before it is
     * disconnected.
     */
    protected void onBeforeDisconnect(GoogleApiClient client) {

    }

    /**
     * Called from onConnected with the connected client; anything it throws is caught there and
     * sent to the observer as an error.
     */
    protected abstract void observeLocation(GoogleApiClient client, Observer<? super T> observer) throws SecurityException;

    protected GoogleApiClient createClient(Subscriber<? super T> subscriber) {
        // One callbacks object acts as both the connection listener and the failure listener for
        // this subscriber's client.
        ApiClientConnectionCallbacks callbacks =
                new ApiClientConnectionCallbacks(subscriber);

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);

        for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
            builder.addApi(api);
        }

        GoogleApiClient client = builder
                .addConnectionCallbacks(callbacks)
                .addOnConnectionFailedListener(callbacks)
                .build();

        // The callbacks need the client they were registered on, so it is set right after build
        // and before subscribe calls connect, ahead of any onConnected call.
        callbacks.setClient(client);

        return client;
    }

    private boolean hasLocationPermissions() {
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean isPermissionGranted(String permissionName) {
        return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One instance per subscriber; it routes that client's connection events to that subscriber
     * only.
     */
    class ApiClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener {

        private final Observer<? super T> observer;
        /**
         * Not final, because the client can only be built after this object exists to be passed to
         * the builder.
         */
        private GoogleApiClient client;

        private ApiClientConnectionCallbacks(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onConnected(Bundle bundle) {
            try {
                // Throwable is caught so that even errors from the subclass reach the observer
                // instead of escaping the connection callback.
                observeLocation(client, observer);
            } catch (Throwable e) {
                observer.onError(e);
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            // The suspension cause code is passed into the error unchanged.
            observer.onError(new GoogleAPIConnectionSuspendedException(i));
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            // The ConnectionResult is kept in the error, so the receiver can inspect why the
            // connection failed.
            observer.onError(new GoogleAPIConnectionException("Error connecting to GoogleApiClient.", connectionResult));
        }

        public void setClient(GoogleApiClient client) {
            this.client = client;
        }
    }
}
