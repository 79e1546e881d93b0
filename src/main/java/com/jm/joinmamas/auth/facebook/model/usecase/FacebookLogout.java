package com.jm.joinmamas.auth.facebook.model.usecase;

import android.content.Context;

import com.jm.joinmamas.auth.base.LogoutUsecase;

import unnamed.asq;
import unnamed.nl;
import unnamed.nz;
import unnamed.ta;

public class FacebookLogout implements LogoutUsecase {

    private final Context context;

    public FacebookLogout(Context context) {
        this.context = context;
    }

    @Override
    public asq logout() {
        // Nothing is cleared until the returned value is subscribed; FacebookManager.logout() does
        // that.
        return asq.a(FacebookLogout.this::clearSession);
    }

    private void clearSession() {
        // nz.a(context) runs only when nz.a() is false, and always before the two clearing calls.
        if (!nz.a()) {
            nz.a(context);
        }
        ta.d().e();
        nl.a(null);
    }
}
