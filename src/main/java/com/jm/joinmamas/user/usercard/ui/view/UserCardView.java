/*
 * Contract for a user card screen: a load-content-error controller for UserCardViewModel with
 * UserCardError errors and auth features, plus openChat to enter a chat.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import com.jm.joinmamas.base.ui.HasAuthFeatures;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface UserCardView extends LceController<UserCardViewModel, UserCardView.UserCardError>, HasAuthFeatures {

    void openChat(ChatUserInfoViewModel model);

    enum UserCardError {
        GENERAL,
        VERSION_OUTDATED,
        /**
         * Only this error carries a TransitionMode, set to ONE_SHOT; the fragment shows it as a
         * toast.
         */
        @TransitionMode(mode = TransitionType.ONE_SHOT) CHAT_WITH_YOURSELF,
    }

}
