/*
 * Serializable network entry holding a type, a url and a deletable flag, which Gson reads through
 * its SerializedName fields. copy builds a new list of new objects through the copy constructor,
 * so edits to the copies leave the source items untouched. Equality and hashing look only at type
 * and url.
 */
package com.jm.joinmamas.matching.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Network implements Serializable {

    @SerializedName("type")
    NetworkType type;

    @SerializedName("url")
    String url;

    @SerializedName("deletable")
    boolean deletable;

    /**
     * No-argument constructor, which Gson uses when present.
     */
    public Network() {
    }

    /**
     * A null list or a null element throws NullPointerException; an empty list gives a new empty
     * list.
     */
    public static List<Network> copy(List<Network> networks) {
        List<Network> result = new ArrayList<>();
        for (Network network : networks) {
            result.add(new Network(network));
        }
        return result;
    }

    public Network(Network network) {
        this.type = network.getType();
        this.url = network.url;
        this.deletable = network.deletable;
    }

    public Network(NetworkType type, String url, boolean deletable) {
        this.type = type;
        this.url = url;
        this.deletable = deletable;
    }

    public NetworkType getType() {
        return type;
    }

    public void setType(NetworkType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * deletable is left out, so two entries that differ only in that flag are equal and collide in
     * sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Network network = (Network) o;

        if (type != null ? !type.equals(network.type) : network.type != null) return false;
        return url != null ? url.equals(network.url) : network.url == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash equally; with both fields null the
        // hash is 0.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
