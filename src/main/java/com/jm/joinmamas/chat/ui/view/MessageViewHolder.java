/*
 * Draws one chat message row. Own messages sit on the right with the my-bubble background; all
 * others sit on the left with the other bubble, with the opposite side held off by
 * chat_message_offset. For own messages the state number decides the date line, the error icon and
 * whether a tap resends through the presenter. Received messages show their date and take no taps.
 * Holders are reused, so bind resets every property it may have changed for an earlier message.
 */
package com.jm.joinmamas.chat.ui.view;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.viewmodel.MessageViewModel;
import com.jm.joinmamas.utils.CompatUtils;
import com.jm.joinmamas.utils.JmDateUtils;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    View rootContainer;
    View messageContainer;
    View bubbleContainer;
    TextView bodyText;
    TextView dateText;
    ImageView errorIcon;

    private final Context context;
    private final ChatPresenter presenter;
    private MessageViewModel message;

    public MessageViewHolder(Context context, ChatPresenter presenter, View v) {
        super(v);
        rootContainer = v.findViewById(R.id.chat_root_container);
        messageContainer = v.findViewById(R.id.chat_message_container);
        bubbleContainer = v.findViewById(R.id.chat_message_bubble_container);
        bodyText = (TextView) v.findViewById(R.id.chat_message_body);
        dateText = (TextView) v.findViewById(R.id.chat_message_date);
        errorIcon = (ImageView) v.findViewById(R.id.chat_message_error);
        this.presenter = presenter;
        this.context = context;
    }

    public void bind(MessageViewModel message) {
        // Kept so onRetryClick resends whichever message this holder shows now.
        this.message = message;
        bodyText.setText(this.message.getText());

        int offset = context.getResources().getDimensionPixelSize(R.dimen.chat_message_offset);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageContainer.getLayoutParams();
        // Example: with an offset of 48 px, own messages get leftMargin 48, rightMargin 0 and
        // right gravity, and received ones the mirror image.
        if (this.message.isMe()) {
            layoutParams.leftMargin = offset;
            layoutParams.rightMargin = 0;
            layoutParams.gravity = Gravity.RIGHT;
            CompatUtils.setBackgroundCompat(bubbleContainer, ResourcesCompat.getDrawable(context.getResources(), R.drawable.chat_bubble_my, null));
            errorIcon.setVisibility(View.GONE);
            // Clears any check icon left over from an earlier bind before it may be set again.
            dateText.setCompoundDrawables(null, null, null, null);

            // State 3 shows the relative date with a check icon; any other state shows "..." in
            // place of a date.
            if (this.message.getState() == 3) {
                dateText.setText(JmDateUtils.formatRelativeDate(context, this.message.getDate()));
                dateText.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_check_black_12dp, null),
                        null, null, null
                );
            } else {
                dateText.setText("...");
            }

            // State 2 also shows the error icon and makes the whole row tappable to resend; every
            // other state removes the listener and clickability, so a reused row does not keep an
            // earlier message's retry.
            if (this.message.getState() == 2) {
                errorIcon.setVisibility(View.VISIBLE);
                rootContainer.setOnClickListener(this::onRetryClick);
                rootContainer.setClickable(true);
            } else {
                rootContainer.setOnClickListener(null);
                rootContainer.setClickable(false);
            }

        } else {
            layoutParams.rightMargin = offset;
            layoutParams.leftMargin = 0;
            layoutParams.gravity = Gravity.LEFT;
            CompatUtils.setBackgroundCompat(bubbleContainer, ResourcesCompat.getDrawable(context.getResources(), R.drawable.chat_bubble_other, null));
            errorIcon.setVisibility(View.GONE);
            dateText.setCompoundDrawables(null, null, null, null);
            dateText.setText(JmDateUtils.formatRelativeDate(context, this.message.getDate()));
            rootContainer.setOnClickListener(null);
            rootContainer.setClickable(false);
        }
        // The params were changed in place; setting them back makes the view lay out again with
        // the new margins and gravity.
        messageContainer.setLayoutParams(layoutParams);
    }

    private void onRetryClick(View view) {
        presenter.resendMessage(message);
    }
}
