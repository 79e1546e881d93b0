/*
 * Keeps the children edit state in one ProfileChildrenViewModel and pushes it to the view after
 * each change. Children are loaded from ProfileEditor on an io thread and rendered on the main
 * thread, both on a fresh init and whenever the editor's change notifier emits. User actions edit
 * a draft (childToEdit) at editPosition: an index below the list size means an existing child, the
 * size itself means a new one, and RecyclerView.NO_POSITION means no edit. Changed, inserted and
 * removed positions are set alongside for the view. Saving and deleting write the list back
 * through the editor, and every render needs an attached view.
 */
package com.jm.joinmamas.user.profilechildren.ui.presenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.profile.logic.ProfileEditableModel;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilechildren.ui.view.ProfileChildrenView;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;
import com.jm.joinmamas.utils.error.HandleError;
import com.jm.joinmamas.utils.error.image.ImageErrorMapper;

import java.util.Date;

import unnamed.PhotoPathResolver;
import unnamed.Acceptor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ProfileChildrenPresenterImpl implements Acceptor<ProfileChildrenViewModel>, ProfileChildrenPresenter {

    private ProfileChildrenMapper mapper;

    private ProfileEditor profileEditor;

    /**
     * Holds the change-notifier and load subscriptions; destroy clears them.
     */
    private CompositeSubscription disposables;

    private ProfileChildrenView view;

    private ProfileChildrenViewModel viewModel;

    private HandleError<ProfileChildrenView.ProfileChildrenError> errorHandler;

    /**
     * Subscribes to editor changes already in the constructor; each emission reloads the children.
     */
    public ProfileChildrenPresenterImpl(ProfileChildrenMapper mapper, ProfileEditor profileEditor) {
        this.profileEditor = profileEditor;
        this.disposables = new CompositeSubscription();
        this.mapper = mapper;
        this.viewModel = new ProfileChildrenViewModel();

        observeChanges();
    }

    @Override
    public void init(Bundle state, Bundle savedState) {
        // Loads only on a fresh start; when savedState is present no load is started here.
        if (savedState == null) {
            loadChildren();
        }
    }

    @Override
    public void destroy() {
        // clear unsubscribes every held subscription but leaves the composite usable for later
        // adds.
        disposables.clear();
    }

    @Override
    public void attachView(ProfileChildrenView mvpView) {
        this.view = mvpView;
        // The handler is rebuilt for each attached view; setImagePath relies on it, so image paths
        // must only arrive after attachView.
        errorHandler = HandleError.with(view, ProfileChildrenView.ProfileChildrenError.class)
                .addMapper(new ImageErrorMapper())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void accept(ProfileChildrenViewModel model) {
        // A null model keeps the current one, so viewModel is never set to null here.
        this.viewModel = model == null ? viewModel : model;
    }

    private void loadChildren() {
        // Maps the editor's profile children to a view model off the main thread; errors are only
        // printed, leaving the previous model in place.
        disposables.add(profileEditor.getProfile().map(profile -> toViewModel(profile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> renderViewModel(model),
                        Throwable::printStackTrace));
    }

    private ProfileChildrenViewModel toViewModel(ProfileEditableModel profile) {
        return mapper.toChildrenViewModel(profile.getProfileChildren());
    }

    private void renderViewModel(ProfileChildrenViewModel model) {
        // Replaces the whole view model, dropping the previous model's draft and edit position.
        this.viewModel = model;
        view.setData(viewModel);
        view.showContent();
    }

    private void saveChildren() {
        // Writes the current children list back through the editor; a pending draft is included
        // only if saveEditedChild ran first.
        profileEditor.setChildren(mapper.toProfileChildren(viewModel));
    }

    private void observeChanges() {
        disposables.add(profileEditor.getChangeNotifier()
                .subscribe(hasChanged -> onEditorChanged(hasChanged),
                        Throwable::printStackTrace));
    }

    private void onEditorChanged(Boolean hasChanged) {
        loadChildren();
    }

    @Override
    public void onAddClicked() {
        startAddChild();
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onSave() {
        // The draft is merged into the list before saving so the saved list contains it.
        saveEditedChild();
        saveChildren();
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onChildClicked(ProfileChildViewModel child) {
        selectChild(child);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onCancel() {
        cancelEdit();
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onDelete() {
        view.showDeleteChildDialog();
    }

    @Override
    public void deleteChild() {
        // Deletes only an existing child; with editPosition equal to size (a new, unsaved child)
        // the list is untouched. Example: three children, editing index 1: index 1 is removed,
        // removed position is 1 and inserted position is 2, the new size.
        if (viewModel.getEditPosition() < viewModel.getChildren().size()) {
            viewModel.getChildren().remove(viewModel.getEditPosition());
            viewModel.setRemovedItemPosition(viewModel.getEditPosition());
            viewModel.setInsertedItemPosition(viewModel.getChildren().size());
        } else {
            viewModel.setChangedItemPosition(viewModel.getChangedItemPosition());
        }

        // The list is saved in both branches, then editing ends.
        saveChildren();

        viewModel.setEditPosition(RecyclerView.NO_POSITION);
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onBirthDateChanged(Date birth) {
        view.showBirthDatePicker(birth);
    }

    @Override
    public void setChildBirthDate(Date birth) {
        // An invalid date leaves the draft unchanged and shows ERROR_BIRTH_INVALID instead.
        if (viewModel.getChildToEdit().isBirthCorrect(birth)) {
            viewModel.getChildToEdit().setBirth(birth);
            viewModel.setChangedItemPosition(viewModel.getEditPosition());
            view.setData(viewModel);
            view.showContent();
        } else {
            view.showError(ProfileChildrenView.ProfileChildrenError.ERROR_BIRTH_INVALID);
        }
    }

    @Override
    public void setChildName(String name) {
        // Like the other setters, this edits only the draft; the list itself changes on onSave.
        viewModel.getChildToEdit().setName(name);
        viewModel.setChangedItemPosition(viewModel.getEditPosition());
        view.setData(viewModel);
        view.showContent();
    }

    @Override
    public void onNameChanged(String name) {
        view.showChildNameDialog(name);
    }

    @Override
    public void onAvatarClicked() {
        view.requestStoragePermission();
    }

    @Override
    public void onRemoveSelected() {
        viewModel.getChildToEdit().setPhoto(new Photo(""));
        viewModel.setChangedItemPosition(viewModel.getEditPosition());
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
    public void setImagePath(String imagePath) {
        // Any throwable from resolving the path or updating the view goes to errorHandler, which
        // has ImageErrorMapper added.
        try {
            viewModel.getChildToEdit().setPhoto(new Photo(PhotoPathResolver.resolvePhotoPath(imagePath)));
            viewModel.setChangedItemPosition(viewModel.getEditPosition());
            view.setData(viewModel);
            view.showContent();
        } catch (Throwable e) {
            errorHandler.handle(e);
        }
    }

    private void saveEditedChild() {
        // The inserted position is taken from the size before a possible append. Example: two
        // children and editPosition 2 give changed 2, inserted 2, and the draft appended at index
        // 2; editPosition 0 instead replaces index 0.
        viewModel.setChangedItemPosition(viewModel.getEditPosition());
        viewModel.setInsertedItemPosition(viewModel.getChildren().size());
        if (viewModel.getEditPosition() < viewModel.getChildren().size()) {
            viewModel.getChildren().set(viewModel.getEditPosition(), viewModel.getChildToEdit());
        } else {
            viewModel.getChildren().add(viewModel.getChildToEdit());
        }
        viewModel.setEditPosition(RecyclerView.NO_POSITION);
    }

    private void cancelEdit() {
        // When a new child was being added (editPosition equals size) no inserted position is set;
        // for an existing child or NO_POSITION it is the list size. The list is never changed
        // here, so the draft is discarded.
        viewModel.setChangedItemPosition(viewModel.getEditPosition());

        if (viewModel.getEditPosition() != viewModel.getChildren().size()) {
            viewModel.setInsertedItemPosition(viewModel.getChildren().size());
        }

        viewModel.setEditPosition(RecyclerView.NO_POSITION);
    }

    private void selectChild(ProfileChildViewModel child) {
        // A click while an edit is in progress cancels that edit instead of selecting the clicked
        // child.
        if (viewModel.getEditPosition() == RecyclerView.NO_POSITION) {
            for (int i = 0; i < viewModel.getChildren().size(); i++) {
                // Matches by identity, not equals; if no entry is the same object, editPosition
                // stays NO_POSITION.
                if (child == viewModel.getChildren().get(i)) {
                    viewModel.setEditPosition(i);
                    break;
                }
            }

            viewModel.setChangedItemPosition(viewModel.getEditPosition());
            viewModel.setRemovedItemPosition(viewModel.getChildren().size());

            // The draft is a new object built from child, so edits stay out of the list until
            // saveEditedChild replaces the entry.
            viewModel.setChildToEdit(new ProfileChildViewModel(child));
        } else {
            cancelEdit();
        }
    }

    private void startAddChild() {
        // The new child's position is the current size, one past the last entry, which
        // saveEditedChild treats as an append.
        viewModel.setChangedItemPosition(viewModel.getChildren().size());
        viewModel.setEditPosition(viewModel.getChildren().size());
        viewModel.setChildToEdit(new ProfileChildViewModel(new Date(0), "", Photo.empty(), Gender.MALE));
    }

    @Override
    public void saveState(Bundle outState) {
    }

}
