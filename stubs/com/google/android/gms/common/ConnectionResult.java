// Stand-in for Google Play services base (com.google.android.gms:play-services-base): the result
// code the app compares against. The stand-in never fails to connect.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
