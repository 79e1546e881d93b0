/*
 * Names the notification kinds carried as an extra to the chats screen.
 */
package com.jm.joinmamas.firebase;

public class ConfigNotification {

    public enum TypeNotification {

        OPEN_GENERAL_CHAT,
        OPEN_ROOM_CHAT,
        DEFAULT

    }
}
