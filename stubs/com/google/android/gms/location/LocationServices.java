// Stand-in for Google Play services location (com.google.android.gms:play-services-location): the
// entry points. Both APIs are served by LocationManagerBackend, which hands on what Android's
// LocationManager has, so a Robolectric test can set it with ShadowLocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();

    private static final LocationManagerBackend BACKEND = new LocationManagerBackend();

    public static final FusedLocationProviderApi FusedLocationApi = BACKEND;

    public static final SettingsApi SettingsApi = BACKEND;

    private LocationServices() {
    }
}
