/*
 * Fixed pregnancy tile that reuses the mini_child_view layout and ids of MiniChildView. It sets
 * the matching_text_pregnant text and the pregnancy icon once, in the constructor, and has no
 * later update path.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;

public class PregnantView extends LinearLayout {

    @BindView(R.id.mini_child_image)
    ImageView imageView;

    @BindView(R.id.mini_child_text)
    TextView text;

    public PregnantView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        inflate(context, R.layout.mini_child_view, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, this);

        text.setText(getResources().getString(R.string.matching_text_pregnant));
        imageView.setImageResource(R.drawable.ic_pregnant_40dp);
    }
}
