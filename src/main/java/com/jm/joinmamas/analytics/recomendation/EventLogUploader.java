package com.jm.joinmamas.analytics.recomendation;

import android.util.Log;

import com.jm.joinmamas.storage.storage.StorageService;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

import rx.schedulers.Schedulers;

public class EventLogUploader {
    private final EventLogService service;

    private final StorageService storageService;
    private final EventLogFileManager fileManager;

    public EventLogUploader(
            EventLogService service,
            StorageService storageService,
            EventLogFileManager fileManager) {
        this.service = service;
        this.storageService = storageService;
        this.fileManager = fileManager;
    }

    /**
     * No file means nothing has been appended since it was created, or since a successful upload
     * deleted it.
     */
    private void uploadFile(File file) {
        if (!file.exists()) {
            return;
        }

        // Lines appended while the upload runs lie beyond this length and are kept.
        long sentLength = file.length();
        service.upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        o -> this.onUploaded(file, sentLength),
                        EventLogUploader::logUploadError
                );
    }

    /**
     * The date is stored and the sent lines deleted only on success; lines appended meanwhile stay
     * for the next upload. After a failure the file keeps its lines and is sent again on the next
     * stale check.
     */
    private void onUploaded(File file, long sentLength) {
        storageService.setLastEventLogUploadDate(new Date().getTime());
        synchronized (fileManager) {
            if (file.length() <= sentLength) {
                file.delete();
                return;
            }
            try (RandomAccessFile log = new RandomAccessFile(file, "rw")) {
                byte[] rest = new byte[(int) (log.length() - sentLength)];
                log.seek(sentLength);
                log.readFully(rest);
                log.setLength(0);
                log.write(rest);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void logUploadError(Throwable throwable) {
        Log.d("", "");
    }

    /**
     * -1 means never uploaded. Otherwise the log uploads once more than 24*60*60*1000 = 86,400,000
     * ms have passed since the last successful upload.
     */
    public void uploadIfStale() {
        long lastUploadDate = storageService.getLastEventLogUploadDate();
        if (lastUploadDate == -1 || (new Date().getTime() - lastUploadDate) > (24 * 60 * 60 * 1000)) {
            uploadFile(fileManager.getEventLogFile());
        }
    }
}
