// Stand-in for Google Play services base (com.google.android.gms:play-services-base): the result of
// a PendingResult carries a Status.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
