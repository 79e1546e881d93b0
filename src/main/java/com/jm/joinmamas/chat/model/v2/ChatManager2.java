package com.jm.joinmamas.chat.model.v2;

import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.db.entity.v2.ChatsModel2;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.storage.storage.BaseModelManager;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.subjects.Subject;

public class ChatManager2 extends BaseModelManager<ChatsModel2> {

    ChatService chatService;

    private Subject<Integer, Integer> unreadCountSubject;

    /**
     * All three base arguments are null, and chatService and unreadCountSubject are not assigned
     * here. They must be set before any method runs.
     */
    protected ChatManager2() {
        super(null, null, null);

    }

    /**
     * The fallback response holds Collections.emptyList() values, which are immutable, so callers
     * must not add to them.
     */
    private Observable<ChatsResponse> getChatsSafe() {
        return chatService.getChats()
                .onErrorReturn(e -> new ChatsResponse(Collections.emptyList(), Collections.emptyList()));
    }

    public Observable<Integer> getUnreadMessagesCountObservable() {
        return unreadCountSubject.asObservable()
                .distinctUntilChanged();
    }

    public Observable<Map<String, MessageModel>> getLatestMessagesChangeObservable() {
        return unreadCountSubject.asObservable()
                .map(this::loadLatestMessages);
    }

    /**
     * The count is ignored, and each emission reloads the latest messages from the model.
     */
    private Map loadLatestMessages(Integer count) {
        return getModel().getLatestMessages();
    }

    public Observable<ChatsResponse> getChats() {
        return chatService.getChats();
    }
}
