/*
 * Exposes the stored intro model's shown flag: it binds the base storage manager to IntroModel,
 * and reads or sets the flag through getModel.
 */
package com.jm.joinmamas.intro.model;

import android.content.Context;

import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;

public class IntroManager extends BaseModelManager<IntroModel> {
    public IntroManager(Context context, StorageService storageService) {
        super(context, storageService, IntroModel.class);
    }

    public boolean isIntroShown() {
        return getModel().isIntroShown();
    }

    /**
     * The flag is set through IntroModel's setter, which also calls save.
     */
    public void markIntroShown() {
        getModel().setIntroShown(true);
    }
}
