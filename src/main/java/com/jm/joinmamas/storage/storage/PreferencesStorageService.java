/*
 * Keeps each model as Gson JSON in one private preferences file, keyed by the model's class name,
 * alongside a last upload time and a launch count. loadModel builds a model from stored JSON or
 * creates a fresh one, attaches this service as its storage and runs its upgrade hooks.
 * refreshModel re-reads stored JSON into an existing instance. Classes marked
 * HasNonSerializableFields are saved and loaded with only their Expose-annotated fields.
 */
package com.jm.joinmamas.storage.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Type;

import com.google.gson.InstanceCreator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class PreferencesStorageService implements StorageService {

    private final SharedPreferences preferences;

    public PreferencesStorageService(Context context) {
        // The file is named after the runtime class, so a subclass gets a separate file.
        preferences = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    protected SharedPreferences getPreferences() {
        return preferences;
    }

    private <T extends BaseModel> Gson createSerializer(Class<T> aClass) {
        HasNonSerializableFields s = aClass.getAnnotation(HasNonSerializableFields.class);
        GsonBuilder gsonBuilder = createGsonBuilder();
        if (s != null) {
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        }
        return gsonBuilder.create();
    }

    @Override
    public <T extends BaseModel> void saveModel(T model) {
        String json = createSerializer(model.getClass()).toJson(model);
        // commit() writes synchronously and reports failure, which is logged here.
        if (!getPreferences().edit().putString(model.getClass().getName(), json).commit())
            Log.e("ERROR", "save: Model cannot be saved " + model.getClass().getName());
    }

    @Override
    public <T extends BaseModel> T loadModel(Class<T> modelClass) {
        String json = getPreferences().getString(modelClass.getName(), "");
        Log.d("LOAD", modelClass.getName() + " " + json);
        T model;
        // A missing key yields the empty default, which leads to creating a new instance.
        if (!json.isEmpty()) {
            model = createSerializer(modelClass).fromJson(json, modelClass);
            model.setStorage(this);
            // onModelUpgrade runs when the versions differ, for example stored 1 and class 2 calls
            // onModelUpgrade(1, 2). It also runs on every load when the model asks for that.
            if (model.getPersistentModelVersion() != model.getModelClassVersion() || model.upgradeOnEveryLoad()) {
                model.onModelUpgrade(model.getPersistentModelVersion(), model.getModelClassVersion());
            }
        } else {
            model = null;
            try {
                // This needs an accessible no-argument constructor; if instantiation fails, the
                // exception is printed and null is returned.
                model = modelClass.newInstance();
                model.setStorage(this);
                model.onUpgrade();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return model;
    }


    @Override
    public <T extends BaseModel> void refreshModel(final T model) {
        String savedModelJson = getPreferences().getString(model.getClass().getName(), "");
        if (!savedModelJson.isEmpty()) {
            // Deserialize into the existing instance instead of creating a new one
            createGsonBuilder().registerTypeAdapter(model.getClass(), new InstanceCreator<T>() {
                @Override
                public T createInstance(Type type) {
                    return model;
                }
            }).create().fromJson(savedModelJson, model.getClass());
            if (model.getPersistentModelVersion() != model.getModelClassVersion()) {
                model.onModelUpgrade(model.getPersistentModelVersion(), model.getModelClassVersion());
            }
        } else
            model.onUpgrade();
    }

    private GsonBuilder createGsonBuilder() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    @Override
    public long getLastEventLogUploadDate() {
        // -1 means no upload time has been stored.
        return this.preferences.getLong("EVENT_LOG_FILE_UPLOAD_DATE", -1);
    }

    @Override
    public void setLastEventLogUploadDate(long uploadDate) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong("EVENT_LOG_FILE_UPLOAD_DATE", uploadDate);

        editor.apply();
    }

    private int getLaunchAppCount() {
        return preferences.getInt("LAUNCH_APP_COUNT", 0);
    }

    @Override
    public boolean isRepeatLaunch() {
        // True only once the stored count reaches 2; with the default 0 or a count of 1 it is
        // false.
        return getLaunchAppCount() > 1;
    }

    @Override
    public void incrementLaunchAppCount() {
        int count = getLaunchAppCount() + 1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LAUNCH_APP_COUNT", count);
        editor.apply();
    }
}
