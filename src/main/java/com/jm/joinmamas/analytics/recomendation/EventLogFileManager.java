/*
 * Turns each Event into one JSON line and appends it to event_log.txt in the app's files
 * directory, away from the calling thread. record passes the event through appendEvent on the io
 * scheduler; appendEvent builds the line with toLogLine and writes it with appendToFile.
 * EventLogUploader gets the same file from getEventLogFile and trims it while synchronized on this
 * object, which is the monitor appendToFile also holds.
 */
package com.jm.joinmamas.analytics.recomendation;

import android.content.Context;
import android.util.Base64;

import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.EventLogLineSerializer;
import com.jm.joinmamas.analytics.recomendation.events.payloads.IPayload;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.schedulers.Schedulers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class EventLogFileManager {
    private final File logFile;

    private Gson gson;

    public EventLogFileManager(Context context) {
        this.logFile = new File(context.getFilesDir(), "event_log.txt");

        gson = new GsonBuilder().registerTypeAdapter(EventLogLine.class, new EventLogLineSerializer()).create();
    }

    // The payload is stored as Base64-encoded JSON inside a JSON log line.
    private <T extends IPayload> String toLogLine(Event<T> event) {
        // Base64.DEFAULT inserts newlines; Gson escapes them inside the payload string, so each
        // entry stays on one physical line.
        String payload = Base64.encodeToString(
                gson.toJson(event.getPayload()).getBytes(), Base64.DEFAULT);

        final EventLogLine line = new EventLogLine(event.getName(), event.getTimestamp(), payload);

        return String.format("%1$s\n", gson.toJson(line, EventLogLine.class));
    }

    public <T extends IPayload> void record(Event<T> event) {
        // Returns at once; the write happens later on an io worker.
        Observable.just(event)
                .map(this::appendEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        EventLogFileManager::onRecorded,
                        EventLogFileManager::onRecordError
                );
    }

    private Event appendEvent(Event e) {
        appendToFile(logFile, toLogLine(e));
        return e;
    }

    /**
     * Holds this object's monitor, which EventLogUploader also takes for its trim, so appends and
     * trims never interleave; write errors are printed, not rethrown.
     */
    private synchronized void appendToFile(File file, String content) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file, true)) {
            fileOutputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public File getEventLogFile() {
        return logFile;
    }

    private static void onRecorded(Event e) {}

    private static void onRecordError(Throwable e) {}

    public static class EventLogLine {
        private String name;
        private long timestamp;
        private String severity;
        private String insertId;
        private String payload;

        /**
         * For lines built here, severity is always INFO and insertId is always null.
         */
        public EventLogLine(String name, long timestamp, String payload) {
            this.name = name;
            this.timestamp = timestamp;
            this.severity = "INFO";
            this.insertId = null;
            this.payload = payload;
        }

        public String getName() {
            return name;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSeverity() {
            return severity;
        }

        public String getInsertId() {
            return insertId;
        }

        public String getPayload() {
            return payload;
        }
    }
}
