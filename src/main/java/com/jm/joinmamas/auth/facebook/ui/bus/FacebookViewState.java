/*
 * Remembers one authentication result that could not be shown, delivers it when a view next
 * attaches, and saves that pending result along with the rest of the view state.
 */
package com.jm.joinmamas.auth.facebook.ui.bus;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.ui.model.FacebookViewModel;
import com.jm.joinmamas.auth.facebook.ui.view.FacebookView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class FacebookViewState extends MvpViewState<FacebookViewModel, FacebookView.FacebookError, FacebookView> {

    private AuthResult authResult;
    /**
     * 1 means authResult is waiting to be shown, and 0 means nothing is pending.
     */
    private int authState = 0;

    public FacebookViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    public void setStatePassAuthResult(AuthResult facebookAuthResult) {
        authState = 1;
        authResult = facebookAuthResult;
        onStateChanged();
    }

    @Override
    public void attachView(FacebookView mvpView) {
        super.attachView(mvpView);
        if (authState == 1) {
            mvpView.showResult(authResult);
            // Resetting to 0 after delivery makes each stored result reach a view only once.
            authState = 0;
        }
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
        // The state is written first and the result second, and readState must read them back in
        // that same order.
        out.writeObject(authState);
        out.writeObject(authResult);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
        authState = (int) in.readObject();
        authResult = (AuthResult) in.readObject();
    }
}
