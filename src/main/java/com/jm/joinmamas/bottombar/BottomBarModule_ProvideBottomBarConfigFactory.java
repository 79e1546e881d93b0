package com.jm.joinmamas.bottombar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts BottomBarModule.provideBottomBarConfig to Factory; a new config on every call.
 */
public final class BottomBarModule_ProvideBottomBarConfigFactory implements Factory<BottomBarConfig> {
    private final BottomBarModule module;

    public BottomBarModule_ProvideBottomBarConfigFactory(BottomBarModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BottomBarConfig get() {
        return Preconditions.checkNotNull(
                module.provideBottomBarConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BottomBarConfig> create(BottomBarModule module) {
        return new BottomBarModule_ProvideBottomBarConfigFactory(module);
    }
}
