// Stand-in for Google Play services base (com.google.android.gms:play-services-base): an API token
// that a GoogleApiClient is built with (e.g. LocationServices.API); it carries nothing.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    public Api() {
    }

    public interface ApiOptions {

        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
