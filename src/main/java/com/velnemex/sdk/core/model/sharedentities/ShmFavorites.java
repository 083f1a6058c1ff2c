/*
 * Two flags, whether the item can be clipped and whether it is clipped, read from the isClippable
 * and isClipped JSON keys. Each flag is parcelled as one byte.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShmFavorites implements Parcelable {
    public static final Parcelable.Creator<ShmFavorites> CREATOR = new Parcelable.Creator<ShmFavorites>() {
        @Override
        public ShmFavorites createFromParcel(Parcel source) {
            return new ShmFavorites(source);
        }

        @Override
        public ShmFavorites[] newArray(int size) {
            return new ShmFavorites[size];
        }
    };

    @SerializedName("isClippable")
    boolean mClippable;
    @SerializedName("isClipped")
    boolean mClipped;

    public ShmFavorites(boolean clippable, boolean clipped) {
        mClippable = clippable;
        mClipped = clipped;
    }

    protected ShmFavorites(Parcel in) {
        // Clippable is read first, matching writeToParcel. Any non-zero byte reads as true, though
        // writeToParcel only writes 0 or 1.
        mClippable = in.readByte() != 0;
        mClipped = in.readByte() != 0;
    }

    public boolean isClippable() {
        return mClippable;
    }

    public boolean isClipped() {
        return mClipped;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mClippable ? 1 : 0));
        dest.writeByte((byte) (mClipped ? 1 : 0));
    }
}
