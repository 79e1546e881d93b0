/*
 * Builds one ChatViewModel per chat in a ChatsResponse. The last-message fields come from the
 * chat, and the participant details come from the response's shared user list. The current user's
 * id from ProfileModelGetter decides whether the last message is the user's own and which
 * participant is shown. Rows that are empty by ChatViewModel.isEmpty are left out, so the result
 * can be shorter than the response's chat list.
 */
package com.jm.joinmamas.chats.ui.viewmodel.mapper;

import com.jm.joinmamas.chat.model.entity.ChatResponse;
import com.jm.joinmamas.chat.model.entity.ChatsResponse;
import com.jm.joinmamas.chat.model.entity.MessageResponse;
import com.jm.joinmamas.chat.model.entity.UserInfo;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import java.util.ArrayList;
import java.util.List;

public class ChatsMapperImpl implements ChatsMapper {

    private ProfileModelGetter profileGetter;

    public ChatsMapperImpl(ProfileModelGetter profileGetter) {
        this.profileGetter = profileGetter;
    }

    @Override
    public List<ChatViewModel> toViewModels(ChatsResponse response) {
        List<ChatViewModel> chatsViewModels = new ArrayList<>();

        for (ChatResponse chatResponse : response.getChats()) {
            ChatViewModel chatViewModel = new ChatViewModel();

            chatViewModel.setChatId(chatResponse.getId());

            MessageResponse lastMessage = chatResponse.getLastMessage();
            if (lastMessage != null) {
                chatViewModel.setLastMessageId(lastMessage.getId());
                chatViewModel.setLastMessageAt(lastMessage.getCreatedAt());
                chatViewModel.setLastMessageBody(lastMessage.getMessageBody());
                chatViewModel.setLastMessageMine(lastMessage.getUserId().equals(profileGetter.getId()));
            }

            // Every participant other than the current user is looked up; when there are several,
            // the last one found overwrites the name, photo and userId set by earlier ones.
            for (String userId : chatResponse.getUserIds()) {

                if (profileGetter.getId().equals(userId))
                    continue;

                for(UserInfo userInfo : response.getUserInfos()) {
                    if (userInfo.getId().equals(userId)) {
                        chatViewModel.setName(userInfo.getFirstName());
                        chatViewModel.setSurname(userInfo.getLastName());

                        chatViewModel.setPhotoId(userInfo.getPhoto() != null ? userInfo.getPhoto().getId() : null);
                        chatViewModel.setUserId(userId);
                        break;
                    }
                }
            }

            // Example: a chat with no last message keeps lastMessageAt null and is skipped, and so
            // is one whose other participant has no entry in getUserInfos.
            if (!chatViewModel.isEmpty()) {
                chatsViewModels.add(chatViewModel);
            }
        }

        return chatsViewModels;
    }
}
