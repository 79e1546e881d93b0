/*
 * Retrofit call that POSTs one multipart part to ml_logs and emits the parsed response through an
 * Observable.
 */
package com.jm.joinmamas.analytics.recomendation;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import rx.Observable;

public interface EventLogEndpoint {
    @Multipart @POST("ml_logs") Observable<Object> uploadEventLog(@Part MultipartBody.Part file);
}
