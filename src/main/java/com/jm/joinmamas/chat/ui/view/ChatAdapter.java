/*
 * Shows two message lists as one scrolling list: messageList fills positions 0 to its size minus
 * one and notSentMessageList follows right after. Every row uses the same layout and a
 * MessageViewHolder that gets the presenter for retry taps.
 */
package com.jm.joinmamas.chat.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MessageViewModel> messageList;
    private List<MessageViewModel> notSentMessageList;

    private final ChatPresenter presenter;

    public ChatAdapter(Context context, ChatPresenter presenter) {
        this.messageList = new ArrayList<>();
        this.notSentMessageList = new ArrayList<>();
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Only swaps the list references and sends no notify call, so the caller must report the
     * change afterwards, as ChatFragment.showContent does from the latest diff; neither list may
     * be null since their sizes are read unguarded.
     */
    public void setMessages(List<MessageViewModel> messageList,
                            List<MessageViewModel> notSentMessageList) {
        this.messageList = messageList;
        this.notSentMessageList = notSentMessageList;
    }

    /**
     * viewType is ignored; there is a single row type.
     */
    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        MessageViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        holder = new MessageViewHolder(context, presenter, inflater.inflate(R.layout.messages_list_item, parent, false));
        return holder;
    }

    public void bindMessageViewHolder(MessageViewHolder holder, int position) {
        holder.bind(getItemByPosition(position));
    }
    /**
     * Example: with 5 sent and 2 not-sent messages, position 6 maps to notSentMessageList index 1,
     * while position 4 stays messageList index 4.
     */
    private MessageViewModel getItemByPosition(int position) {
        int firstListSize = messageList.size();
        if (firstListSize <= position) {
            return notSentMessageList.get(position - firstListSize);
        } else {
            return messageList.get(position);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageViewHolder((MessageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return messageList.size() + notSentMessageList.size();
    }
}
