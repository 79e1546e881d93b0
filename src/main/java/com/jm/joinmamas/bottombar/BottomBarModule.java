package com.jm.joinmamas.bottombar;

import com.jm.joinmamas.R;
import com.jm.joinmamas.chat.model.ChatManager;

import java.util.Arrays;

import dagger.Module;
import dagger.Provides;

@Module
public class BottomBarModule {

    /**
     * The five tabs. Their screens are named, not imported, because each of them uses this
     * package.
     */
    @Provides
    BottomBarConfig provideBottomBarConfig() {
        return new BottomBarConfig(R.xml.bottom_bar_tabs, Arrays.asList(
                new BottomTabConfig(R.id.bottom_menu_item_home, "com.jm.joinmamas.home.ui.view.HomeActivity"),
                new BottomTabConfig(R.id.bottom_menu_item_chats, "com.jm.joinmamas.chats.ui.view.ChatsActivity"),
                new BottomTabConfig(R.id.bottom_menu_item_matching, "com.jm.joinmamas.mamas.ui.view.MamasActivity"),
                new BottomTabConfig(R.id.bottom_menu_item_events, "com.jm.joinmamas.events.EventsActivity"),
                new BottomTabConfig(R.id.bottom_menu_item_profile, "com.jm.joinmamas.user.profile.ui.view.ProfileActivity")),
                R.id.bottom_menu_item_chats);
    }

    /**
     * A new delegate for each screen; the chat manager gives the unread chats badge its count.
     */
    @Provides
    BottomBarDelegate provideBottomBarDelegate(ChatManager chatManager, BottomBarConfig bottomBarConfig) {
        return new BottomBarDelegate(chatManager, bottomBarConfig);
    }
}
