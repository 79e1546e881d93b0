/*
 * Supplies the mamas presenter as a MamasPresenterImpl built from the model, the profile getter
 * and the event log manager.
 */
package com.jm.joinmamas.mamas.di;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.ui.presenter.MamasPresenter;
import com.jm.joinmamas.mamas.ui.presenter.MamasPresenterImpl;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Module;
import dagger.Provides;

@Module
public class MamasModule {
    /**
     * This method has no scope of its own. The DoubleCheck wrapper in DaggerMamasComponent is what
     * keeps one presenter per component, while a bare call builds a new MamasPresenterImpl each
     * time.
     */
    @Provides
    MamasPresenter provideMamasPresenter(MamasModel mamasModel,
                                         ProfileModelGetter profileModelGetter,
                                         EventLogFileManager eventLogFileManager) {

        return new MamasPresenterImpl(mamasModel, profileModelGetter, eventLogFileManager);
    }
}
