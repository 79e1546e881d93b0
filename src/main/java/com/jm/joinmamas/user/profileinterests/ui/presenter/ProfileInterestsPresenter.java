/*
 * Presenter contract for the interests screen: besides the MVP lifecycle, it takes single checkbox
 * toggles by list position.
 */
package com.jm.joinmamas.user.profileinterests.ui.presenter;

import com.jm.joinmamas.user.profileinterests.ui.view.ProfileInterestsView;

import unnamed.MvpPresenter;

public interface ProfileInterestsPresenter extends MvpPresenter<ProfileInterestsView> {


    void setInterestChecked(int position, boolean checked);
}
