/*
 * Compound view that shows one child's avatar and a name/age line, or a pregnancy state. The
 * constructor inflates child_view into itself and binds both subviews, so bind, showAvatar,
 * showNameAndAge and setPregnant work right after construction. bind sets avatar and text
 * together, and setPregnant overwrites both with the pregnancy icon and an optional formatted
 * date.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.TextFormatUtils;

import java.util.Date;

import android.support.v4.content.ContextCompat;

public class ChildView extends FrameLayout {

    @BindView(R.id.child_view_avatar)
    ImageView imageAvatar;

    @BindView(R.id.child_view_name_age)
    TextView textNameAge;

    private final ImageProvider imageProvider;

    public ChildView(ImageProvider imageProvider, Context context) {
        super(context);
        this.imageProvider = imageProvider;
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the layout's children children of this FrameLayout, which
        // ButterKnife.bind(this, this) then searches for the two ids.
        inflater.inflate(R.layout.child_view, this, true);

        ButterKnife.bind(this, this);
    }

    public void bind(ChildViewModel childViewModel, boolean withName) {
        showAvatar(childViewModel);
        showNameAndAge(childViewModel, withName);
    }

    /**
     * A photo id loads the remote photo at child32_avatar_size pixels. Without one, MALE gets the
     * boy drawable and any other gender, including null, gets the girl drawable.
     */
    public void showAvatar(ChildViewModel childViewModel) {
        Integer photo = childViewModel.getPhotoId();
        if (photo != null) {
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.child32_avatar_size);
            imageProvider.loadUserPhotoById(imageAvatar, photo, avatarSize);
        } else {
            imageAvatar.setImageResource(
                    childViewModel.getGender() == Gender.MALE ? R.drawable.ic_boy_pic : R.drawable.ic_girl_pic);
        }
    }

    /**
     * When withName is false, null is passed in place of the name.
     */
    public void showNameAndAge(ChildViewModel childViewModel, boolean withName) {
        CharSequence nameAndAge = TextFormatUtils.formatNameAndAge(getContext(),
                withName,
                withName ? childViewModel.getName() : null,
                null,
                childViewModel.getDateOfBirth(),
                true);
        textNameAge.setText(nameAndAge);
    }

    public void setPregnant(Date date) {
        imageAvatar.setImageResource(R.drawable.ic_pregnant_40dp);
        // With a date, the text is the pregnant string plus a comma, then the formatted date
        // coloured by formatAgeText; without a date, the plain string resource is shown.
        if (date != null) {
            String formatFullDate = JmDateUtils.formatFullDate(date);
            String options = getContext().getString(R.string.full_profile_pregnant);
            String text = options + ",";
            textNameAge.setText(formatAgeText(text, formatFullDate));
        } else {
            textNameAge.setText(R.string.full_profile_pregnant);
        }
    }

    // Colours only the age part that follows the main text
    private SpannableString formatAgeText(String main, String age) {
        int lengthMain = main.length();
        int lengthAge = age.length();
        SpannableString ss = new SpannableString(main + " " + age);
        // The span covers the space and the age: a 9-character main and a 10-character age give a
        // 20-character text with the span from 9 to 20.
        ss.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.matching_child_age)),
                lengthMain,
                lengthAge + lengthMain + 1,
                0);

        return ss;
    }
}
