/*
 * Shows one child as a small card with avatar, name and formatted age. The constructor stores the
 * image provider and the child before calling setUp, which needs both. setUp inflates the layout
 * into this frame, binds the views with ButterKnife, fills the texts and then hands the avatar to
 * setUpAvatar.
 */
package com.jm.joinmamas.base.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.TextFormatUtils;

public class MatchingChildView extends FrameLayout {
    private final ChildViewModel child;
    @BindView(R.id.avatar)
    ImageView imageAvatar;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.name)
    TextView name;
    private ImageProvider imageProvider;

    public MatchingChildView(ImageProvider imageProvider, Context context, ChildViewModel child) {
        super(context);
        this.imageProvider = imageProvider;
        this.child = child;
        setUp(context);
    }

    private void setUp(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.matchind_child_view, this, true);
        ButterKnife.bind(this, this);

        name.setText(child.getName());
        age.setText(TextFormatUtils.formatAge(context, child.getDateOfBirth(), false));

        setUpAvatar(child);
    }

    /**
     * Uses the child argument rather than the stored one, so it can repaint the avatar for another
     * child. With a photo id, the provider loads it at child32_avatar_size. Without one, MALE gets
     * the boy picture, and any other gender value, null included, gets the girl picture.
     */
    public void setUpAvatar(ChildViewModel child) {
        Integer photoId = child.getPhotoId();
        if (photoId != null) {
            imageProvider.loadUserPhotoById(imageAvatar, photoId, getResources().getDimensionPixelSize(R.dimen.child32_avatar_size));
        } else {
            int resId = child.getGender() == Gender.MALE ? R.drawable.ic_boy_pic : R.drawable.ic_girl_pic;
            imageAvatar.setImageResource(resId);
        }
    }
}
