/*
 * Holds the single child being entered on the intro screen in two forms. One is the
 * IntroChildrenViewModel shown by the view; the other is a ProfileChildren wrapping one mapped
 * Children, which is handed to the ProfileEditor. Each edit writes the new value into both forms,
 * saves through saveChildren, then pushes the view model to the view. attachView must run before
 * any action method, since those call the view.
 */
package com.jm.joinmamas.intro.introchildren.ui.presenter;

import android.os.Bundle;

import com.jm.joinmamas.intro.introchildren.ui.view.IntroChildrenView;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewModel;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapperImpl;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.Date;

import unnamed.Acceptor;
import unnamed.PhotoPathResolver;
import rx.subscriptions.CompositeSubscription;

public class IntroChildrenPresenterImpl implements Acceptor<IntroChildrenViewModel>, IntroChildrenPresenter {

    private CompositeSubscription disposables;
    private ProfileEditor profileEditor;
    private IntroChildrenView view;
    private IntroChildrenViewModel viewModel;
    private final ProfileChildrenMapper childMapper;
    /**
     * wrapChild puts exactly one element in this list, and the setters reach it at index 0.
     */
    private ProfileChildren childrenProfile;
    private HandleError<IntroChildrenView.IntroChildrenError> errorHandler;




    public IntroChildrenPresenterImpl(ProfileEditor profileEditor) {
        disposables = new CompositeSubscription();
        this.profileEditor = profileEditor;
        childMapper = new ProfileChildrenMapperImpl();
        viewModel = new IntroChildrenViewModel();

        // Mapping the default child up front means childrenProfile is set before accept or any
        // setter can index into it.
        wrapChild(childMapper.toChildren(viewModel.getChild()));
    }

    private void wrapChild(Children child) {
        childrenProfile = new ProfileChildren() {{
            setChildrenList(new ArrayList<Children>(){{
                add(child);
            }});
        }};
    }

    @Override
    public void init(Bundle outState, Bundle viewState) {

    }

    @Override
    public void saveState(Bundle savedState) {

    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void attachView(IntroChildrenView view) {
        this.view = view;
        // The handler is created only here, so the catch in setImagePath depends on attachView
        // having run first.
        errorHandler = HandleError.forView(view, IntroChildrenView.IntroChildrenError.class).build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(IntroChildrenViewModel model) {
        // A null model keeps the current view model. A non-null model replaces it and re-wraps its
        // child, dropping edits made to the old childrenProfile.
        viewModel = model != null ? model : viewModel;
        if (model != null) {
            wrapChild(childMapper.toChildren(viewModel.getChild()));
        }
    }

    @Override
    public void onAvatarClicked() {
        view.setData(viewModel);
        view.requestStoragePermission();
    }

    @Override
    public void setChildName(String childName) {
        viewModel.getChild().setName(childName);
        // The same change is mirrored into the wrapped Children, so what the editor saves matches
        // what the view shows.
        childrenProfile.getChildrenList().get(0).setFirstName(childName);
        saveChildren();
        view.setData(viewModel);
    }

    @Override
    public void setChildGender(Gender gender) {
        viewModel.getChild().setGender(gender);
        childrenProfile.getChildrenList().get(0).setGender(gender);
        saveChildren();
        view.setData(viewModel);
        view.showContent();
    }

    private void saveChildren() {
        // Example: while isEmpty() is true, each edit stores null in the editor. The first edit
        // after which it returns false stores childrenProfile with all earlier edits already
        // applied.
        if (viewModel.isEmpty()) {
            profileEditor.setChildren(null);
        } else {
            profileEditor.setChildren(childrenProfile);
        }
    }

    @Override
    public void onRemoveSelected() {
        viewModel.getChild().setPhoto(new Photo(""));
        childrenProfile.getChildrenList().get(0).setPhoto(viewModel.getChild().getPhoto());
        saveChildren();
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onGallerySelected() {
        view.pickImage();
    }

    @Override
    public void onCameraSelected() {
        view.takePhoto();
    }

    @Override
    public void setImagePath(String path) {
        try {
            // Any Throwable from resolving the path or from the later steps goes to the error
            // handler. If resolution itself throws, neither copy of the child is changed.
            viewModel.getChild().setPhoto(new Photo(PhotoPathResolver.resolvePhotoPath(path)));
            childrenProfile.getChildrenList().get(0).setPhoto(viewModel.getChild().getPhoto());
            saveChildren();
            view.setData(viewModel);
            view.showContent();
        } catch (Throwable t) {
            errorHandler.handle(t);
        }
    }

    @Override
    public void openBirthDatePicker() {
        view.showBirthDatePicker(viewModel.getChild().isDateSet() ? viewModel.getChild().getBirth() : new Date());
    }

    @Override
    public void setChildBirthDate(Date date) {
        // A date rejected by isBirthCorrect leaves both copies and the editor untouched, and only
        // the error is shown.
        if (viewModel.getChild().isBirthCorrect(date)) {
            viewModel.getChild().setBirth(date);
            childrenProfile.getChildrenList().get(0).setBirthDate(viewModel.getChild().getBirth());
            saveChildren();
            view.setData(viewModel);
            view.showContent();
        } else {
            view.showError(IntroChildrenView.IntroChildrenError.ERROR_BIRTH_INVALID);
        }
    }
}
