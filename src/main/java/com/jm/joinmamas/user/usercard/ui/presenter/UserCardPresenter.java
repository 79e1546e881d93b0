/*
 * Presenter contract for the user card view, adding a chat-start action to the MVP presenter
 * lifecycle.
 */
package com.jm.joinmamas.user.usercard.ui.presenter;

import com.jm.joinmamas.user.usercard.ui.view.UserCardView;

import unnamed.MvpPresenter;

public interface UserCardPresenter extends MvpPresenter<UserCardView> {
    void startChat();
}
