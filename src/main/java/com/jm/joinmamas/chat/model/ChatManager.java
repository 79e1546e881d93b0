package com.jm.joinmamas.chat.model;

import android.content.Context;

import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.db.entity.v2.ChatsModel2;
import com.jm.joinmamas.chat.model.entity.ChatResponse;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chat.model.entity.CreateChatResponse;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.rx.SwallowErrorSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The user's chats and the one chat that is open. There is no socket: while a chat is open, its
 * newest page is fetched every few seconds (and right after each send), and the messages not seen
 * before are published as that chat's new messages. ChatsModel2 keeps, by chat id, the latest
 * message the user has seen, which tells read chats from unread ones.
 */
public class ChatManager extends BaseModelManager<ChatsModel2> {

    private static final long POLL_INTERVAL_SECONDS = 5;

    private final ChatService chatService;
    private final ProfileModelGetter profileModel;
    private final AuthManager authManager;

    private final Subject<ChatsResponse, ChatsResponse> chatsSubject = PublishSubject.<ChatsResponse>create().toSerialized();
    /**
     * The last answer of the chats list, replayed to new subscribers. A failed load is not kept.
     */
    private volatile ChatsResponse latestChats;
    private final Subject<Integer, Integer> unreadCountSubject = BehaviorSubject.create(0).toSerialized();

    private final Subject<List<MessageModel>, List<MessageModel>> activeChatNewMessagesSubject =
            PublishSubject.<List<MessageModel>>create().toSerialized();
    /**
     * Starts with null: no chat has had a new message yet.
     */
    private final Subject<Pair<String, MessageModel>, Pair<String, MessageModel>> activeChatLastNewMessageSubject =
            BehaviorSubject.create((Pair<String, MessageModel>) null).toSerialized();
    private final Subject<Long, Long> pollNowSubject = PublishSubject.<Long>create().toSerialized();

    // The open chat; guarded by this.
    private String activeChatId;
    /**
     * False until the chat's newest page has been fetched. Polls before that publish nothing, so
     * they can't race the first page.
     */
    private boolean activeChatLoaded;
    private final Set<String> activeChatMessageIds = new HashSet<>();
    private MessageModel activeChatNewestMessage;
    private Subscription pollSubscription;

    public ChatManager(Context context,
                       StorageService storageService,
                       ChatService chatService,
                       ProfileModelGetter profileModel,
                       AuthManager authManager) {
        super(context, storageService, ChatsModel2.class);
        this.chatService = chatService;
        this.profileModel = profileModel;
        this.authManager = authManager;

        // A logout forgets the chats and what was seen in them.
        authManager.getAuthStatusObservable()
                .filter(authorized -> !authorized)
                .subscribe(this::onLoggedOut, Throwable::printStackTrace);
    }

    private void onLoggedOut(Boolean authorized) {
        synchronized (this) {
            stopPolling();
            resetActiveChat(null);
        }
        latestChats = null;
        getModel().cleanUp();
        unreadCountSubject.onNext(0);
    }

    // ---- chats list ----

    /**
     * Emits the chats on every refreshChats(), starting with the last loaded ones if any. Never
     * fails: a failed load emits an empty list.
     */
    public Observable<ChatsResponse> getChatsResponsesObservable() {
        return Observable.defer(() -> {
            ChatsResponse cached = latestChats;
            return cached == null ? chatsSubject.asObservable() : chatsSubject.startWith(cached);
        });
    }

    public void refreshChats() {
        getChatsSafe()
                .subscribeOn(Schedulers.io())
                .subscribe(new SwallowErrorSubscriber<ChatsResponse>() {
                    @Override
                    public void onNext(ChatsResponse response) {
                        chatsSubject.onNext(response);
                    }
                });
    }

