/*
 * Compact vertical view for one child. The constructor keeps the child model and options, inflates
 * mini_child_view, binds the image and text, and sets the name/age text at once. Loading the
 * avatar waits for layout.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.ImageLoadUtils;
import com.jm.joinmamas.utils.TextFormatUtils;

public class MiniChildView extends LinearLayout {

    private final boolean showName;
    private final ImageProvider imageProvider;
    private final ChildViewModel childModel;

    @BindView(R.id.mini_child_image)
    ImageView imageView;

    @BindView(R.id.mini_child_text)
    TextView text;

    public MiniChildView(Context context, ImageProvider imageProvider, ChildViewModel childViewModel, boolean showName) {
        super(context);
        this.childModel = childViewModel;
        this.imageProvider = imageProvider;
        this.showName = showName;
        setupView(context);
    }

    private void setupView(Context context) {
        inflate(context, R.layout.mini_child_view, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, this);

        // The name is passed only when showName is set, and the same flag is given to
        // loadChildAvatar.
        text.setText(TextFormatUtils.formatNameAndAge(context, showName, showName ? childModel.getName() : null,
                null, childModel.getDateOfBirth(), true));

        // loadAvatar runs on each global layout pass that reaches this listener.
        getViewTreeObserver().addOnGlobalLayoutListener(this::loadAvatar);
    }

    // The avatar is loaded only once the view has been measured
    private void loadAvatar() {
        if (getMeasuredWidth() > 0) {
            ImageLoadUtils.loadChildAvatar(imageProvider, imageView, childModel, ImageLoadUtils.AvatarTypes.TYPE_32, showName);
        }
    }
}
