/*
 * Sits between the profile children presenter and its view, and implements both interfaces so each
 * side can call it. Presenter-side calls, such as name, birth date, avatar and dialog actions, go
 * straight to the wrapped presenter supplied by the base class. View-side calls are never made on
 * a view here. Each one is passed to the base class's navigation resolver as a method reference
 * plus its argument. The view state given to the constructor is held by the base class.
 */
package com.jm.joinmamas.user.profilechildren.communication;

import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.user.profilechildren.ui.view.ProfileChildrenView;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewState;

import java.util.Date;

import unnamed.PresenterViewBus;

public class ProfileChildrenCommunicationBus
    extends PresenterViewBus<ProfileChildrenViewModel, ProfileChildrenView.ProfileChildrenError,
        ProfileChildrenView, ProfileChildrenPresenter, ProfileChildrenViewState>
    implements ProfileChildrenPresenter, ProfileChildrenView {

  /**
   * In the module, this receives the presenter bound under the "presenter" name and the view state
   * built from the screen's storage.
   */
  public ProfileChildrenCommunicationBus(
      ProfileChildrenPresenter presenter,
      ProfileChildrenViewState viewStateProvider) {
    super(presenter, viewStateProvider);
  }


  /**
   * Every method from here down to onRemoveSelected forwards its argument unchanged to the wrapped
   * presenter, with no checks or state of its own.
   */
  @Override public void setChildBirthDate(Date birthDate) {
    getPresenter().setChildBirthDate(birthDate);
  }

  @Override public void setChildName(String name) {
    getPresenter().setChildName(name);
  }

  @Override public void deleteChild() {
    getPresenter().deleteChild();
  }

  @Override public void onAddClicked() {
    getPresenter().onAddClicked();
  }

  @Override public void onSave() {
    getPresenter().onSave();
  }

  @Override public void onCancel() {
    getPresenter().onCancel();
  }

  @Override public void onChildClicked(ProfileChildViewModel child) {
    getPresenter().onChildClicked(child);
  }

  @Override public void onDelete() {
    getPresenter().onDelete();
  }

  @Override public void onBirthDateChanged(Date birthDate) {
    getPresenter().onBirthDateChanged(birthDate);
  }

  @Override public void onNameChanged(String name) {
    getPresenter().onNameChanged(name);
  }

  @Override public void onAvatarClicked() {
    getPresenter().onAvatarClicked();
  }

  @Override public void setImagePath(String imagePath) {
    getPresenter().setImagePath(imagePath);
  }

  @Override public void onCameraSelected() {
    getPresenter().onCameraSelected();
  }

  @Override public void onGallerySelected() {
    getPresenter().onGallerySelected();
  }

  @Override public void onRemoveSelected() {
    getPresenter().onRemoveSelected();
  }

  /**
   * From here on, each view method is dispatched through the navigation resolver. The method
   * reference says which view method runs, and the argument, where there is one, is passed to it.
   */
  @Override public void showBirthDatePicker(Date currentDate) {
    getNavigationResolver().dispatch(ProfileChildrenView::showBirthDatePicker, currentDate);
  }

  @Override public void showChildNameDialog(String defaultName) {
    getNavigationResolver().dispatch(ProfileChildrenView::showChildNameDialog, defaultName);
  }

  @Override public void showDeleteChildDialog() {
    getNavigationResolver().dispatch(ProfileChildrenView::showDeleteChildDialog);
  }

  @Override public void requestStoragePermission() {
    getNavigationResolver().dispatch(ProfileChildrenView::requestStoragePermission);
  }

  @Override public void takePhoto() {
    getNavigationResolver().dispatch(ProfileChildrenView::takePhoto);
  }

  @Override public void pickImage() {
    getNavigationResolver().dispatch(ProfileChildrenView::pickImage);
  }
}
