/*
 * Presenter contract for the intro-children screen. It lists the actions the screen reports and
 * inherits the image-listener and MvpPresenter contracts.
 */
package com.jm.joinmamas.intro.introchildren.ui.presenter;

import com.jm.joinmamas.intro.introchildren.ui.view.IntroChildrenView;
import com.jm.joinmamas.user.model.profile.Gender;

import java.util.Date;

import unnamed.ImagePathListener;
import unnamed.MvpPresenter;
import unnamed.PickImageListener;

public interface IntroChildrenPresenter extends PickImageListener, ImagePathListener, MvpPresenter<IntroChildrenView> {
    void setChildName(String childName);
    void onAvatarClicked();
    void setChildGender(Gender gender);
    void openBirthDatePicker();
    void setChildBirthDate(Date date);

}
