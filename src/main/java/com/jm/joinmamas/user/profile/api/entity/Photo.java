/*
 * Models a profile photo that has a server id, a local file path that is not yet uploaded, or
 * neither. Gson serializes the id and dimensions, but the local path is transient. NO_ID marks a
 * missing id, and the has and is checks work out the photo's state from the id and the path.
 */
package com.jm.joinmamas.user.profile.api.entity;

import com.jm.joinmamas.user.model.profile.Utils;
import com.jm.joinmamas.utils.StringUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Photo implements Serializable {

    /**
     * Transient, so both Java serialization and Gson skip it and the path never leaves the device.
     */
    private transient String localPath = "";

    public Photo(Photo photo) {
        this.id = photo.getId();
        // The array is cloned so the copy and the source do not share it; setDimensions and
        // getDimensions, by contrast, hand over the caller's array itself.
        this.dimensions = photo.getDimensions() != null ? photo.getDimensions().clone() : null;
        this.localPath = photo.localPath;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("dimensions")
    private int[] dimensions;

    public static final int NO_ID = -1;

    /**
     * A null id becomes NO_ID. A bare literal null is ambiguous among the three single-argument
     * constructors and needs a cast.
     */
    public Photo(Integer id) {
        super();
        this.id = id == null ? NO_ID : id;
        this.dimensions = null;
    }

    public Photo(String filePath) {
        super();
        this.localPath = filePath;
        this.dimensions = null;
        this.id = NO_ID;
    }

    public static Photo empty() {
        return new Photo(NO_ID);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int[] getDimensions() {
        return dimensions;
    }

    public void setDimensions(int[] dimensions) {
        this.dimensions = dimensions;
    }

    public boolean hasLocal() {
        return !StringUtils.isEmpty(localPath);
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isRemoved() {
        // Gives the same result as isEmpty: true only when there is no local path and the id
        // equals NO_ID.
        return !hasLocal() && id == NO_ID;
    }

    public boolean hasId() {
        return id != Photo.NO_ID;
    }

    public boolean isEmpty() {
        return StringUtils.isEmpty(localPath) && !hasId();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Photo)) return false;
        Photo p = (Photo) o;

        return this.id == p.getId() && Utils.safeEquals(this.localPath, p.localPath);
    }

    @Override
    public int hashCode() {
        // Example: id 5 with an empty path gives 31 * 5 + 0 = 155.
        return 31 * id + (StringUtils.isEmpty(localPath) ? 0 : localPath.hashCode());
    }
}
