package com.jm.joinmamas.auth.vkontakte.model.usecase;

import android.content.Context;

import com.jm.joinmamas.auth.base.LogoutUsecase;

import unnamed.aif;
import unnamed.asq;

public class VkLogout implements LogoutUsecase {

    private Context context;

    public VkLogout(Context context) {
        this.context = context;
    }

    @Override
    public asq logout() {
        return asq.a(this::logoutIfAuthorized);
    }

    /**
     * Logs out only while a session is present and otherwise does nothing.
     */
    private void logoutIfAuthorized() {
        if(aif.b(context)) {
            aif.c();
        }
    }
}
