/*
 * Sits between the user card view and its presenter, implementing both interfaces so each side
 * calls the bus rather than the other directly. Presenter calls such as starting a chat are
 * forwarded straight to the wrapped presenter. View calls such as opening a chat go through the
 * base class's navigation resolver.
 */
package com.jm.joinmamas.user.usercard.communication;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.user.usercard.ui.presenter.UserCardPresenter;
import com.jm.joinmamas.user.usercard.ui.view.UserCardView;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewModel;
import com.jm.joinmamas.user.usercard.ui.viewmodel.UserCardViewState;

import unnamed.PresenterViewBus;

public class UserCardCommunicationBus extends PresenterViewBus<UserCardViewModel,
        UserCardView.UserCardError, UserCardView,
        UserCardPresenter, UserCardViewState> implements UserCardPresenter, UserCardView {

    public UserCardCommunicationBus(UserCardPresenter userCardPresenter, UserCardViewState viewState) {
        super(userCardPresenter, viewState);
    }

    @Override
    public void startChat() {
        getPresenter().startChat();
    }

    @Override
    public void openChat(ChatUserInfoViewModel chatUserInfo) {
        // Routed through the navigation resolver as a method reference plus its argument instead
        // of calling a view directly.
        getNavigationResolver().dispatch(UserCardView::openChat, chatUserInfo);
    }
}
