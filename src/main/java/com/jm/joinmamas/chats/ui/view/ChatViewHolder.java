/*
 * Holds one chat row's views and fills them from a ChatViewModel. The constructor looks up the
 * child views once and sends taps on the grid container to the presenter, passing the model stored
 * by the last bind. Rows are reused, so bind sets every field on each call, including the date's
 * visibility.
 */
package com.jm.joinmamas.chats.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.utils.JmDateUtils;

import java.util.Date;

public class ChatViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView name;
    public TextView message;
    public TextView date;
    public GridLayout container;
    private final View rootContainer;

    private ChatsPresenter presenter;
    private ImageProvider imageProvider;
    /**
     * Model from the most recent bind; onItemClick reports this one, so a recycled holder reports
     * the row it currently shows.
     */
    private ChatViewModel viewModel;

    public ChatViewHolder(ImageProvider imageProvider, ChatsPresenter presenter, View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.chats_list_item_avatar);
        name = (TextView) itemView.findViewById(R.id.chats_list_text_name);
        message = (TextView) itemView.findViewById(R.id.chats_list_text_message);
        date = (TextView) itemView.findViewById(R.id.chats_list_text_date);
        container = (GridLayout) itemView.findViewById(R.id.chats_list_item_container);
        rootContainer = itemView.findViewById(R.id.chats_list_item_root_container);
        this.imageProvider = imageProvider;
        this.presenter = presenter;

        container.setOnClickListener(this::onItemClick);
    }

    private void onItemClick(View view) {
        presenter.onChatClicked(viewModel);
    }


    public void bind(Context context, ChatViewModel viewModel) {
        this.viewModel = viewModel;

        name.setText(context.getString(R.string.chats_text_name_surname,
                viewModel.getName(),
                viewModel.getSurname()));

        // The avatar loads at the chats avatar size in pixels, with ic_mother_pic as the fallback
        // drawable.
        imageProvider.loadPhotoIdSized(avatar, viewModel.getPhotoId(),
                R.drawable.ic_mother_pic,
                context.getResources().getDimensionPixelSize(R.dimen.chats_avatar_size));

        // Read rows are set activated and unread ones are not; the layout decides how that looks.
        rootContainer.setActivated(viewModel.isRead());

        String lastMessageBody = viewModel.getLastMessageBody();
        if (lastMessageBody != null) {
            // Your own last message is wrapped in the "your message" template; a null body shows
            // the no-messages stub instead.
            String messageText = viewModel.getLasMessageMine()
                    ? context.getString(R.string.chats_your_message_template, lastMessageBody)
                    : lastMessageBody;
            message.setText(messageText);
        } else {
            message.setText(context.getString(R.string.chats_stub_no_messages));
        }

        Date lastMessageAt = viewModel.getLastMessageAt();
        if (lastMessageAt != null) {
            date.setVisibility(View.VISIBLE);
            date.setText(JmDateUtils.formatRelativeDate(context, lastMessageAt));
        } else {
            // INVISIBLE rather than GONE keeps the date's space in the grid and resets a
            // visibility left over from a previous row.
            date.setVisibility(View.INVISIBLE);
        }
    }

}
