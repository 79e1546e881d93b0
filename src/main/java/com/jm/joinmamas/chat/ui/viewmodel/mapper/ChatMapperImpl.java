/*
 * Converts chat message records into message view models and picks the chat partner out of a
 * participant list for the header view model. The list method builds a new list by calling the
 * single-message method once per record, so both paths share one conversion.
 */
package com.jm.joinmamas.chat.ui.viewmodel.mapper;

import com.jm.joinmamas.chat.model.db.entity.MessageModel;
import com.jm.joinmamas.chat.model.entity.UserInfo;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMapperImpl implements ChatMapper {
    @Override
    public List<MessageViewModel> toMessageViewModels(List<MessageModel> messages, String currentUserId) {
        // The result is always a new list in the same order as the input, and an empty input gives
        // an empty list.
        final List<MessageViewModel> messageViewModels = new ArrayList<>();
        for (MessageModel messageModel : messages) {
            final MessageViewModel model = toMessageViewModel(messageModel, currentUserId);
            messageViewModels.add(model);
        }
        return messageViewModels;
    }

    @Override
    public ChatUserInfoViewModel toChatUserInfoViewModel(List<UserInfo> userInfoList, String currentUserId) {
        // The first participant that is not the current user is the chat partner
        for (UserInfo userInfo : userInfoList) {
            // Participants are matched by id only, so the first one in list order whose id differs
            // from currentUserId wins. For example, with participants [me, B, C] the result is
            // built from B.
            if (!userInfo.getId().equals(currentUserId)) {
                // The display name joins first and last name with one space, a missing photo is
                // given as -1 in place of a photo id, and the last argument is passed as null.
                return new ChatUserInfoViewModel(userInfo.getFirstName() + " " + userInfo.getLastName(),
                        userInfo.getPhoto() == null ? -1 : userInfo.getPhoto().getId(), userInfo.getId(), null);
            }
        }

        // This is reached for an empty list or for a list holding only the current user, so
        // callers must handle a null result.
        return null;
    }

    @Override
    public MessageViewModel toMessageViewModel(MessageModel message, String currentUserId) {
        // The "is mine" flag is copied from the record itself instead of being worked out by
        // comparing with currentUserId.
        return new MessageViewModel(message.getBody(), message.isMe(), message.getTimestamp(), 3);
    }
}
