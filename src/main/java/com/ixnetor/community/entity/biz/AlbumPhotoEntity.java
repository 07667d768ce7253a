/*
 * Carries a picked file's path between Android components as a Parcelable, writing and reading
 * originalPath and nothing else.
 */
package com.ixnetor.community.entity.biz;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video picked from the album, returned in the "extra_result" list.
 */
public class AlbumPhotoEntity implements Parcelable {
    private String originalPath;

    public AlbumPhotoEntity() {
    }

    protected AlbumPhotoEntity(Parcel in) {
        // Fields must be read in the order writeToParcel writes them, so any new field needs a
        // matching write and read at the same position.
        originalPath = in.readString();
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptor is written to the parcel.
        return 0;
    }

    /**
     * Parcelable uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AlbumPhotoEntity> CREATOR = new Creator<AlbumPhotoEntity>() {
        @Override
        public AlbumPhotoEntity createFromParcel(Parcel in) {
            return new AlbumPhotoEntity(in);
        }

        @Override
        public AlbumPhotoEntity[] newArray(int size) {
            return new AlbumPhotoEntity[size];
        }
    };
}
