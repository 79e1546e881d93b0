/*
 * Turns MamasModule.provideMamasPresenter into a Dagger Factory. It keeps the module and three
 * providers, and each get pulls values from those providers, calls the module and rejects a null
 * result. It does no caching of its own; DaggerMamasComponent wraps it in DoubleCheck for that.
 */
package com.jm.joinmamas.mamas.di;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.ui.presenter.MamasPresenter;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MamasModule_ProvideMamasPresenterFactory
        implements Factory<MamasPresenter> {
    private final MamasModule module;
    private final Provider<MamasModel> mamasModelProvider;
    private final Provider<ProfileModelGetter> profileModelGetterProvider;
    private final Provider<EventLogFileManager> eventLogFileManagerProvider;

    public MamasModule_ProvideMamasPresenterFactory(MamasModule module,
                                                    Provider<MamasModel> mamasModelProvider,
                                                    Provider<ProfileModelGetter> profileModelGetterProvider,
                                                    Provider<EventLogFileManager> eventLogFileManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise each argument is stored as
        // it was passed.
        assert module != null;
        this.module = module;
        assert mamasModelProvider != null;
        this.mamasModelProvider = mamasModelProvider;
        assert profileModelGetterProvider != null;
        this.profileModelGetterProvider = profileModelGetterProvider;
        assert eventLogFileManagerProvider != null;
        this.eventLogFileManagerProvider = eventLogFileManagerProvider;
    }

    @Override
    public MamasPresenter get() {
        // The dependencies are fetched in parameter order on every call: model, profile getter,
        // then event log manager. A null from the module throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideMamasPresenter(
                        mamasModelProvider.get(),
                        profileModelGetterProvider.get(),
                        eventLogFileManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }


    /**
     * The static entry point DaggerMamasComponent uses; it does the same as calling the
     * constructor.
     */
    public static Factory<MamasPresenter> create(MamasModule module,
                                                 Provider<MamasModel> mamasModelProvider,
                                                 Provider<ProfileModelGetter> profileModelGetterProvider,
                                                 Provider<EventLogFileManager> eventLogFileManagerProvider) {
        return new MamasModule_ProvideMamasPresenterFactory(module,
                mamasModelProvider,
                profileModelGetterProvider,
                eventLogFileManagerProvider);
    }
}
