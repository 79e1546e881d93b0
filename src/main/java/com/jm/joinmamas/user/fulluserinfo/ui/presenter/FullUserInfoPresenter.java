/*
 * Presenter contract for the full user info screen, adding complaint sending and chat opening to
 * the MVP presenter bound to FullUserInfoView.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.presenter;

import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoView;

import unnamed.MvpPresenter;

public interface FullUserInfoPresenter extends MvpPresenter<FullUserInfoView> {

    void complain(int id, String message);

    void openChat();
}
