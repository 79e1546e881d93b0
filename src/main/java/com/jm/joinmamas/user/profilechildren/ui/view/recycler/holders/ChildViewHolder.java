/*
 * Read-only row for one saved child. bind stores the model and fills in the age text from the
 * birth date, the name, the avatar and a gender icon. A tap anywhere on the row sends the bound
 * model to ChildCallback.onChildClicked. A long press on the row layout reaches onEdit through the
 * binding class.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.ChildCallback;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.utils.ImageLoadUtils;
import com.jm.joinmamas.utils.JmAgeFormatter;
import com.jm.joinmamas.utils.StringUtils;

import com.jakewharton.rxbinding.view.RxView;

public class ChildViewHolder extends ChildBasicViewHolder {
    @BindView(R.id.item_profile_child_name)
    protected TextView name;
    @BindView(R.id.item_profile_child_age)
    protected TextView age;
    @BindView(R.id.item_profile_child_avatar)
    protected ImageView avatar;
    @BindView(R.id.gender)
    protected ImageView gender;
    private ProfileChildViewModel model;
    private ImageProvider imageProvider;
    private ChildCallback callback;
    private JmAgeFormatter ageFormatter;

    public static ChildViewHolder create(ViewGroup parent, ChildCallback callback,
                                         ImageProvider imageProvider,
                                         JmAgeFormatter ageFormatter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_child, parent, false);
        return new ChildViewHolder(view, callback, imageProvider, ageFormatter);
    }

    public ChildViewHolder(View itemView, ChildCallback callback, ImageProvider imageProvider,
                           JmAgeFormatter ageFormatter) {
        super(itemView);
        this.callback = callback;
        this.imageProvider = imageProvider;
        this.ageFormatter = ageFormatter;
        // Subscribed once; the handler reads the model field at tap time, so after recycling it
        // reports whichever child was bound last.
        RxView.clicks(itemView).subscribe((click) -> {
            onItemClicked(callback, click);
        });
    }

    private void onItemClicked(ChildCallback callback, Void aVoid) {
        callback.onChildClicked(model);
    }

    @Override
    public void bind(ProfileChildViewModel model) {
        this.model = model;
        age.setText(ageFormatter.formatAge(model.getBirth()));
        updateName();
        loadAvatar();
        updateGender();
    }

    private void loadAvatar() {
        ImageLoadUtils.loadProfileChildAvatar(imageProvider, avatar, model,
                                              ImageLoadUtils.AvatarTypes.TYPE_32);
    }

    private void updateName() {
        // Without a name, the row shows a generic label chosen by gender. FEMALE gives the girl
        // string, and any other value, including NONE or null, gives the boy string. Both branches
        // append a comma and a space.
        if (StringUtils.isEmpty(model.getName())) {
            String text = name.getContext()
                              .getString(model.getGender() == Gender.FEMALE ?
                                         R.string.profile_children_girl :
                                         R.string.profile_children_boy);
            name.setText(text + ", ");
        } else {
            name.setText(model.getName() + ", ");
        }
    }

    private void updateGender() {
        // Same split as the name: only FEMALE gets the female icon, and every other gender gets
        // the male icon.
        gender.setImageResource(model.getGender() == Gender.FEMALE ? R.drawable.ic_female_icon :
                                R.drawable.ic_male_icon);
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also deliver a regular
     * click for it.
     */
    @OnLongClick
    protected boolean onEdit() {
        return true;
    }
}
