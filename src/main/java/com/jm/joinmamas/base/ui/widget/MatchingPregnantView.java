/*
 * Shows a pregnancy entry in the same card layout as MatchingChildView, with a fixed pregnant icon
 * and label and the due date formatted as the age line. The constructor stores the due date and
 * calls setUp, which inflates the layout, binds the views and passes on to setUpView.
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
import com.jm.joinmamas.utils.TextFormatUtils;

import java.util.Date;

public class MatchingPregnantView extends FrameLayout {

    private Date dueDate;
    @BindView(R.id.avatar)
    ImageView imageAvatar;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.name)
    TextView name;

    public MatchingPregnantView(Context context, Date dueDate) {
        super(context);
        this.dueDate = dueDate;
        setUp(context);
    }

    private void setUp(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.matchind_child_view, this, true);
        ButterKnife.bind(this, this);

        setUpView(context, dueDate);
    }

    public void setUpView(Context context, Date dueDate) {
        imageAvatar.setImageResource(R.drawable.ic_pregnant_40dp);
        name.setText(R.string.full_profile_pregnant);
        // Without a due date, the age line repeats the pregnant label already shown as the name.
        if (dueDate != null) {
            age.setText(TextFormatUtils.formatAge(context, dueDate, false));
        } else {
            age.setText(R.string.full_profile_pregnant);
        }
    }
}
