/*
 * Declares the screen contract: LceController callbacks typed with FullUserInfoViewModel and
 * FullUserInfoError, plus showing chat user info and confirming a sent complaint.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.view;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewModel;

import unnamed.LceController;

public interface FullUserInfoView extends LceController<FullUserInfoViewModel, FullUserInfoView.FullUserInfoError> {

    /**
     * Has no constants, so null is the only value of this error type.
     */
    enum FullUserInfoError {

    }

    void showChatUserInfo(ChatUserInfoViewModel chatUserInfoViewModel);

    void showComplaintSent();
}
