/*
 * Sits between the profile presenter and its view and implements both interfaces. Calls made to
 * the presenter pass unchanged to the presenter that the PresenterViewBus base holds. The three
 * navigation calls aimed at the view are not run on a view here. Instead, each is handed to the
 * base's navigation resolver as a ProfileView method reference. The base also receives the
 * ProfileViewState storage.
 */
package com.jm.joinmamas.user.profile.communication;

import com.jm.joinmamas.matching.api.entity.NetworkType;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.view.ProfileView;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewState;

import java.util.Date;
import java.util.List;

import unnamed.PresenterViewBus;

public class ProfileCommunicationBus
        extends PresenterViewBus<ProfileViewModel,
        ProfileView.ProfileError,
        ProfileView,
        ProfilePresenter,
        ProfileViewState>
        implements ProfilePresenter, ProfileView {
    /**
     * impl is the real presenter and storage is the view state. Both go to the base class, which
     * supplies getPresenter and getNavigationResolver.
     */
    public ProfileCommunicationBus(ProfilePresenter impl, ProfileViewState storage) {
        super(impl, storage);
    }

    //region Presenter

    @Override
    public void loadProfile() {
        // Each presenter method in this region forwards its arguments and adds no logic, so any
        // new abstract ProfilePresenter method needs a matching pass-through here or the class
        // will not compile.
        getPresenter().loadProfile();
    }

    @Override
    public void addNetwork(NetworkType network, String s) {
        getPresenter().addNetwork(network, s);
    }

    @Override
    public void removeNetwork(NetworkType network) {
        getPresenter().removeNetwork(network);
    }

    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void setAbout(String about) {
        getPresenter().setAbout(about);
    }

    @Override
    public void changeAvatar() {
        getPresenter().changeAvatar();
    }

    @Override
    public void removeHobby(HobbyViewModel model) {
        getPresenter().removeHobby(model);
    }

    @Override
    public void setHobbies(List<HobbyViewModel> availabelHobbies, List<Integer> selectedHobbies) {
        getPresenter().setHobbies(availabelHobbies, selectedHobbies);
    }

    @Override
    public void openBirthDatePicker() {
        getPresenter().openBirthDatePicker();
    }

    @Override
    public void setBirthDate(Date date) {
        getPresenter().setBirthDate(date);
    }

    @Override
    public void setDeliveryDate(Date date) {
        getPresenter().setDeliveryDate(date);
    }

    @Override
    public void removeAvatar() {
        getPresenter().removeAvatar();
    }

    @Override
    public void logout() {
        getPresenter().logout();
    }

    @Override
    public void setMarketingEmailsEnabled(boolean b) {
        getPresenter().setMarketingEmailsEnabled(b);
    }

    @Override
    public void setMarketingPushesEnabled(boolean b) {
        getPresenter().setMarketingPushesEnabled(b);
    }

    @Override
    public void deleteAccount() {
        getPresenter().deleteAccount();
    }

    @Override
    public void setImagePath(String imagePath) {
        getPresenter().setImagePath(imagePath);
    }

    //endregion

    //region View

    @Override
    public void showImagePickerDialog() {
        // The call is given to the resolver as an action on a ProfileView instead of being run at
        // once, so no view reference is needed at this point.
        getNavigationResolver().dispatch(ProfileView::showImagePickerDialog);
    }

    @Override
    public void showBirthDatePicker() {
        getNavigationResolver().dispatch(ProfileView::showBirthDatePicker);
    }

    @Override
    public void finishWithResult() {
        getNavigationResolver().dispatch(ProfileView::finishWithResult);
    }

//endregion
}
