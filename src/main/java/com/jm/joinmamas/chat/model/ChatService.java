package com.jm.joinmamas.chat.model;

import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.entity.ChatRequest;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chat.model.entity.CreateChatResponse;
import com.jm.joinmamas.chat.model.entity.MessageResponse;
import com.jm.joinmamas.chat.model.entity.MessagesResponse;
import com.jm.joinmamas.chat.model.entity.SendMessageRequest;
import com.jm.joinmamas.chat.model.entity.SendMessageResponse;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * Calls the chat endpoint and turns server messages into MessageModels of the current user.
 * Message lists come back oldest first, the order the chat screen shows them in.
 */
public class ChatService {

    public static final int PAGE_SIZE = 20;

    private final AuthManager authManager;
    private final ProfileModelGetter profileModel;
    private final ChatEndpoint endpoint;

    public ChatService(AuthManager authManager, ProfileModelGetter profileModel, ChatEndpoint endpoint) {
        this.authManager = authManager;
        this.profileModel = profileModel;
        this.endpoint = endpoint;
    }

    /**
     * A guest has no chats, so nothing is asked of the server then.
     */
    public Observable<ChatsResponse> getChats() {
        if (!authManager.isAuthorized()) {
            return Observable.just(new ChatsResponse(new ArrayList<>(), new ArrayList<>()));
        }
        return endpoint.getChats();
    }

    public Observable<CreateChatResponse> createChat(String[] userIds) {
        return endpoint.createChat(new ChatRequest(new ArrayList<>(Arrays.asList(userIds))));
    }

    /**
     * The newest page of the chat.
     */
    public Observable<List<MessageModel>> getLatestMessages(String chatId) {
        return endpoint.getMessages(chatId, PAGE_SIZE, null)
                .map(response -> toMessageModels(response, chatId));
    }

    /**
     * The page just before the given time, which itself is left out.
     */
    public Observable<List<MessageModel>> getMessagesBefore(String chatId, Date before) {
        return endpoint.getMessages(chatId, PAGE_SIZE, before.getTime())
                .map(response -> toMessageModels(response, chatId));
    }

    public Observable<MessageModel> sendMessage(String chatId, String text) {
        return endpoint.sendMessage(new SendMessageRequest(chatId, text))
                .map(response -> toMessageModel(response, chatId));
    }

    /**
     * Emits true once the server has marked the chat read.
     */
    public Observable<Boolean> markChatRead(String chatId) {
        return endpoint.markChatRead(chatId)
                .map(response -> true);
    }

    /**
     * The server sends the latest message first; the list is reversed to oldest first.
     */
    private List<MessageModel> toMessageModels(MessagesResponse response, String chatId) {
        List<MessageModel> messages = new ArrayList<>();
        if (response.getMessageList() != null) {
            String currentUserId = profileModel.getId();
            for (MessageResponse message : response.getMessageList()) {
                messages.add(MessageModel.from(message, chatId, currentUserId));
            }
        }
        Collections.reverse(messages);
        return messages;
    }

    private MessageModel toMessageModel(SendMessageResponse response, String chatId) {
        return MessageModel.from(response.getMessage(), chatId, profileModel.getId());
    }
}
