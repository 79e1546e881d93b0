/*
 * Holds the last view model HomeManager built, in memory only. It is null until the first
 * successful load.
 */
package com.jm.joinmamas.home.model;

import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.storage.storage.BaseModel;

public class HomeModel extends BaseModel {

    private HomeViewModel cachedViewModel;

    public void setCachedViewModel(HomeViewModel cachedViewModel) {
        this.cachedViewModel = cachedViewModel;
    }

    public HomeViewModel getCachedViewModel() {
        return cachedViewModel;
    }

}
