/*
 * Logout use case for VK. It returns a Completable whose work runs only once subscribed. At that
 * point it tries to restore a stored VK session from the context and logs out only if one exists.
 */
package com.jm.joinmamas.auth.vkontakte.model.usecase;

import android.content.Context;

import com.jm.joinmamas.auth.base.LogoutUsecase;

import com.vk.sdk.VKSdk;
import rx.Completable;

public class VkLogout implements LogoutUsecase {

    private Context context;

    public VkLogout(Context context) {
        this.context = context;
    }

    @Override
    public Completable logout() {
        return Completable.fromAction(this::logoutIfAuthorized);
    }

    private void logoutIfAuthorized() {
        // Only an active restored session is logged out; with no session the Completable just
        // completes.
        if(VKSdk.wakeUpSession(context)) {
            VKSdk.logout();
        }
    }
}
