/*
 * Declares what the matching screen must support: the LceController contract typed by
 * MatchingViewModel and MatchingError. It adds list updates, a progress item and load-more state
 * for paging, opening a user card or chat user info, status errors, and a settings dialog.
 */
package com.jm.joinmamas.matching.ui.view;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.util.List;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface MatchingView extends LceController<MatchingViewModel, MatchingView.MatchingError> {

    /**
     * Error codes for the screen. Five of them carry the ONE_SHOT transition mode; the others have
     * no transition annotation.
     */
    enum MatchingError {
        NO_DATA,
        GENERAL,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        VERSION_OUTDATED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        CHAT_WITH_YOURSELF,
        CONNECTION,
        GOOGLE_NOT_FOUND,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_CONNECTION,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GOOGLE_API_SUSPENDED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        PERMISSION_LOCATION_REQUIRED
    }

    /**
     * Receives the first and last indexes of the range of visible list items.
     */
    void onVisibleRangeChanged(int visibleItemIndexFrom, int visibleItemIndexTo);

    void showUsers(List<UserViewModel> userList);

    void addProgressItem();

    void showUserCard(UserViewModel user, int itemPosition);

    void removeProgressItem();

    void recreateList();

    void showStatusError(StatusErrorWrapper status);

    void finishLoadingMore();

    void showOpenSettingsDialog();

    void startLoadingMore();

    void showChatUserInfo(ChatUserInfoViewModel correspondent);
}
