package com.jm.joinmamas.bottombar;

import com.jm.joinmamas.chat.model.ChatManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts BottomBarModule.provideBottomBarDelegate to Factory, asking both providers on every call.
 */
public final class BottomBarModule_ProvideBottomBarDelegateFactory implements Factory<BottomBarDelegate> {
    private final BottomBarModule module;
    private final Provider<ChatManager> chatManagerProvider;
    private final Provider<BottomBarConfig> bottomBarConfigProvider;

    public BottomBarModule_ProvideBottomBarDelegateFactory(BottomBarModule module,
                                                           Provider<ChatManager> chatManagerProvider,
                                                           Provider<BottomBarConfig> bottomBarConfigProvider) {
        assert module != null;
        this.module = module;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
        assert bottomBarConfigProvider != null;
        this.bottomBarConfigProvider = bottomBarConfigProvider;
    }

    @Override
    public BottomBarDelegate get() {
        return Preconditions.checkNotNull(
                module.provideBottomBarDelegate(chatManagerProvider.get(), bottomBarConfigProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BottomBarDelegate> create(BottomBarModule module,
                                                    Provider<ChatManager> chatManagerProvider,
                                                    Provider<BottomBarConfig> bottomBarConfigProvider) {
        return new BottomBarModule_ProvideBottomBarDelegateFactory(module, chatManagerProvider,
                bottomBarConfigProvider);
    }
}
