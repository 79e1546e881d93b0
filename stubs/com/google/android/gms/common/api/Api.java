// Stand-in for Google Play services base (com.google.android.gms:play-services-base): an API token
// that a GoogleApiClient is built with (e.g. LocationServices.API); it only carries a name.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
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
