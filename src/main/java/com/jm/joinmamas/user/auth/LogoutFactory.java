/*
 * Maps a stored login type code to the matching provider logout use case, built with the held
 * Context.
 */
package com.jm.joinmamas.user.auth;

import android.content.Context;

import com.jm.joinmamas.auth.base.LogoutUsecase;
import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;
import com.jm.joinmamas.auth.vkontakte.model.usecase.VkLogout;

public class LogoutFactory {

    private Context context;

    public LogoutFactory(Context context) {
        this.context = context;
    }

    public LogoutUsecase getByType(int type) {
        // The codes match the 1 and 2 used at login. Any other code throws, and each call returns
        // a new instance.
        switch (type) {
            case 1: return new FacebookLogout(context);
            case 2: return new VkLogout(context);
            default: throw new IllegalArgumentException("type");
        }
    }
}
