/*
 * Turns a server chats response into the row models that the chats list shows; ChatsMapperImpl
 * implements it.
 */
package com.jm.joinmamas.chats.ui.viewmodel.mapper;

import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;

import java.util.List;

public interface ChatsMapper {

    List<ChatViewModel> toViewModels(ChatsResponse response);

}
