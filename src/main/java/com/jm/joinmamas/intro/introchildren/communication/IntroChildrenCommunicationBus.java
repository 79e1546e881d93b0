/*
 * Sits between the screen and the real presenter by implementing both IntroChildrenPresenter and
 * IntroChildrenView. Calls coming from the screen are forwarded unchanged to the wrapped presenter
 * returned by getPresenter(). Calls the presenter makes on its view are not run here. They are
 * handed to the navigation resolver as IntroChildrenView method references. The presenter and view
 * state given to the constructor go to the PresenterViewBus base, which supplies both getters.
 */
package com.jm.joinmamas.intro.introchildren.communication;

import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.intro.introchildren.ui.view.IntroChildrenView;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewModel;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewState;
import com.jm.joinmamas.user.model.profile.Gender;

import java.util.Date;

import unnamed.PresenterViewBus;

public class IntroChildrenCommunicationBus
        extends PresenterViewBus<IntroChildrenViewModel,
                                IntroChildrenView.IntroChildrenError,
                                IntroChildrenView,
                                IntroChildrenPresenter,
                                IntroChildrenViewState>
        implements IntroChildrenPresenter, IntroChildrenView {

    public IntroChildrenCommunicationBus(IntroChildrenPresenter presenter, IntroChildrenViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onAvatarClicked() {
        getPresenter().onAvatarClicked();
    }

    @Override
    public void setChildName(String childName) {
        getPresenter().setChildName(childName);
    }

    @Override
    public void setChildGender(Gender gender) {
        getPresenter().setChildGender(gender);
    }

    @Override
    public void openBirthDatePicker() {
        getPresenter().openBirthDatePicker();
    }

    @Override
    public void setChildBirthDate(Date date) {
        getPresenter().setChildBirthDate(date);
    }

    @Override
    public void setImagePath(String path) {
        getPresenter().setImagePath(path);
    }

    @Override
    public void onCameraSelected() {
        getPresenter().onCameraSelected();
    }

    @Override
    public void onGallerySelected() {
        getPresenter().onGallerySelected();
    }

    @Override
    public void onRemoveSelected() {
        getPresenter().onRemoveSelected();
    }

    @Override
    public void requestStoragePermission() {
        // This is the presenter-to-view direction: the method does not call a view itself but
        // gives the resolver the view method to run.
        getNavigationResolver().dispatch(IntroChildrenView::requestStoragePermission);
    }

    @Override
    public void pickImage() {
        getNavigationResolver().dispatch(IntroChildrenView::pickImage);
    }

    @Override
    public void takePhoto() {
        getNavigationResolver().dispatch(IntroChildrenView::takePhoto);
    }

    @Override
    public void showBirthDatePicker(Date date) {
        // The date travels alongside the method reference so the resolver can supply it when it
        // invokes showBirthDatePicker on the view.
        getNavigationResolver().dispatch(IntroChildrenView::showBirthDatePicker, date);
    }


}
