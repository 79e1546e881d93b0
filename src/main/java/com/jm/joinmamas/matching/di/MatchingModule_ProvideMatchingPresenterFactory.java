/*
 * Supplies the MatchingPresenter for injection by handing ten dependencies, each taken from its
 * own Provider, to MatchingModule.provideMatchingPresenter. The constructor, or the static
 * create(), only stores the module and the providers. get() then resolves all ten providers and
 * calls the module method with them in one fixed order. No instance is kept here, so every get()
 * returns whatever that module call produces, and a null result is rejected.
 */
package com.jm.joinmamas.matching.di;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.matching.model.IceBreakerFormatter;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchingModule_ProvideMatchingPresenterFactory implements Factory<MatchingPresenter> {
    /**
     * Module whose provideMatchingPresenter method actually constructs the presenter; this class
     * only gathers the arguments for it.
     */
    private final MatchingModule module;
    /**
     * One Provider per presenter dependency; none is resolved until get() runs, so building this
     * factory builds no dependency.
     */
    private final Provider<MatchingMapper> matchingMapperProvider;
    private final Provider<UserActivityManager> userActivityManagerProvider;
    private final Provider<MatchingManager> matchingManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<ProfileModelGetter> profileModelGetterProvider;
    private final Provider<MamasModel> mamasModelProvider;
    private final Provider<IceBreakerFormatter> iceBreakerFormatterProvider;
    private final Provider<EventLogFileManager> eventLogFileManagerProvider;
    private final Provider<CurrentLocationManager> currentLocationManagerProvider;
    private final Provider<GetLocation> getLocationProvider;

    public MatchingModule_ProvideMatchingPresenterFactory(MatchingModule module, Provider<MatchingMapper> matchingMapperProvider, Provider<UserActivityManager> userActivityManagerProvider, Provider<MatchingManager> matchingManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ProfileModelGetter> profileModelGetterProvider, Provider<MamasModel> mamasModelProvider, Provider<IceBreakerFormatter> iceBreakerFormatterProvider, Provider<EventLogFileManager> eventLogFileManagerProvider, Provider<CurrentLocationManager> currentLocationManagerProvider, Provider<GetLocation> getLocationProvider) {
        // These asserts run only when the JVM has assertions enabled; with them off, a null module
        // or provider is stored silently and first fails with a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert matchingMapperProvider != null;
        this.matchingMapperProvider = matchingMapperProvider;
        assert userActivityManagerProvider != null;
        this.userActivityManagerProvider = userActivityManagerProvider;
        assert matchingManagerProvider != null;
        this.matchingManagerProvider = matchingManagerProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert profileModelGetterProvider != null;
        this.profileModelGetterProvider = profileModelGetterProvider;
        assert mamasModelProvider != null;
        this.mamasModelProvider = mamasModelProvider;
        assert iceBreakerFormatterProvider != null;
        this.iceBreakerFormatterProvider = iceBreakerFormatterProvider;
        assert eventLogFileManagerProvider != null;
        this.eventLogFileManagerProvider = eventLogFileManagerProvider;
        assert currentLocationManagerProvider != null;
        this.currentLocationManagerProvider = currentLocationManagerProvider;
        assert getLocationProvider != null;
        this.getLocationProvider = getLocationProvider;
    }

    /**
     * Each call resolves every provider afresh, in the order of the module method's parameters,
     * and passes the results straight through; whether those are shared or new objects is decided
     * by the providers, not here.
     */
    @Override
    public MatchingPresenter get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returns null, so callers never receive a null presenter.
        return Preconditions.checkNotNull(module.provideMatchingPresenter(matchingMapperProvider.get(), userActivityManagerProvider.get(), matchingManagerProvider.get(), authManagerProvider.get(), profileModelGetterProvider.get(), mamasModelProvider.get(), iceBreakerFormatterProvider.get(), eventLogFileManagerProvider.get(), currentLocationManagerProvider.get(), getLocationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor; the ten providers all have distinct types,
     * so passing them in the wrong order fails to compile.
     */
    public static Factory<MatchingPresenter> create(MatchingModule module, Provider<MatchingMapper> matchingMapperProvider, Provider<UserActivityManager> userActivityManagerProvider, Provider<MatchingManager> matchingManagerProvider, Provider<AuthManager> authManagerProvider, Provider<ProfileModelGetter> profileModelGetterProvider, Provider<MamasModel> mamasModelProvider, Provider<IceBreakerFormatter> iceBreakerFormatterProvider, Provider<EventLogFileManager> eventLogFileManagerProvider, Provider<CurrentLocationManager> currentLocationManagerProvider, Provider<GetLocation> getLocationProvider) {
        return new MatchingModule_ProvideMatchingPresenterFactory(module, matchingMapperProvider, userActivityManagerProvider, matchingManagerProvider, authManagerProvider, profileModelGetterProvider, mamasModelProvider, iceBreakerFormatterProvider, eventLogFileManagerProvider, currentLocationManagerProvider, getLocationProvider);
    }
}
