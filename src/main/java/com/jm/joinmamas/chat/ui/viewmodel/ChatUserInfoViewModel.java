/*
 * Holds the display data for the chat partner: formatted name, photo id, user id and ice-breaker
 * text. A photo id of -1 means "no photo", and hasPhoto tests only for that value.
 */
package com.jm.joinmamas.chat.ui.viewmodel;

import java.io.Serializable;

public class ChatUserInfoViewModel implements Serializable {

    private String iceBreakerText;
    private String formattedName;
    private int photoId;
    private String userId;

    public ChatUserInfoViewModel(String formattedName, Integer photoId, String userId, String iceBreakerText) {
        // A null photo id becomes -1 before delegating, because passing the boxed null on would
        // throw when it is unboxed.
        this(formattedName, photoId == null ? -1 : photoId, userId, iceBreakerText);
    }

    public ChatUserInfoViewModel(String formattedName, int photoId, String userId, String iceBreakerText) {
        this.formattedName = formattedName;
        // A photo id of 0 also counts as "no photo" and is stored as -1.
        this.photoId = photoId == 0 ? -1 : photoId;
        this.userId = userId;
        this.iceBreakerText = iceBreakerText;
    }

    public String getFormattedName() {
        return formattedName;
    }

    public int getPhotoId() {
        return photoId;
    }

    public boolean hasPhoto() {
        return photoId != -1;
    }

    public String getIceBreakerText() {
        return iceBreakerText;
    }

    public String getUserId() {
        return userId;
    }

}
