/*
 * Presenter contract for the children screen, joining image picking and path callbacks, MVP view
 * binding and list item callbacks.
 */
package com.jm.joinmamas.user.profilechildren.ui.presenter;

import com.jm.joinmamas.user.profilechildren.ui.view.ProfileChildrenView;
import com.jm.joinmamas.user.profilechildren.ui.view.recycler.ChildCallback;

import java.util.Date;

import unnamed.ImagePathListener;
import unnamed.MvpPresenter;
import unnamed.PickImageListener;

public interface ProfileChildrenPresenter extends PickImageListener, ImagePathListener, MvpPresenter<ProfileChildrenView>, ChildCallback {

    /**
     * The fragment calls these three after its confirm, date and name dialogs return a result.
     */
    void deleteChild();

    void setChildBirthDate(Date date);

    void setChildName(String string);
}
