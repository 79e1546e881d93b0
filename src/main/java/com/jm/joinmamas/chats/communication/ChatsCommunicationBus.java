/*
 * Sits between the chats screen and its presenter and implements both interfaces. User actions
 * (chat click, load, open from push) are forwarded straight to the wrapped presenter. Navigation
 * back toward the screen goes through the base class's navigation resolver. The presenter and view
 * state given to the constructor are both handed to the base class.
 */
package com.jm.joinmamas.chats.communication;

import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.view.ChatsView;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewState;

import unnamed.PresenterViewBus;

public class ChatsCommunicationBus extends PresenterViewBus<ChatsViewModel, ChatsView.ChatsError, ChatsView, ChatsPresenter, ChatsViewState>
        implements ChatsPresenter, ChatsView {

    public ChatsCommunicationBus(ChatsPresenter presenter, ChatsViewState chatsViewState) {
        super(presenter, chatsViewState);
    }

    @Override
    public void onChatClicked(ChatViewModel viewModel) {
        getPresenter().onChatClicked(viewModel);
    }

    @Override
    public void loadChats() {
        getPresenter().loadChats();
    }

    @Override
    public void openChatFromPush(String chatId) {
        getPresenter().openChatFromPush(chatId);
    }

    @Override
    public void openChat(ChatViewModel viewModel) {
        // The view is not called directly. The method reference and the view model are handed to
        // the base class's navigation resolver, which is left to invoke openChat on its side.
        getNavigationResolver().dispatch(ChatsView::openChat, viewModel);
    }
}
