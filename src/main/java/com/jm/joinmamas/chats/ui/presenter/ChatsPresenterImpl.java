/*
 * Presents the chat list. loadChats takes chat responses from ChatManager, maps them to row
 * models, sets each row's read flag from the latest seen message, stores them in one shared
 * ChatsViewModel and pushes that model to the view. init starts a load, asks the manager to
 * refresh, and subscribes to last-message updates for the active chat; these patch the matching
 * row in that same model. The view callbacks use view and errorHandler, which only attachView
 * sets. detachView nulls the view, while destroy clears the subscriptions.
 */
package com.jm.joinmamas.chats.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.base.CheckViewModelOperator;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chats.ui.view.ChatsView;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapper;
import com.jm.joinmamas.matching.ui.interactor.exceptions.BaseErrorMapper;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.error.HandleError;
import com.jm.joinmamas.utils.rx.SwallowErrorSubscriber;

import java.util.List;

import unnamed.Acceptor;
import unnamed.RxTransformers;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatsPresenterImpl implements Acceptor<ChatsViewModel>, ChatsPresenter {

    /**
     * Set by attachView and cleared by detachView; every view callback in this class reads it.
     */
    ChatsView view;
    /**
     * Holds the load and live-update subscriptions so destroy can drop them together; clear leaves
     * it usable for later additions.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The single model shared by loadChats and the live-update stream: both change its chat list
     * in place and hand the same object to the view.
     */
    private ChatsViewModel viewModel;
    private ChatsMapper mapper;
    private HandleError<ChatsView.ChatsError> errorHandler;
    private final ChatManager chatManager;


    public ChatsPresenterImpl(ChatsMapper chatsMapper, ChatManager chatManager) {
        this.mapper = chatsMapper;
        // Starts with a fresh model so accept has something to keep when it is given null.
        viewModel = new ChatsViewModel();
        this.chatManager = chatManager;
    }

    @Override
    public void accept(ChatsViewModel consumed) {
        // A null argument keeps the current model instead of replacing it.
        this.viewModel = consumed == null ? viewModel : consumed;
    }

    @Override
    public void saveState(Bundle savedState) {

    }

    @Override
    public void init(Bundle params, Bundle savedState) {
        // The screen event is sent only on a fresh start, not when the screen is recreated from
        // saved state.
        if (savedState == null) {
            new JmEvent()
                    .setScreen("chats")
                    .send();
        }

        loadChats();
        // The load subscription is added before the refresh is requested.
        chatManager.refreshChats();

        // Emissions pair a chat id with the newest message of the active chat. Null pairs are
        // dropped, the rest patch viewModel on the main thread, and the whole model is shown
        // again.
        subscriptions.add(chatManager.getActiveChatLastNewMessageObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(l -> isPairPresent(l))
                .map(l -> applyLastMessage(l))
                .subscribe(new SwallowErrorSubscriber<ChatsViewModel>() {
                    @Override
                    public void onNext(ChatsViewModel data) {
                        showData(data);
                    }

                    public void showData(ChatsViewModel data) {
                        view.setData(data);
                        view.showContent();
                    }

                    @Override
                    public String getTag() {
                        return "ChatsPresenter";
                    }
                }));

    }

    /**
     * Filter predicate: only non-null pairs reach applyLastMessage, which reads pair.first and
     * pair.second without further checks.
     */
    private static Boolean isPairPresent(Pair l) {
        return l != null;
    }

    /**
     * Every row whose id equals pair.first takes the message and is marked read. The list is
     * edited in place and set back, so the returned model is the shared viewModel. Example: a row
     * last updated at 10:00 takes a message stamped 10:00 or 10:05 but ignores one stamped 9:59; a
     * row with no last time takes any message.
     */
    private ChatsViewModel applyLastMessage(Pair pair) {
        List<ChatViewModel> chatViewModels = viewModel.getChats();

        for (ChatViewModel chat : chatViewModels) {
            if (pair.first.equals(chat.getChatId())) {
                // The raw Pair carries the message as an Object, so it is cast here.
                MessageModel message = (MessageModel) pair.second;

                // Only a message not older than the chat's last known one updates it
                if (chat.getLastMessageAt() == null ||
                        message.getTimestamp().after(chat.getLastMessageAt()) ||
                        message.getTimestamp().equals(chat.getLastMessageAt()) ) {
                    // A row touched by a message from the active chat counts as read.
                    chat.setRead(true);
                    chat.setLastMessageBody(message.getBody());
                    chat.setLastMessageMine(message.isMe());
                    chat.setLastMessageAt(message.getTimestamp());
                }
            }
        }

        viewModel.setChats(chatViewModels);

        return viewModel;
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }

    @Override
    public void attachView(ChatsView view) {
        this.view = view;
        // Rebuilt on every attach so errors reach the current view; throwables go through the
        // Retrofit and base error mappers to become ChatsError values.
        this.errorHandler = HandleError.forView(view, ChatsView.ChatsError.class)
                .addMapper(RetrofitErrorMapper.get())
                .addMapper(BaseErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }


    /**
     * Sends a tap event and an open-source event labelled as opened from the list, then asks the
     * view to open the chat.
     */
    @Override
    public void onChatClicked(ChatViewModel model) {
        new JmEvent()
                .setCategory("chats")
                .setAction("tap_chat")
                .send();
        new JmEvent()
                .setCategory("chat")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.ChatOpenSource.CHATS.getValue())
                .send();
        view.openChat(model);
    }

    @Override
    public void loadChats() {
        // Pipeline: schedulers, loading hooks around the stream, response to rows, read flags (one
        // ChatManager lookup per chat), store into viewModel, then CheckViewModelOperator before
        // showChats or handleError. Each call adds a new subscription to the composite.
        subscriptions.add(chatManager.getChatsResponsesObservable()
                .compose(RxTransformers.schedulers())
                .compose(RxTransformers.loading(this::showLoading,
                        this::hideLoading))
                .map(this::toChats)
                .map(this::markRead)
                .map(this::storeChats)
                .lift(new CheckViewModelOperator<>())
                .subscribe(this::showChats, this::handleError));
    }

    /**
     * Loading end is reported through onContentLoaded on the view.
     */
    private void hideLoading() {
        view.onContentLoaded();
    }

    /**
     * Loading start only asks the view to load if it has no data yet.
     */
    private void showLoading() {
        view.loadIfNoData();
    }

    private List toChats(ChatsResponse value) {
        return mapper.toViewModels(value);
    }

    private List markRead(List chats) {
        return markReadStatus(chats, this.chatManager);
    }

    /**
     * Replaces the list in the shared model rather than creating a new model, so live updates in
     * applyLastMessage see the loaded rows.
     */
    private ChatsViewModel storeChats(List chats) {
        viewModel.setChats(chats);
        return viewModel;
    }

    /**
     * Shows the viewModel field, which is the same object storeChats emitted.
     */
    private void showChats(ChatsViewModel value) {
        view.setData(viewModel);
        view.showContent();
    }

    private void handleError(Throwable e) {
        this.errorHandler.handle(e);
    }

    @Override
    public void openChatFromPush(String chatId) {
        // Scans the loaded rows for the pushed id. If none matches, for example before the first
        // load, no event is sent and nothing opens; each matching row opens a chat.
        List<ChatViewModel> viewModels = viewModel.getChats();
        for (ChatViewModel model : viewModels) {
            if (model.getChatId().equals(chatId)) {
                new JmEvent()
                        .setCategory("push")
                        .setAction("tap_chat")
                        .send();
                new JmEvent()
                        .setCategory("chat")
                        .setAction(JmGoogleAnalytics.openSource)
                        .setLabel(JmGoogleAnalytics.ChatOpenSource.PUSH.getValue())
                        .send();
                view.openChat(model);
            }
        }
    }

    /**
     * Chats with no seen message keep the read flag the mapper gave them. Otherwise a chat is read
     * when it has no messages or its last message id equals the seen one; for example last id m7
     * with seen m7 gives read, while seen m5 gives unread. The same list is changed and returned.
     */
    private List<ChatViewModel> markReadStatus(
            final List<ChatViewModel> chats,
            final ChatManager chatManager) {

        for (ChatViewModel chat : chats) {
            final MessageModel lastMessage = chatManager.getLatestSeenMessage(chat.getChatId());
            if (lastMessage == null) {
                continue;
            }
            chat.setRead(chat.hasNoMessages() || isLastMessage(chat, lastMessage));
        }

        return chats;
    }

    /**
     * If the row has no last message id, equals returns false and the chat counts as unread unless
     * it has no messages.
     */
    private boolean isLastMessage(ChatViewModel chat, MessageModel lastMessage) {
        String id = chat.getLastMessageId();
        return lastMessage.getId().equals(id);
    }


}
