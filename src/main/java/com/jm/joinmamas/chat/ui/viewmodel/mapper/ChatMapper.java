/*
 * Declares how chat message records become message view models and how the chat partner is picked
 * from a list of participants. Both take the current user's id as context for the conversion.
 */
package com.jm.joinmamas.chat.ui.viewmodel.mapper;

import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.entity.UserInfo;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;

import java.util.List;

public interface ChatMapper {
    MessageViewModel toMessageViewModel(MessageModel message, String currentUserId);
    List<MessageViewModel> toMessageViewModels(List<MessageModel> messages, String currentUserId);
    ChatUserInfoViewModel toChatUserInfoViewModel(List<UserInfo> userInfoList, String currentUserId);
}
