/*
 * Hosts the chat screen. start packs the other user's id, a serializable user info object and a
 * chat id into the launching intent, and onCreate reads them back to fill the toolbar header and
 * to build a ChatFragment. The toolbar header is a name text and an avatar image, inflated in
 * setupToolbar. updateUserInfoViews refreshes it, once from the intent at creation and again
 * whenever the fragment hands over fresh data through setUserInfo. A touch outside the focused
 * text field drops its focus and hides the soft keyboard.
 */
package com.jm.joinmamas.chat.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;

import unnamed.SingleFragmentActivity;

public class ChatActivity extends SingleFragmentActivity {
    private ImageProvider imageProvider;
    private ChatUserInfoViewModel userInfo;
    private View toolbarContainer;
    private ImageView avatarView;
    private TextView nameView;
    /**
     * The toolbar, set by setToolbar; the user info view is inflated against it.
     */
    private ViewGroup toolbarParent;

    /**
     * The user id is stored both on its own and inside the serialized user info, because onCreate
     * passes the separate id to the fragment even when no user info extra is read; a null chatId
     * still puts the key, which then reads back as null.
     */
    public static void start(Context context, ChatUserInfoViewModel userInfo, String chatId) {
        Intent starter = new Intent(context, ChatActivity.class);
        starter.putExtra(ChatFragment.KEY_USER_ID, userInfo.getUserId());
        starter.putExtra(ChatFragment.KEY_USER_INFO, userInfo);
        starter.putExtra(ChatFragment.KEY_CHAT_ID, chatId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before updateUserInfoViews runs below, since that method uses it to load the
        // avatar.
        imageProvider = JmApp.componentOf(this).getImageProvider();

        // getExtras is read without a null check, so the activity has to be launched with extras,
        // as start does.
        if (getIntent().getExtras().containsKey(ChatFragment.KEY_USER_INFO)) {
            userInfo = (ChatUserInfoViewModel) getIntent().getSerializableExtra(ChatFragment.KEY_USER_INFO);
            updateUserInfoViews();
        }
        String chatId = null;
        if (getIntent().getExtras().containsKey(ChatFragment.KEY_CHAT_ID)) {
            chatId = getIntent().getExtras().getString(ChatFragment.KEY_CHAT_ID);
        }

        // Only on a fresh start: after a recreation savedInstanceState is non-null and the
        // fragment manager restores the existing ChatFragment, so adding one here would create a
        // second copy.
        if (savedInstanceState == null) {
            // Without user info the ice breaker falls back to an empty string rather than null.
            String iceBreakerText = userInfo != null ? userInfo.getIceBreakerText() : "";
            showFragment(ChatFragment.newInstance(
                    getIntent().getStringExtra(ChatFragment.KEY_USER_ID),
                    iceBreakerText,
                    chatId
            ), ChatFragment.TAG);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first press of a gesture is checked; moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                ((View)v.getParent()).getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent( ev );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setupToolbar() {
        // Tints the back arrow and makes it finish the activity; this call also sets
        // toolbarParent, which the inflate on the next line uses as its layout parent.
        setToolbar(ContextCompat.getColor(this, R.color.black54), R.drawable.ic_arrow_back_black_24dp, v -> ChatActivity.this.onBackClicked(v));

        // attachToRoot is false, so the toolbar only supplies layout params here and
        // setToolbarCustomView does the attaching.
        View toolbarView = getLayoutInflater().inflate(R.layout.chat_toolbar_user_info, toolbarParent, false);
        toolbarContainer = toolbarView.findViewById(R.id.chat_toolbar_container);
        avatarView = (ImageView) toolbarView.findViewById(R.id.chat_toolbar_image_avatar);
        nameView = (TextView) toolbarView.findViewById(R.id.chat_toolbar_text_name);

        setToolbarCustomView(toolbarView);
    }

    /**
     * Shows the navigation icon tinted with the color; a tap on it goes to the listener.
     */
    private void setToolbar(int color, int navigationIconRes, View.OnClickListener navigationListener) {
        Toolbar toolbar = getToolbar();
        toolbarParent = toolbar;
        // mutate before tinting so the tint stays on this drawable instance instead of the shared
        // cached state other users of the same resource see.
        Drawable icon = DrawableCompat.wrap(ContextCompat.getDrawable(this, navigationIconRes).mutate());
        DrawableCompat.setTint(icon, color);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(navigationListener);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public void setUserInfo(ChatUserInfoViewModel userInfo) {
        this.userInfo = userInfo;
        updateUserInfoViews();
        // Called by ChatFragment each time content is shown, so the header follows the latest view
        // model and the click listener is attached again each time.
        toolbarContainer.setOnClickListener(ChatActivity::onToolbarAvatarClick);
    }

    /**
     * Does nothing while userInfo is null; otherwise it sets the name and loads the avatar at
     * chat_avatar_size pixels with ic_mother_pic as the placeholder resource.
     */
    private void updateUserInfoViews() {
        if (userInfo != null) {
            nameView.setText(userInfo.getFormattedName());
            imageProvider.loadPhotoIdSized(
                    avatarView,
                    userInfo.getPhotoId(),
                    R.drawable.ic_mother_pic,
                    getResources().getDimensionPixelSize(R.dimen.chat_avatar_size));
        }
    }

    private static void onToolbarAvatarClick(View v) {
    }

}
