/*
 * Sits between the chat presenter and the chat view, implementing both interfaces so that each
 * side can talk to it in place of the other. Presenter-facing calls (scrolling, sending, resending
 * and the initial load) are forwarded unchanged to getPresenter(). The one view-facing call,
 * setInputText, goes to the currently attached view, or is kept in the shared ChatViewState while
 * no view is attached.
 */
package com.jm.joinmamas.chat.communication;

import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.view.ChatView;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewState;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;

import unnamed.PresenterViewBus;

public class ChatCommunicationBus
        extends PresenterViewBus<ChatViewModel,
        ChatView.ChatError,
        ChatView,
        ChatPresenter,
        ChatViewState>
        implements ChatPresenter, ChatView {

    public ChatCommunicationBus(ChatPresenter presenter,
                                ChatViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onScrolled(int firstVisibleItem, int lastVisibleItem) {
        getPresenter().onScrolled(firstVisibleItem, lastVisibleItem);
    }

    @Override
    public void sendMessage(String input) {
        getPresenter().sendMessage(input);
    }

    @Override
    public void resendMessage(MessageViewModel item) {
        getPresenter().resendMessage(item);
    }

    @Override
    public void loadInitialMessages() {
        getPresenter().loadInitialMessages();
    }

    @Override
    public void setInputText(String text) {
        // getView() is read once into a local, so the null check and the call use the same
        // reference.
        final ChatView view = getView();
        if (view != null) {
            view.setInputText(text);
        } else {
            // No view attached: keep the text in the view state until one is
            viewState.setStateIceBreaker(text);
        }
    }
}
