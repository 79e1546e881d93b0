/*
 * Editing row for one child, showing avatar, name, birth date and gender. The user picks a gender
 * directly here, while name, birth date, avatar, delete, save and cancel actions go out through
 * ChildCallback. The base constructor fills the view fields before initViews attaches listeners.
 * The model stored by bind is the state every listener reads and the gender buttons write. Gender
 * changes update it in place and refresh the save button and avatar without a rebind.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.ChildCallback;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.utils.ImageLoadUtils;
import com.jm.joinmamas.utils.JmDateUtils;

import java.util.Date;

import android.support.v4.content.ContextCompat;
import com.jakewharton.rxbinding.view.RxView;

public class ChildEditViewHolder extends ChildBasicViewHolder {
    private ImageProvider imageProvider;
    /**
     * Listeners dereference this field, so bind must run before any tap is handled.
     */
    private ProfileChildViewModel model;
    private ChildCallback callback;
    @BindView(R.id.item_profile_child_avatar_layout)
    protected View avatarLayout;
    @BindView(R.id.item_profile_child_birth_layout)
    protected View dateLayout;
    @BindView(R.id.item_profile_child_avatar)
    protected ImageView avatar;
    @BindView(R.id.item_profile_child_avatar_text)
    protected TextView avatarText;
    @BindView(R.id.item_profile_child_name_layout)
    protected View nameLayout;
    @BindView(R.id.item_profile_child_name_edit)
    protected TextView name;
    @BindView(R.id.item_profile_child_birth_date)
    protected TextView birthDate;
    @BindView(R.id.item_profile_child_birth_text)
    protected TextView birthText;
    @BindView(R.id.item_profile_child_save)
    protected View save;
    @BindView(R.id.item_profile_child_delete)
    protected View delete;
    @BindView(R.id.radio_male)
    protected RadioButton male;
    @BindView(R.id.radio_female)
    protected RadioButton female;

    public ChildEditViewHolder(View itemView, ChildCallback callback,
                               ImageProvider imageProvider) {
        super(itemView);
        this.imageProvider = imageProvider;
        this.callback = callback;
        initViews();
    }

    public static ChildEditViewHolder create(ViewGroup parent, ChildCallback callback,
                                             ImageProvider imageProvider) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_child_edit, parent, false);
        return new ChildEditViewHolder(view, callback, imageProvider);
    }

    /**
     * Listeners are attached once and read whichever model is bound at tap time, so a recycled
     * holder only needs bind.
     */
    private void initViews() {
        setNameListener();
        setDateListener();
        setDeleteListener();
        setAvatarListener();
        setGenderListeners();
    }

    private void setGenderListeners() {
        female.setOnClickListener((view) -> selectFemale(view));
        male.setOnClickListener((view) -> selectMale(view));
    }

    /**
     * Gender is the one field edited in place. Both radio buttons are set by hand so exactly one
     * shows checked. The save state and avatar are refreshed because both depend on gender.
     * Choosing the gender already set does nothing.
     */
    private void selectFemale(View click) {
        if (model.getGender() != Gender.FEMALE) {
            model.setGender(Gender.FEMALE);
            female.setChecked(true);
            male.setChecked(false);
            updateSaveState();
            loadAvatar();
        }
    }

    private void selectMale(View click) {
        if (model.getGender() != Gender.MALE) {
            model.setGender(Gender.MALE);
            female.setChecked(false);
            male.setChecked(true);
            updateSaveState();
            loadAvatar();
        }
    }

    private void setAvatarListener() {
        RxView.clicks(avatarLayout).subscribe((click) -> onAvatarClicked(click));
    }

    private void onAvatarClicked(Void click) {
        callback.onAvatarClicked();
    }

    private void onDeleteClicked(Void click) {
        callback.onDelete();
    }

    private void setDeleteListener() {
        RxView.clicks(delete)
           .subscribe((click) -> onDeleteClicked(click));
    }

    private void setDateListener() {
        RxView.clicks(dateLayout).subscribe((click) -> onDateClicked(click));
    }

    /**
     * With no birth date set, the callback receives today's date instead of the model's birth
     * value.
     */
    private void onDateClicked(Void click) {
        if (model.isDateSet()) {
            callback.onBirthDateChanged(model.getBirth());
        } else {
            callback.onBirthDateChanged(new Date());
        }
    }

    /**
     * Only the current name is passed out; this holder does not write the new name back.
     */
    private void onNameClicked(View click) {
        callback.onNameChanged(model.getName());
    }

    private void setNameListener() {
        nameLayout.setOnClickListener((view) -> onNameClicked(view));
    }

    @Override
    public void bind(ProfileChildViewModel model) {
        // Assigned first because every update helper below reads this field.
        this.model = model;
        updateName();
        loadAvatar();
        updateBirthDate();
        updateDeleteVisibility();
        updateGender();
    }

    private void updateGender() {
        if (model.getGender() == Gender.MALE) {
            male.setChecked(true);
            female.setChecked(false);
        } else if (model.getGender() == Gender.FEMALE) {
            female.setChecked(true);
            male.setChecked(false);
        } else {
            male.setChecked(false);
            female.setChecked(false);
        }
    }

    private void updateDeleteVisibility() {
        delete.setVisibility(model.isDateSet() ? View.VISIBLE : View.GONE);
    }

    private void loadAvatar() {
        ImageLoadUtils.loadProfileChildAvatar(imageProvider, avatar, model, ImageLoadUtils.AvatarTypes.TYPE_32);
    }

    private void updateName() {
        // getName() must not be null, since isEmpty() is called on it directly. An empty name
        // shows a hint in the disabled text color.
        if (model.getName().isEmpty()) {
            name.setText(R.string.profile_children_edit_hint);
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.disabled_text));
        } else {
            name.setText(model.getName());
            name.setTextColor(ContextCompat.getColor(name.getContext(), R.color.enabled_text));
        }
    }

    private void updateBirthDate() {
        // Refreshed here because save depends on the birth date as well as gender.
        updateSaveState();
        if (model.isDateSet()) {
            birthDate.setText(JmDateUtils.formatFullDate(model.getBirth()));
            birthText.setText(R.string.profile_children_edit_born);
        } else {
            birthDate.setText(R.string.profile_children_edit_date);
        }
    }

    private void updateSaveState() {
        // Example: a set date with gender FEMALE enables save. A set date with gender NONE or null
        // disables it, and so does a missing date with any gender.
        save.setEnabled(model.isDateSet() && model.getGender() != Gender.NONE && model.getGender() != null);
    }

    /**
     * The binding class attaches this to the save view through a debouncing listener, and attaches
     * onCancel to the cancel view the same way.
     */
    @OnClick
    protected void onSave() {
        callback.onSave();
    }

    @OnClick
    protected void onCancel() {
        callback.onCancel();
    }
}
