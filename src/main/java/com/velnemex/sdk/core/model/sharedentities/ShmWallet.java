/*
 * Holds two flags, whether a wallet item can be clipped and whether it is clipped, filled either
 * by its public constructor or by Gson from the JSON keys named in the annotations. As a
 * Parcelable, each flag travels as one byte, clippable first then clipped, and CREATOR rebuilds it
 * through the protected constructor.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShmWallet implements Parcelable {

    @SerializedName("isClippable")
    boolean mClippable;
    @SerializedName("isClipped")
    boolean mClipped;

    public ShmWallet(boolean isClippable, boolean isClipped) {
        mClippable = isClippable;
        mClipped = isClipped;
    }

    protected ShmWallet(Parcel in) {
        // Any nonzero byte reads as true; these reads must follow writeToParcel's order.
        mClippable = in.readByte() != 0;
        mClipped = in.readByte() != 0;
    }

    public static final Creator<ShmWallet> CREATOR = new Creator<ShmWallet>() {
        @Override
        public ShmWallet createFromParcel(Parcel in) {
            return new ShmWallet(in);
        }

        @Override
        public ShmWallet[] newArray(int size) {
            return new ShmWallet[size];
        }
    };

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
        // Writes 1 or 0 per flag; swapping these writes would swap both flags on read.
        dest.writeByte((byte) (mClippable ? 1 : 0));
        dest.writeByte((byte) (mClipped ? 1 : 0));
    }
}
