// Stand-in for Google Play services base (com.google.android.gms:play-services-base): a result that
// is handed to its callback later, on the main looper (see PendingResults).
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
