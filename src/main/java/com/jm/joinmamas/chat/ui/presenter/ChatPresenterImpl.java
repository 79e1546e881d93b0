/*
 * Drives a chat screen over RxJava. init reads the peer user, an optional chat id and ice-breaker
 * text from the arguments. It subscribes twice to the active chat's new-message stream, once to
 * mark the newest message read and once to merge and render it, then runs the initial load and
 * wires scroll-driven history paging. The initial load and history paging share loadingInProgress
 * through tryBeginLoading, so only one of them starts a fetch at a time. All results land in one
 * ChatViewModel that is mutated in place and pushed to the view, and the view and errorHandler
 * come only from attachView.
 */
package com.jm.joinmamas.chat.ui.presenter;

import android.os.Bundle;
import android.util.Log;

import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.ChatCreate;
import com.jm.joinmamas.analytics.recomendation.events.payloads.SendMessage;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.base.CheckViewModelOperator;
import com.jm.joinmamas.base.NoDataException;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.entity.CreateChatResponse;
import com.jm.joinmamas.chat.ui.view.ChatView;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapper;
import com.jm.joinmamas.matching.ui.interactor.exceptions.BaseErrorMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.utils.StringUtils;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.subjects.PublishSubject;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.Notification;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class ChatPresenterImpl implements Acceptor<ChatViewModel>, ChatPresenter {

    private ChatMapper chatMapper;

    /**
     * Carries load-more signals from scrolling. A PublishSubject only delivers signals sent after
     * init subscribes to it.
     */
    private Subject<Void, Void> loadMoreSubject = PublishSubject.create();
    private ChatViewModel viewModel;
    /**
     * Written from io threads through tryBeginLoading and reset on the main thread, hence
     * volatile.
     */
    private volatile boolean loadingInProgress;
    private volatile boolean sendingInProgress;
    private HandleError<ChatView.ChatError> errorHandler;

    private CompositeSubscription subscriptions;
    private ChatView view;
    private final ChatManager chatManager;
    private final ProfileModelGetter profileModelGetter;
    private final EventLogFileManager eventLogger;
    /**
     * Peer user id from the arguments, used to create or look up the chat on the initial load.
     */
    private String userId;
    /**
     * Optional chat id from the arguments; it is the fallback when creating the chat fails.
     */
    private String chatId;
    /**
     * Text to prefill into the input once, on the first NoDataException; it is then cleared so it
     * is not inserted again.
     */
    private String iceBreaker;

    public ChatPresenterImpl(ChatMapper chatMapper,
                             ChatManager chatManager,
                             ProfileModelGetter profileModelGetter,
                             EventLogFileManager eventLogger) {
        this.eventLogger = eventLogger;
        subscriptions = new CompositeSubscription();
        this.chatMapper = chatMapper;
        viewModel = new ChatViewModel();
        this.chatManager = chatManager;
        this.profileModelGetter = profileModelGetter;
    }

    @Override
    public void init(Bundle arguments, Bundle savedInstanceState) {
        // arguments must be non-null. A missing key yields null for userId and iceBreaker.
        userId = arguments.getString("KEY_USER_ID");
        iceBreaker = arguments.getString("KEY_ICE_BREAKER");
        // The screen event fires only on a fresh start, not when the screen is restored.
        if (savedInstanceState == null) {
            new JmEvent().setScreen("chat")
                    .send();
        }
        if (arguments.containsKey("KEY_CHAT_ID")) {
            chatId = arguments.getString("KEY_CHAT_ID");
        }

        // Marks the newest message of each incoming batch as read. Results and errors are
        // discarded, and an error silently ends this subscription.
        subscriptions.add(chatManager.getActiveChatNewMessagesObservable()
                .subscribeOn(Schedulers.io())
                .flatMap(this::markLastMessageRead)
                .subscribe(ChatPresenterImpl::ignoreResult, ChatPresenterImpl::ignoreError));
        // A second subscription to the same stream that merges new messages into the view model
        // and renders them on the main thread.
        subscriptions.add(chatManager.getActiveChatNewMessagesObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mapNewMessages)
                .doOnEach(this::clearSending)
                .subscribe(this::renderChat, this::onNewMessagesError));

        // On restore the initial load is skipped, and the existing view model is kept or replaced
        // through accept.
        if (savedInstanceState == null) {
            loadInitialMessages();
        }
        // Paging pipeline. observeOn with a buffer of 1 after onBackpressureDrop drops load-more
        // signals that arrive while one is already queued, and every notification releases the
        // loading flag.
        subscriptions.add(loadMoreSubject.onBackpressureDrop()
                .observeOn(Schedulers.io(), 1)
                .flatMap(this::startHistoryLoad)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::addHistory)
                .doOnEach(this::resetHistoryLoading)
                .subscribe(this::renderHistory, this::onHistoryError));
    }

    private Observable<Boolean> markLastMessageRead(List<MessageModel> messages) {
        // Only the last element is marked read. An empty batch completes without a request.
        if (messages.size() > 0) {
            return chatManager.markMessageRead(messages.get((messages.size() - 1)));
        } else {
            return Observable.empty();
        }
    }

    private ChatViewModel mapNewMessages(List<MessageModel> messages) {
        List<MessageViewModel> newMessageViewModels = chatMapper.toMessageViewModels(messages, profileModelGetter.getId());
        viewModel.addNewMessagesFromServer(newMessageViewModels);
        return viewModel;
    }

    private void clearSending(Notification r) {
        sendingInProgress = false;
    }

    private void renderChat(ChatViewModel chatViewModel) {
        view.setData(viewModel);
        view.showContent();
    }

    private void onNewMessagesError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    /**
     * tryBeginLoading runs when this method is called, on the io thread. If a load is already
     * running, filter drops the value and the signal ends with no fetch.
     */
    private Observable<MessagesListWithStatus> startHistoryLoad(Void v) {
        return Observable.just(tryBeginLoading())
                .filter(ChatPresenterImpl::passCompleted)
                .flatMap(this::fetchHistory);
    }

    private Observable<MessagesListWithStatus> fetchHistory(Boolean unused) {
        // Pages backwards from the oldest timestamp in the view model. Errors become an empty
        // failed result, so the paging pipeline keeps running, and progress is shown around the
        // fetch.
        return chatManager.fetchOldMessages(viewModel.getChatId(), viewModel.getOldestMessageTimestamp())
                .map(ChatPresenterImpl::toHistoryWithStatus)
                .onErrorReturn(ChatPresenterImpl::emptyHistoryOnError)
                .compose(RxTransformers.loading(this::showHistoryProgress, this::hideHistoryProgress));
    }

    private static MessagesListWithStatus toHistoryWithStatus(List<MessageModel> messageModels) {
        return new MessagesListWithStatus(messageModels, true);
    }

    /**
     * ok=false tells addHistory to skip merging, while the stream still emits and so still resets
     * the loading flag.
     */
    private static MessagesListWithStatus emptyHistoryOnError(Throwable throwable) {
        return new MessagesListWithStatus(Collections.emptyList(), false);
    }

    private void showHistoryProgress() {
        view.loadIfNoData();
    }

    private void hideHistoryProgress() {
        view.onContentLoaded();
    }

    private ChatViewModel addHistory(MessagesListWithStatus loadResult) {
        Log.d("chat_history", "begin");
        if (loadResult.isOk()) {
            Log.d("chat_history", "ok");
            List<MessageViewModel> messageViewModels = chatMapper.toMessageViewModels(loadResult.getMessages(), profileModelGetter.getId());
            viewModel.addBefore(messageViewModels);
            // A short page means nothing older remains. With a PAGE_SIZE of 20, a page of 7
            // messages stops further paging.
            if (messageViewModels.size() < ChatService.PAGE_SIZE) {
                viewModel.setReachedEndOfHistory(true);
            }
        }
        return viewModel;
    }

    private void resetHistoryLoading(Notification r) {
        // Runs on every notification, including errors, so a failed page never leaves loading
        // stuck.
        loadingInProgress = false;
    }

    private void renderHistory(ChatViewModel unused) {
        view.setData(viewModel);
        view.showContent();
    }

    private void onHistoryError(Throwable throwable) {
        errorHandler.handle(throwable);
    }

    private Observable<List<MessageModel>> getInitialLoadObservable() {
        // The single null only triggers the chain. If another load holds the flag, filter empties
        // the stream; otherwise the user id moves to the io thread, then the chat is created and
        // its latest messages fetched.
        return Observable.just((Object) null)
                .map(ignored -> tryBeginLoading())
                .filter(ChatPresenterImpl::passStarted)
                .map(signal -> userId)
                .onBackpressureDrop()
                .observeOn(Schedulers.io(), 1)
                .flatMap(this::createChat)
                .flatMap(this::fetchChat);
    }

    /**
     * Receives userId from the initial load.
     */
    private Observable<String> createChat(String userId) {
        // Creates or opens the chat with the single peer. On failure it falls back to the argument
        // chat id, and either id is then opened through openChat.
        return chatManager.createChat(new String[]{userId}).map(this::saveCreatedChat)
                .onErrorReturn(this::fallbackChatId)
                .doOnNext(this::subscribeToChat);
    }

    private String saveCreatedChat(CreateChatResponse response) {
        // getChat must be non-null here. The chat id and participant info stored now are later
        // read by paging, sending and event logging.
        viewModel.setChatId(response.getChat()
                .getId());
        viewModel.setUserInfo(chatMapper.toChatUserInfoViewModel(response.getUserInfos(), profileModelGetter.getId()));
        return viewModel.getChatId();
    }

    private String fallbackChatId(Throwable throwable) {
        // The view model takes the argument chat id even when it is null. A null chat id then
        // fails the load with a RuntimeException that reaches onInitialLoadError.
        viewModel.setChatId(chatId);
        if (chatId == null) {
            throw new RuntimeException();
        }
        return chatId;
    }

    private void subscribeToChat(String chatIdValue) {
        chatManager.openChat(chatIdValue);
    }

    private Observable<List<MessageModel>> fetchChat(String chatIdValue) {
        // The parameter is ignored and the view model's chat id is read instead; createChat has
        // just set it to the same value.
        return chatManager.fetchLatestMessages(viewModel.getChatId());
    }

    /**
     * Synchronized test-and-set: only the caller that flips the flag from false to true gets true,
     * so concurrent starts cannot both fetch.
     */
    private synchronized boolean tryBeginLoading() {
        if (!loadingInProgress) {
            loadingInProgress = true;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void loadInitialMessages() {
        // The loaded page is merged on the main thread, loading progress wraps the run, and
        // doOnTerminate frees the loading flag after success or error.
        Subscription initialLoad = getInitialLoadObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::addLoadedMessages)
                .lift(new CheckViewModelOperator<>())
                .compose(RxTransformers.loading(this::showLoadingProgress, this::hideLoadingProgress))
                .doOnTerminate(this::resetInitialLoading)
                .subscribe(this::renderInitialLoad, this::onInitialLoadError, ChatPresenterImpl::logCompleted);
        subscriptions.add(initialLoad);
    }

    private ChatViewModel addLoadedMessages(List<MessageModel> messages) {
        Log.d("chat_history", "loaded");
        List<MessageViewModel> messageViewModels = chatMapper.toMessageViewModels(messages, profileModelGetter.getId());
        viewModel.addBefore(messageViewModels);
        // Same end-of-history rule as in paging: fewer messages than PAGE_SIZE means the whole
        // chat is loaded.
        if (messageViewModels.size() < ChatService.PAGE_SIZE) {
            viewModel.setReachedEndOfHistory(true);
        }
        return viewModel;
    }

    private void showLoadingProgress() {
        view.loadIfNoData();
    }

    private void hideLoadingProgress() {
        view.onContentLoaded();
    }

    private void resetInitialLoading() {
        loadingInProgress = false;
    }

    private void renderInitialLoad(ChatViewModel unused) {
        view.setData(viewModel);
        view.showContent();
    }

    private void onInitialLoadError(Throwable exception) {
        // A NoDataException logs a chat-create event and puts the ice breaker into the input once.
        // Every error, this one included, still goes to errorHandler.
        if (exception instanceof NoDataException) {
            logChatCreateEvent();
            if (!StringUtils.isEmpty(iceBreaker)) {
                view.setInputText(iceBreaker);
                iceBreaker = "";
            }
        }
        errorHandler.handle(exception);
    }

    private static void logCompleted() {
        Log.d("", "completed");
    }

    @Override
    public void destroy() {
        // The chat is reported as viewed before the subscriptions are dropped, and only if a chat
        // id was ever set.
        String activeChatId = viewModel.getChatId();
        if (activeChatId != null) {
            chatManager.onChatViewed(activeChatId);
        }
        // clear unsubscribes everything but leaves the CompositeSubscription reusable for later
        // additions.
        subscriptions.clear();
    }

    @Override
    public void attachView(ChatView view) {
        this.view = view;
        // A new handler is built for each attached view, with Retrofit errors mapped before the
        // base mapper.
        this.errorHandler = HandleError.create(view, ChatView.ChatError.class)
                .addMapper(RetrofitErrorMapper.get())
                .addMapper(BaseErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void accept(ChatViewModel model) {
        // A null model keeps the current view model.
        viewModel = (model == null) ? viewModel : model;
    }

    public void loadMoreHistory() {
        loadMoreSubject.onNext(null);
    }

    @Override
    public void onScrolled(int firstVisibleItem, int lastVisibleItem) {
        viewModel.setLastVisiblePosition(lastVisibleItem);
        // Loads more when one of the top three rows (positions 0 to 2) is visible and history
        // remains. For example, firstVisibleItem 1 triggers a load, while 3 does not.
        if (firstVisibleItem <= 2 && !viewModel.hasReachedEndOfHistory()) {
            loadMoreHistory();
        }
    }

    @Override
    public void sendMessage(String text) {
        Date now = new Date();
        // Shows the message at once with state 1, before the server answers. Its local date later
        // identifies it when the result or failure arrives.
        MessageViewModel fakeMessageViewModel = new MessageViewModel(text, true, now, 1);
        viewModel.addMyMessage(fakeMessageViewModel);
        view.setData(viewModel);
        view.showContent();
        sendMessageToServer(fakeMessageViewModel);
        new JmEvent().setCategory("chat").setAction("send_message").setLabel(viewModel.getChatId()).send();
    }

    @Override
    public void resendMessage(MessageViewModel m) {
        // Finds the message by its original local date and sets it back to state 1 before sending
        // again.
        viewModel.updateMyMessageStateLocal(m.getDate(), 1);
        view.setData(viewModel);
        view.showContent();
        sendMessageToServer(m);
    }

    private void sendMessageToServer(MessageViewModel m) {
        // Each send gets its own subscription, added to subscriptions so destroy cancels sends
        // still in flight. The chat id is read when the send starts.
        subscriptions.add(chatManager.sendMessage(viewModel.getChatId(), m.getText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageModel -> {
                    onMessageSent(m, messageModel);
                }, throwable -> {
                    onMessageSendError(m, throwable);
                }));
    }

    private void onMessageSent(MessageViewModel fakeMessageViewModel, MessageModel message) {
        // Replaces the placeholder, matched by its local date, with the server's version of the
        // message.
        viewModel.updateMyMessageStateWithServerDate(fakeMessageViewModel.getDate(), chatMapper.toMessageViewModel(message, profileModelGetter.getId()));
        view.setData(viewModel);
        view.showContent();
        // The UI is already updated, so any exception from event logging is swallowed and cannot
        // undo it.
        try {
            logSendMessageEvent();
        } catch (Exception e) {
        }
    }

    private void onMessageSendError(MessageViewModel m, Throwable e) {
        // A failure sets state 2 on the placeholder, which resendMessage can later retry.
        viewModel.updateMyMessageStateLocal(m.getDate(), 2);
        view.setData(viewModel);
        view.showContent();
    }

    private static Boolean passStarted(Boolean started) {
        return started;
    }

    private static Boolean passCompleted(Boolean completed) {
        return completed;
    }

    private static void ignoreResult(Boolean ignored) {
        // Don't log
    }

    private static void ignoreError(Throwable ignored) {
        // Don't log
    }


    /**
     * Nothing is written to the bundle.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {
    }

    private void logSendMessageEvent() {
        // Reads the other participant from viewModel.getUserInfo, which saveCreatedChat sets after
        // a successful chat creation.
        String myUserId = profileModelGetter.getProfileSimple()
                .getId();
        eventLogger.record(new Event<>(new SendMessage(myUserId, viewModel.getUserInfo()
                .getUserId())));
    }

    private void logChatCreateEvent() {
        String myUserId = profileModelGetter.getProfileSimple()
                .getId();
        eventLogger.record(new Event<>(new ChatCreate(myUserId, viewModel.getUserInfo()
                .getUserId())));
    }

    /**
     * Pairs a page of messages with a success flag, so fetch errors travel through the paging
     * stream as values rather than terminating it.
     */
    static class MessagesListWithStatus {

        private List<MessageModel> messages = new ArrayList<>();
        private boolean ok;

        public MessagesListWithStatus(List<MessageModel> messages, boolean ok) {
            this.messages = messages;
            this.ok = ok;
        }

        public List<MessageModel> getMessages() {
            return messages;
        }

        public void setMessages(List<MessageModel> messages) {
            this.messages = messages;
        }

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }
    }
}
