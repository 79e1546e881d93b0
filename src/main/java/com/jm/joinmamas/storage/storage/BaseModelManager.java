/*
 * Gives a context-holding manager one model, loaded once from the storage service in the
 * constructor. getModel returns that same instance, which is null when PreferencesStorageService
 * fails to create it.
 */
package com.jm.joinmamas.storage.storage;

import android.content.Context;

public abstract class BaseModelManager<T extends BaseModel> extends BaseManager {
    private final StorageService storageService;
    private T model;

    public BaseModelManager(Context context, StorageService storageService, Class<T> modelClass) {
        super(context);
        this.storageService = storageService;
        model = storageService.loadModel(modelClass);
    }

    public T getModel() {
        return model;
    }
}
