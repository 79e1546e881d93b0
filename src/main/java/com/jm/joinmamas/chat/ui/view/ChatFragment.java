/*
 * Runs the chat content: a bottom-anchored message list, a text field with a send button, a
 * progress bar and an empty-state view. A chat component built on the app component supplies the
 * presenter, which receives sends, scroll positions and the initial load request. Results return
 * as a ChatViewModel in data. showContent hands its lists to the adapter, applies its latest diff
 * through the matching notify calls and scroll moves, then clears that diff. The host activity
 * must be a ChatActivity, because showContent casts to it to update the toolbar header.
 */
package com.jm.joinmamas.chat.ui.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.base.ui.AbsButterLceFragment;
import com.jm.joinmamas.chat.di.ChatComponent;
import com.jm.joinmamas.chat.di.DaggerChatComponent;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewModel;
import com.jm.joinmamas.chat.ui.viewmodel.LatestDiff;
import com.jm.joinmamas.utils.CompatUtils;
import com.jm.joinmamas.utils.StringUtils;

import unnamed.HasPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

public class ChatFragment extends AbsButterLceFragment<HasPresenter, ChatViewModel, ChatView.ChatError, ChatView> implements ChatView {
    public static final String TAG = ChatFragment.class.getSimpleName();

    /**
     * KEY_USER_ID, KEY_USER_INFO and KEY_CHAT_ID also name ChatActivity's intent extras; the
     * fragment arguments use KEY_USER_ID, KEY_ICE_BREAKER and KEY_CHAT_ID.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_ICE_BREAKER = "KEY_ICE_BREAKER";
    public static final String KEY_CHAT_ID = "KEY_CHAT_ID";

    @BindView(R.id.chat_list)
    RecyclerView chatList;

    @BindView(R.id.chat_progress)
    ProgressBar progress;

    @BindView(R.id.chat_edit_message)
    EditText editMessage;

    @BindView(R.id.chat_btn_send)
    Button btnSendMessage;

    @BindView(R.id.chat_container_no_messages)
    View containerNoMessages;

    LinearLayoutManager layoutManager;

    private ChatAdapter adapter;

    public static ChatFragment newInstance(String userId, String iceBreakerText, String chatId) {
        ChatFragment f = new ChatFragment();
        Bundle b = new Bundle();
        b.putString(KEY_USER_ID, userId);
        b.putString(KEY_ICE_BREAKER, iceBreakerText);
        // The chat id key is only added when an id is given, so without one the arguments lack the
        // key entirely.
        if (chatId != null) {
            b.putString(KEY_CHAT_ID, chatId);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        setupRecyclerView();
        setupProgress();
        setupMessageInput();
    }

    private void setupMessageInput() {
        // startWith(null) runs updateSendButton once right away, which disables the button before
        // any typing; after that each text change enables it only when the text is not blank.
        RxTextView.afterTextChangeEvents(editMessage)
                .startWith((TextViewAfterTextChangeEvent) null)
                .subscribe(this::updateSendButton);
        // Each click reads the field's current text and sends it; a disabled button emits no
        // clicks, so blank text does not arrive here.
        RxView.clicks(btnSendMessage)
                .map(this::getInputText)
                .subscribe(this::sendMessage);
    }

    private void updateSendButton(TextViewAfterTextChangeEvent event) {
        btnSendMessage.setEnabled(event != null && !StringUtils.isBlank(event.editable().toString()));
    }

    private String getInputText(Void aVoid) {
        return editMessage.getText().toString();
    }

    private void sendMessage(String message) {
        ((ChatComponent)getComponent()).getPresenter().sendMessage(message);
        // Clearing the field fires another text change, which disables the send button again.
        editMessage.setText("");
    }

    private void setupProgress() {
        // We'll make the progress 2x as tall
        progress.setScaleY(2f);
        // SRC_IN keeps the spinner's shape and paints it fully in the theme's accent color.
        progress.getIndeterminateDrawable().setColorFilter(
                CompatUtils.getColorFromAttr(getContext(), R.attr.colorAccent),
                PorterDuff.Mode.SRC_IN);
    }

    private void setupRecyclerView() {
        adapter = new ChatAdapter(getContext(), ((ChatComponent) getComponent()).getPresenter());

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows stay anchored to the bottom, so a short conversation sits just above the input
        // instead of at the top.
        layoutManager.setStackFromEnd(true);

        // With no item animator the notify calls in showContent update rows instantly.
        chatList.setItemAnimator(null);
        chatList.setLayoutAnimation(null);
        chatList.setVerticalScrollBarEnabled(true);
        chatList.setAdapter(adapter);
        chatList.setLayoutManager(layoutManager);
        chatList.addOnScrollListener(scrollListener);
    }

    /**
     * Reports the first and last visible adapter positions on every scroll; these index the
     * combined list of sent then not-sent messages.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            ((ChatComponent)getComponent()).getPresenter().onScrolled(firstVisible, lastVisible);

        }
    };

    @Override
    public HasPresenter createComponent() {
        return buildComponent();
    }

    protected ChatComponent buildComponent() {
        return DaggerChatComponent.builder()
                .appComponent(JmApp.componentOf(getActivity()))
                .build();
    }

    /**
     * Shows no spinner itself; it asks the presenter to load the initial messages.
     */
    @Override
    public void showLoading() {
        ((ChatComponent)getComponent()).getPresenter().loadInitialMessages();
    }

