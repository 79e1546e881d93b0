/*
 * RecyclerView adapter for the chat list. setData swaps in a list and redraws everything; each row
 * inflates chats_list_item into a ChatViewHolder, and binding passes the row's model together with
 * the stored Context. Taps reach the presenter through the holders.
 */
package com.jm.joinmamas.chats.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChatsAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so getItemCount is 0 before the first setData. setData keeps the caller's list
     * itself, so in-place edits to it show on the next bind.
     */
    private List<ChatViewModel> chats;
    private ChatsPresenter presenter;
    private ImageProvider imageProvider;

    public ChatsAdapter(ChatsPresenter presenter, ImageProvider imageProvider, Context context) {
        this.imageProvider = imageProvider;
        this.chats = new ArrayList<>();
        this.context = context;
        this.presenter = presenter;
    }

    public void setData(List<ChatViewModel> chatViewModel) {
        this.chats = chatViewModel;
        // Rebinds every row; no per-item change is reported.
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createChatViewHolder(parent, viewType);
    }

    public ChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row itself; the
        // parent's context inflates, while the stored context binds.
        return new ChatViewHolder(imageProvider, presenter,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.chats_list_item, parent, false));

    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       // The cast holds because onCreateViewHolder only creates ChatViewHolder instances.
       bindViewHolder((ChatViewHolder) holder, position);
    }

    public void bindViewHolder(ChatViewHolder holder, int position) {
        ChatViewModel viewModel = chats.get(position);
        holder.bind(context, viewModel);
    }
}