    /**
     * The fallback response holds Collections.emptyList() values, which are immutable, so callers
     * must not add to them.
     */
    private Observable<ChatsResponse> getChatsSafe() {
        return chatService.getChats()
                .doOnNext(this::onChatsLoaded)
                .onErrorReturn(e -> new ChatsResponse(Collections.emptyList(), Collections.emptyList()));
    }

    private void onChatsLoaded(ChatsResponse response) {
        latestChats = response;
        unreadCountSubject.onNext(countUnreadChats(response));
    }

    /**
     * A chat is unread when its last message is someone else's and neither is, nor is older than,
     * the latest one seen.
     */
    private int countUnreadChats(ChatsResponse response) {
        int count = 0;
        if (response == null || response.getChats() == null) {
            return count;
        }
        String myId = profileModel.getId();
        for (ChatResponse chat : response.getChats()) {
            if (chat.getLastMessage() == null || chat.getLastMessage().getId() == null
                    || chat.getLastMessage().getUserId() == null
                    || chat.getLastMessage().getUserId().equals(myId)) {
                continue;
            }
            MessageModel seen = getModel().getLatestMessage(chat.getId());
            if (seen == null || !chat.getLastMessage().getId().equals(seen.getId())
                    && !isNotBefore(seen.getTimestamp(), chat.getLastMessage().getCreatedAt())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A message seen later than the chat's last known one (sent after the list was loaded) counts
     * as having seen it.
     */
    private static boolean isNotBefore(Date seen, Date last) {
        return seen != null && last != null && !seen.before(last);
    }

    /**
     * The number of unread chats, for the bottom bar's badge.
     */
    public Observable<Integer> getUnreadMessagesCountObservable() {
        return unreadCountSubject.asObservable()
                .distinctUntilChanged();
    }

    /**
     * The latest message the user has seen in the chat, or null if none was.
     */
    public MessageModel getLatestSeenMessage(String chatId) {
        return getModel().getLatestMessage(chatId);
    }

    /**
     * (chat id, message) for the newest message of the open chat each time it changes. The first
     * value is null.
     */
    public Observable<Pair<String, MessageModel>> getActiveChatLastNewMessageObservable() {
        return activeChatLastNewMessageSubject.asObservable();
    }

    // ---- one chat ----

    /**
     * The chat of exactly these users and the current user; the server makes it if there is none.
     */
    public Observable<CreateChatResponse> createChat(String[] userIds) {
        return chatService.createChat(userIds);
    }

    /**
     * Makes the chat the open one and starts polling it. Any other open chat stops being polled.
     */
    public synchronized void openChat(String chatId) {
        stopPolling();
        resetActiveChat(chatId);
        pollSubscription = Observable.merge(
                Observable.interval(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io()),
                pollNowSubject.observeOn(Schedulers.io()))
                .onBackpressureDrop()
                .flatMap(tick -> chatService.getLatestMessages(chatId)
                        .onErrorResumeNext(Observable.empty()), 1)
                .subscribe(new SwallowErrorSubscriber<List<MessageModel>>() {
                    @Override
                    public void onNext(List<MessageModel> messages) {
                        onPolled(chatId, messages);
                    }
                });
    }

    /**
     * The newest page, oldest first.
     */
    public Observable<List<MessageModel>> fetchLatestMessages(String chatId) {
        return chatService.getLatestMessages(chatId)
                .doOnNext(messages -> onLatestMessagesLoaded(chatId, messages));
    }

    /**
     * The page before the given time, oldest first. Without a time there is nothing older to ask
     * for, and the list is empty.
     */
    public Observable<List<MessageModel>> fetchOldMessages(String chatId, Date oldestMessageTimestamp) {
        if (oldestMessageTimestamp == null) {
            return Observable.just(Collections.emptyList());
        }
        return chatService.getMessagesBefore(chatId, oldestMessageTimestamp);
    }

    /**
     * Emits the sent message as the server keeps it. The open chat is polled right after.
     */
    public Observable<MessageModel> sendMessage(String chatId, String text) {
        return chatService.sendMessage(chatId, text)
                .doOnNext(this::onMessageSent);
    }

    /**
     * The new messages of the open chat, oldest first. A list starts at the oldest message not
     * seen before and holds every message after it, so it replaces the shown messages from its
     * first one on.
     */
    public Observable<List<MessageModel>> getActiveChatNewMessagesObservable() {
        return activeChatNewMessagesSubject.asObservable();
    }

    /**
     * Keeps the message as the latest seen in its chat and marks the chat read on the server.
     */
    public Observable<Boolean> markMessageRead(MessageModel message) {
        rememberSeen(message);
        return chatService.markChatRead(message.getChatId());
    }

    /**
     * Called when the user leaves the chat: polling stops, its newest message counts as seen, and
     * the chat is marked read and the chats list refreshed.
     */
    public void onChatViewed(String chatId) {
        MessageModel newest = null;
        synchronized (this) {
            if (chatId.equals(activeChatId)) {
                newest = activeChatNewestMessage;
                stopPolling();
                resetActiveChat(null);
            }
        }
        if (newest != null) {
            rememberSeen(newest);
            activeChatLastNewMessageSubject.onNext(new Pair<>(chatId, newest));
        }
        chatService.markChatRead(chatId)
                .subscribeOn(Schedulers.io())
                .subscribe(new SwallowErrorSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean read) {

                    }
                });
        refreshChats();
    }

    private void onLatestMessagesLoaded(String chatId, List<MessageModel> messages) {
        synchronized (this) {
            if (!chatId.equals(activeChatId)) {
                return;
            }
            activeChatLoaded = true;
            addKnownMessages(messages);
        }
        if (!messages.isEmpty()) {
            rememberSeen(messages.get(messages.size() - 1));
        }
    }

    private void onPolled(String chatId, List<MessageModel> messages) {
        List<MessageModel> newMessages = new ArrayList<>();
        synchronized (this) {
            if (!chatId.equals(activeChatId) || !activeChatLoaded) {
                return;
            }
            for (int i = 0; i < messages.size(); i++) {
                if (!activeChatMessageIds.contains(messages.get(i).getId())) {
                    newMessages.addAll(messages.subList(i, messages.size()));
                    break;
                }
            }
            addKnownMessages(newMessages);
        }
        if (newMessages.isEmpty()) {
            return;
        }
        activeChatNewMessagesSubject.onNext(newMessages);
        activeChatLastNewMessageSubject.onNext(new Pair<>(chatId, newMessages.get(newMessages.size() - 1)));
    }

    private void onMessageSent(MessageModel message) {
        boolean active;
        synchronized (this) {
            active = message.getChatId().equals(activeChatId);
            if (active) {
                addKnownMessages(Collections.singletonList(message));
            }
        }
        rememberSeen(message);
        activeChatLastNewMessageSubject.onNext(new Pair<>(message.getChatId(), message));
        if (active) {
            pollNowSubject.onNext(0L);
        }
    }

    /**
     * Called holding this.
     */
    private void addKnownMessages(List<MessageModel> messages) {
        for (MessageModel message : messages) {
            activeChatMessageIds.add(message.getId());
            if (activeChatNewestMessage == null
                    || !message.getTimestamp().before(activeChatNewestMessage.getTimestamp())) {
                activeChatNewestMessage = message;
            }
        }
    }

    private void rememberSeen(MessageModel message) {
        if (getModel().setLatestMessage(message.getChatId(), message)) {
            unreadCountSubject.onNext(countUnreadChats(latestChats));
        }
    }

    /**
     * Called holding this.
     */
    private void resetActiveChat(String chatId) {
        activeChatId = chatId;
        activeChatLoaded = false;
        activeChatMessageIds.clear();
        activeChatNewestMessage = null;
    }

    /**
     * Called holding this.
     */
    private void stopPolling() {
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }
}
