package com.jm.joinmamas.chat.model;

import com.jm.joinmamas.chat.model.entity.ChatRequest;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chat.model.entity.CreateChatResponse;
import com.jm.joinmamas.chat.model.entity.MessagesResponse;
import com.jm.joinmamas.chat.model.entity.SendMessageRequest;
import com.jm.joinmamas.chat.model.entity.SendMessageResponse;
import com.jm.joinmamas.chat.model.entity.UnreadStatusResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit interface for the chats and messages resources, relative to the injected base URL.
 */
public interface ChatEndpoint {

    /**
     * The caller's chats, with the user infos of everyone in them.
     */
    @GET("chats") Observable<ChatsResponse> getChats();

    /**
     * Answers the existing chat when one with the same users is there already.
     */
    @POST("chats") Observable<CreateChatResponse> createChat(@Body ChatRequest request);

    /**
     * Latest first. before is epoch millis and exclusive; a null before leaves the parameter out,
     * which asks for the newest page.
     */
    @GET("chats/{id}/messages") Observable<MessagesResponse> getMessages(@Path("id") String chatId,
                                                                        @Query("pagesize") Integer pageSize,
                                                                        @Query("before") Long before);

    @POST("messages") Observable<SendMessageResponse> sendMessage(@Body SendMessageRequest request);

    /**
     * Marks every message of the chat read for the caller. The request has no body.
     */
    @PUT("chats/{id}/read") Observable<UnreadStatusResponse> markChatRead(@Path("id") String chatId);

}
