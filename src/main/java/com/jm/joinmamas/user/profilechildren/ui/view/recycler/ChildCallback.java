/*
 * Callback set through which the child-list row holders report user actions to their owner: row
 * taps, name and birth-date edits, add, save, cancel, delete and avatar taps.
 */
package com.jm.joinmamas.user.profilechildren.ui.view.recycler;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;

import java.util.Date;

public interface ChildCallback {
    void onChildClicked(ProfileChildViewModel child);

    void onNameChanged(String name);

    void onBirthDateChanged(Date date);

    void onAddClicked();

    void onSave();

    void onCancel();

    void onDelete();

    void onAvatarClicked();
}
