package com.jm.joinmamas.storage.storage;

import com.google.gson.annotations.Expose;

/**
 * A model that a StorageService keeps as JSON under its class name. Setters of subclasses call
 * save(); a model made with new, and never loaded through a StorageService, is kept in memory only.
 */
public abstract class BaseModel {

    /**
     * Transient, so it is never part of the stored JSON.
     */
    private transient StorageService storage;

    /**
     * The class version that wrote the stored JSON; exposed, so models that drop non-exposed
     * fields keep it too.
     */
    @Expose
    private int persistentModelVersion = getModelClassVersion();

    public void setStorage(StorageService storage) {
        this.storage = storage;
    }

    public void save() {
        if (storage != null) {
            storage.saveModel(this);
        }
    }

    public int getPersistentModelVersion() {
        return persistentModelVersion;
    }

    /**
     * Raised by a subclass whose stored form changes; onModelUpgrade then runs on the next load.
     */
    public int getModelClassVersion() {
        return 1;
    }

    public boolean upgradeOnEveryLoad() {
        return false;
    }

    /**
     * Called for a model that has never been stored: it is saved as it starts.
     */
    public void onUpgrade() {
        save();
    }

    /**
     * Called when the stored version differs from the class version; the new version is stored.
     */
    public void onModelUpgrade(int oldVersion, int newVersion) {
        persistentModelVersion = newVersion;
        save();
    }
}
