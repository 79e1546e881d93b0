/*
 * View state holding a pending VK auth result. setStatePassAuthResult records a result when no
 * view is attached. attachView delivers it to the next view once and then resets the flag.
 * writeState and readState save and restore the flag and the result in the same order, so the
 * pending result survives serialization.
 */
package com.jm.joinmamas.auth.vkontakte.ui.bus;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.vkontakte.ui.VkView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class VkViewState extends MvpViewState<VkView.VkViewModel, VkView.VkError, VkView> {

    private AuthResult authResult;

    /**
     * authState takes only these two values: nothing pending, or a result waiting.
     */
    private static final int STATE_NOTHING = 0;
    private static final int STATE_AUTH_RESULT = 1;

    private int authState = STATE_NOTHING;

    public VkViewState(PresenterProvider presenterProvider) {
        super(presenterProvider);
    }

    public void setStatePassAuthResult(AuthResult authResult) {
        authState = STATE_AUTH_RESULT;
        this.authResult = authResult;
        onStateChanged();
    }

    @Override
    public void attachView(VkView view) {
        super.attachView(view);
        // deliver a pending result once, then clear it
        if(authState == STATE_AUTH_RESULT) {
            view.onAuthResult(authResult);
            // The flag is reset but authResult is still referenced, so it is serialized again. A
            // later attach does not redeliver it.
            authState = STATE_NOTHING;
        }
    }

    @Override
    public void writeState(ObjectOutputStream stream) throws IOException {
        super.writeState(stream);
        // The int is boxed to Integer here; readState unboxes it with the cast. The read order
        // must match this write order.
        stream.writeObject(authState);
        stream.writeObject(authResult);
    }

    @Override
    public void readState(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        super.readState(stream);
        // Reading in any other order than writeState's would fail the casts with a
        // ClassCastException.
        authState = (int) stream.readObject();
        authResult = (AuthResult) stream.readObject();
    }
}