    @Override
    public void loadIfNoData() {
        super.loadIfNoData();
        // runOnUiThread runs the update at once when already on the main thread and posts it there
        // otherwise.
        getActivity().runOnUiThread(this::updateProgressVisibility);
    }

    private void updateProgressVisibility() {
        // Returns early once unbind has cleared the bound views.
        if (progress == null) return;
        if (hasData()) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContentLoaded() {
        super.onContentLoaded();
        getActivity().runOnUiThread(this::hideProgress);
    }

    private void hideProgress() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(ChatError error) {
        // NO_DATA shows the empty-state view instead of the base class error handling; every other
        // error goes to super.
        if (error.equals(ChatError.NO_DATA)) {
            containerNoMessages.setVisibility(View.VISIBLE);
        } else {
            super.showError(error);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        containerNoMessages.setVisibility(View.GONE);
        ((ChatActivity)getActivity()).setUserInfo(data.getUserInfo());
        adapter.setMessages(data.getMessageList(), data.getNotSentMessageList());
        LatestDiff diff = data.getLatestDiff();
        // Example: with 20 messages, an add diff at insert position 20 with 3 items notifies rows
        // 20 to 22; if getTotalMessagesSize then returns 23 and the view model asks for the
        // newest, the list jumps to row 22.
        if (diff.isAddDiff()) {
            adapter.notifyItemRangeInserted(diff.getInsertPosition(),diff.getNumberOfItemsToAdd());
            if (data.shouldScrollToNewestAddNew()) {
                chatList.scrollToPosition(data.getTotalMessagesSize() - 1);
            } else if (data.shouldScrollUpToShowNewHistoryMessages()) {
                // Scrolls by a fixed chat_scroll_show_history distance with deceleration instead
                // of jumping to a position.
                chatList.smoothScrollBy(0,
                        getResources().getDimensionPixelSize(R.dimen.chat_scroll_show_history),
                        new DecelerateInterpolator(1.4f));
            }
        } else if (diff.isChangeDiff()) {
            adapter.notifyItemChanged(diff.getChangedPosition());
        } else if (diff.isRemoveAddOneDiff()) {
            // Removal is notified before insertion because each notify is applied to the list
            // state left by the previous one, so the added position counts rows after the removal.
            adapter.notifyItemRemoved(diff.getRemovedPosition());
            adapter.notifyItemInserted(diff.getAddedPosition());
        } else if (diff.isRemoveAddNewDiff()) {
            // Replaces a block: the removed count and the added count both start at the same
            // insert position.
            adapter.notifyItemRangeRemoved(diff.getInsertPosition(),diff.getNumberOfItemsToRemove());
            adapter.notifyItemRangeInserted(diff.getInsertPosition(),diff.getNumberOfItemsToAdd());
            if (data.shouldScrollToNewestRemoveAddNew()) {
                chatList.scrollToPosition(data.getTotalMessagesSize() - 1);
            }
        }
        // Clearing the diff stops a later showContent with the same data from replaying these
        // notify calls.
        data.invalidateDiff();
    }

    @Override
    public int getContentResId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void setInputText(String message) {
        editMessage.setText(message);
        // Puts the caret at the end of the text; message must be non-null since its length is
        // read.
        editMessage.setSelection(message.length());
    }
}
