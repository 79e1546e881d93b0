/*
 * Declares what a profile screen's view can ask of its presenter: editing the about text, avatar,
 * birth and delivery dates, hobbies, networks and marketing consent, loading or refreshing the
 * profile, and logging out or deleting the account.
 */
package com.jm.joinmamas.user.profile.ui.presenter;

import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.profile.ui.view.ProfileView;

import java.util.Date;
import java.util.List;

import unnamed.ImagePathListener;
import unnamed.MvpPresenter;

public interface ProfilePresenter extends ImagePathListener, MvpPresenter<ProfileView> {
    void setAbout(String str);
    void removeAvatar();
    void openBirthDatePicker();
    void setBirthDate(Date date);
    void loadProfile();
    void refresh();
    void setDeliveryDate(Date deliveryDate);
    void removeHobby(HobbyViewModel hobby);

    /**
     * Takes the hobbies to display and their ids to save as two separate lists; the implementation
     * shows the first and stores the second, so callers must keep them in step.
     */
    void setHobbies(List<HobbyViewModel> hobbies, List<Integer> hobbiesIds);
    void removeNetwork(NetworkType networkType);
    void addNetwork(NetworkType networkType, String login);

    void logout();

    void deleteAccount();

    void setMarketingEmailsEnabled(boolean isChecked);

    void setMarketingPushesEnabled(boolean isChecked);

    void changeAvatar();
}
