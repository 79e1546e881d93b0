/*
 * Wraps a log file as a text/plain multipart form field named file, keeping the file's own name,
 * and sends it through EventLogEndpoint.
 */
package com.jm.joinmamas.analytics.recomendation;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class EventLogService {
    private EventLogEndpoint endpoint;

    public EventLogService(EventLogEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Observable<Object> upload(File logFile) {
        RequestBody requestLogFile = RequestBody.create(
                MediaType.parse("text/plain"), logFile);

        final MultipartBody.Part file =
                MultipartBody.Part.createFormData("file", logFile.getName(), requestLogFile);

        // Nothing is sent until someone subscribes, and the request body reads the file only at
        // that point.
        return endpoint.uploadEventLog(file);
    }
}
