/*
 * Manager for the persisted UserActivityModel. It passes the model class to BaseModelManager and
 * adds nothing else.
 */
package com.jm.joinmamas.user.model.activity;

import android.content.Context;

import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;

public class UserActivityManager extends BaseModelManager<UserActivityModel> {

    public UserActivityManager(Context context, StorageService storageService) {
        super(context, storageService, UserActivityModel.class);
    }
}
