/*
 * Holds the map's in-memory view model, its saved state model, the time of the last save and a
 * location-permission-logged flag. save stamps the time and persists through BaseModel.save.
 * During that call it hides the cached view model and the flag so that neither is written, then
 * restores both. Setting a new state model triggers a save.
 */
package com.jm.joinmamas.map.model;

import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.storage.storage.BaseModel;

import java.util.Date;

public class MamasMapModel extends BaseModel {

  private MamasMapViewModel memoryCachedViewModel;

  private MamasMapStateModel stateModel;

  private Date dateOfSave;

  private boolean wasLocationPermissionEventLogged;

  public void setMemoryCachedViewModel(MamasMapViewModel memoryCachedViewModel) {
    this.memoryCachedViewModel = memoryCachedViewModel;
    // A new view model clears the flag, so it has to be set again afterwards.
    wasLocationPermissionEventLogged = false;
  }

  public MamasMapViewModel getMemoryCachedViewModel() {
    return memoryCachedViewModel;
  }

  public void setStateModel(MamasMapStateModel stateModel) {

    this.stateModel = stateModel;
    save();
  }

  @Override
  public void save() {
    this.dateOfSave = new Date();

    // The flag is remembered and cleared so that super.save() writes false, then restored at the
    // end.
    boolean wasEventLogged = wasLocationPermissionEventLogged;
    wasLocationPermissionEventLogged = false;

    if (memoryCachedViewModel != null) {
      // A replacement view model is rebuilt from the cached user list before the field is nulled
      // for the write, and restored afterwards.
      MamasMapViewModel clonedMemoryCachedViewModel =
          new MamasMapViewModel(memoryCachedViewModel.getUsers());

      memoryCachedViewModel = null;

      super.save();

      memoryCachedViewModel = clonedMemoryCachedViewModel;
    } else {
      super.save();
    }

    wasLocationPermissionEventLogged = wasEventLogged;
  }

  public Date getDateOfSave() {
    return dateOfSave;
  }

  public MamasMapStateModel getStateModel() {
    return stateModel;
  }

  public void setWasLocationPermissionEventLogged(boolean wasLocationPermissionEventLogged) {
    this.wasLocationPermissionEventLogged = wasLocationPermissionEventLogged;
  }

  public boolean isWasLocationPermissionEventLogged() {
    return wasLocationPermissionEventLogged;
  }
}
