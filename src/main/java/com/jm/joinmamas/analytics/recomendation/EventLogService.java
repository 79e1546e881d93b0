package com.jm.joinmamas.analytics.recomendation;

import java.io.File;

import unnamed.aor;
import unnamed.aos;
import unnamed.aox;
import unnamed.asu;

public class EventLogService {
    private EventLogEndpoint endpoint;

    public EventLogService(EventLogEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Uploads under the multipart field name "file" and keeps the local file name. This method
     * does not check that the file exists.
     */
    public asu<Object> upload(File logFile) {
        aox requestLogFile = aox.create(
                aor.a("text"), logFile);

        final aos.b file =
                aos.b.a("file", logFile.getName(), requestLogFile);

        return endpoint.uploadEventLog(file);
    }
}
