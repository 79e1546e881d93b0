/*
 * Persistence contract for models stored by class, plus an event-log upload time and an app launch
 * counter.
 */
package com.jm.joinmamas.storage.storage;

public interface StorageService {

    <T extends BaseModel> void saveModel(T model);

    <T extends BaseModel> T loadModel(Class<T> modelClass);

    <T extends BaseModel> void refreshModel(final T model);

    long getLastEventLogUploadDate();

    void setLastEventLogUploadDate(long uploadDate);

    boolean isRepeatLaunch();

    void incrementLaunchAppCount();


}
