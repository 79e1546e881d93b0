/*
 * View contract for VK login, built on an LCE controller. Its content is VkViewModel and its
 * errors are VkError. It adds onAuthResult for successful logins and a Listener interface that a
 * parent uses to receive outcomes.
 */
package com.jm.joinmamas.auth.vkontakte.ui;

import com.jm.joinmamas.auth.base.AuthResult;

import java.io.Serializable;

import unnamed.Emptyable;
import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface VkView extends LceController<VkView.VkViewModel, VkView.VkError> {

    enum VkError {
        @TransitionMode(mode = TransitionType.ONE_SHOT) GENERAL
    }

    void onAuthResult(AuthResult authResult);

    class VkViewModel implements Emptyable, Serializable {
        @Override
        public boolean isEmpty() {
            // Always false, so this model is never treated as empty.
            return false;
        }
    }

    /**
     * Implemented by a parent fragment that wants VK login outcomes; VkFragment picks it up in
     * onCreate.
     */
    interface Listener {

        void onAuthSuccess(AuthResult authResult);

        void onAuthError();
    }
}
