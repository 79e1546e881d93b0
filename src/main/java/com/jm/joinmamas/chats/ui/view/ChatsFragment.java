/*
 * Shows the chat list in a RecyclerView and acts as the ChatsView for the presenter. The Dagger
 * component supplies the presenter and image provider for the adapter. showContent feeds the
 * loaded chats to the adapter, changes the window background for an empty list, and opens the chat
 * whose id arrived in the activity intent, once per saved fragment state. chatOpened survives
 * recreation through the saved state so that chat is not opened again.
 */
package com.jm.joinmamas.chats.ui.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.chat.ui.view.ChatActivity;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.chats.di.ChatsComponent;
import com.jm.joinmamas.chats.di.DaggerChatsComponent;
import com.jm.joinmamas.chats.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewModel;

import unnamed.ErrorViewState;
import unnamed.HasPresenter;

public class ChatsFragment extends AbsButterLceFragment<HasPresenter, ChatsViewModel, ChatsView.ChatsError, ChatsView> implements ChatsView {

    public static final String TAG = ChatsFragment.class.getSimpleName();
    @BindView(R.id.chats_list)
    RecyclerView listChats;

    private ChatsAdapter adapter;
    /**
     * Set once the push chat has been opened; restored in onViewCreated and saved in
     * onSaveInstanceState.
     */
    private boolean chatOpened = false;
    private static final String STATE_CHAT_OPENED = "state_chat_opened";

    public static ChatsFragment newInstance() {
        return new ChatsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Keeps the current value if the key is missing.
            chatOpened = savedInstanceState.getBoolean(STATE_CHAT_OPENED, chatOpened);
        }
        super.onViewCreated(view, savedInstanceState);
        // setupChatList sets up the list, so listChats must already be bound.
        setupChatList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_CHAT_OPENED, chatOpened);
    }

    private void setupChatList() {
        listChats.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A fixed size lets the list skip re-measuring itself when item contents change.
        listChats.setHasFixedSize(true);

        // getComponent is cast to ChatsComponent because createComponent returns the one
        // buildComponent makes.
        adapter = new ChatsAdapter(((ChatsComponent) getComponent()).getPresenter(),
                ((ChatsComponent) getComponent()).getImageProvider(),
                getContext());

        listChats.setAdapter(adapter);
    }

    protected ChatsComponent buildComponent() {
        return DaggerChatsComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    @Override
    public HasPresenter createComponent() {
        return buildComponent();
    }

    @Override
    public ErrorViewState createErrorState() {
        return new ErrorViewState(
                R.drawable.ic_internet_error_pic, R.drawable.img_chats_list, R.drawable.img_vampire_baby_spy,
                R.string.chats_error_title_no_data, R.string.chats_error_subtitle_no_data, false);
    }

    /**
     * Instead of showing a spinner, this starts another load through the presenter.
     */
    @Override
    public void showLoading() {
        ((ChatsComponent) getComponent()).getPresenter().loadChats();
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_chats;
    }

    @Override
    public void showContent() {
        super.showContent();

        // An empty model gets the illustrated background; otherwise the window is plain white.
        final int background = data.isEmpty() ? R.drawable.background_final_07 : R.color.white;
        getActivity().getWindow().setBackgroundDrawableResource(background);

        adapter.setData(data.getChats());
        String chatId = getChatId();
        // The push chat opens after the rows are set, because openChatFromPush searches the
        // presenter's loaded chats. chatOpened then stops later showContent calls from reopening
        // it, and it is set even when no row matched.
        if (!chatId.isEmpty() && !chatOpened) {
            ((ChatsComponent) getComponent()).getPresenter().openChatFromPush(chatId);
            chatOpened = true;
        }
    }

    /**
     * Returns EXTRA_ID_CHAT from the activity intent, or an empty string when the intent, its
     * extras or the value is missing or empty; its caller tests isEmpty, not null.
     */
    private String getChatId() {
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            String chatId = getActivity().getIntent().getExtras().getString("EXTRA_ID_CHAT");
            if (chatId != null && !chatId.isEmpty()) {
                return chatId;
            }
        }
        return "";
    }

    @Override
    public void openChat(ChatViewModel chat) {
        // The title is the name and surname joined by a space; the fourth argument is passed as
        // null.
        ChatActivity.start(getContext(),
                new ChatUserInfoViewModel(chat.getName() + " " + chat.getSurname(),
                        chat.getPhotoId(),
                        chat.getUserId(),
                        null),
                chat.getChatId());
    }


}
