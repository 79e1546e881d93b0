/*
 * Keeps the access token and an integer type in the given Storage under the keys "tkn" and "type".
 * A missing or empty token counts as no token. clean() writes an empty token and type -1, the same
 * defaults the getters return when nothing is stored, so afterwards hasToken() is false.
 */
package com.jm.joinmamas.api;

import com.jm.joinmamas.storage.Storage;

public class TokenStorage {

    private Storage mStorage;

    private static final String TOKEN = "tkn";
    private static final String TYPE = "type";

    public TokenStorage(Storage storage) {
        mStorage = storage;
    }

    public boolean hasToken() {
        return !mStorage.getString(TOKEN, "").equals("");
    }

    public String getToken() {
        return mStorage.getString(TOKEN, "");
    }

    public void setToken(String str) {
        mStorage.putString(TOKEN, str);
    }

    public void setType(int type) {
        mStorage.putInt(TYPE, type);
    }

    public int getType() {
        return mStorage.getInt(TYPE, -1);
    }


    public void clean() {
        setToken("");
        setType(-1);
    }

}
