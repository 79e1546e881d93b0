package com.jm.joinmamas.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.Expose;
import com.jm.joinmamas.storage.storage.BaseModel;
import com.jm.joinmamas.storage.storage.HasNonSerializableFields;
import com.jm.joinmamas.storage.storage.PreferencesStorageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesStorageServiceTest {

    public static class NoteModel extends BaseModel {
        String note;

        void setNote(String note) {
            this.note = note;
            save();
        }
    }

    @HasNonSerializableFields
    public static class CacheModel extends BaseModel {
        @Expose
        int offset;
        Object memoryOnly;
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aModelSavedBySetterIsReadBackByANewService() {
        NoteModel model = new PreferencesStorageService(context).loadModel(NoteModel.class);
        model.setNote("hello");

        NoteModel loaded = new PreferencesStorageService(context).loadModel(NoteModel.class);
        assertEquals("hello", loaded.note);
    }

    @Test
    public void modelsMarkedWithNonSerializableFieldsKeepOnlyExposedOnes() {
        PreferencesStorageService service = new PreferencesStorageService(context);
        CacheModel model = service.loadModel(CacheModel.class);
        model.offset = 40;
        model.memoryOnly = "cached";
        service.saveModel(model);

        CacheModel loaded = service.loadModel(CacheModel.class);
        assertEquals(40, loaded.offset);
        assertNull(loaded.memoryOnly);
    }

    @Test
    public void obscuredStorageReadsBackWhatItKeepsOutOfSight() {
        new ObscuredStorage(context, "acc").putString("tkn", "secret-token");
        new ObscuredStorage(context, "acc").putInt("type", 2);

        ObscuredStorage storage = new ObscuredStorage(context, "acc");
        assertEquals("secret-token", storage.getString("tkn", null));
        assertEquals(2, storage.getInt("type", -1));
        assertEquals(-1, storage.getInt("missing", -1));

        SharedPreferences raw = context.getSharedPreferences("acc", Context.MODE_PRIVATE);
        assertNotNull(raw.getString("tkn", null));
        assertFalse(raw.getString("tkn", "").contains("secret"));
    }
}
