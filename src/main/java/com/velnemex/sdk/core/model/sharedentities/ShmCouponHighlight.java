/*
 * A coupon highlight made of a label and a type, filled by Gson from the label and type keys. It
 * is parcelled as the label string followed by the type's ordinal.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShmCouponHighlight implements Parcelable {
    @SerializedName("label")
    String mLabel;
    @SerializedName("type")
    ShmCouponHighlightType mType;

    public String getLabel() {
        return mLabel;
    }

    public ShmCouponHighlightType getType() {
        return mType;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mLabel);
        // -1 stands for a null type, for example when Gson met a type value outside the three
        // known keys.
        dest.writeInt(this.mType == null ? -1 : this.mType.ordinal());
    }

    public ShmCouponHighlight() {
    }

    protected ShmCouponHighlight(Parcel in) {
        this.mLabel = in.readString();
        int tmpMType = in.readInt();
        // The label is read first, then the ordinal, mirroring writeToParcel. For example, ordinal
        // 2 becomes DELAYED.
        this.mType = tmpMType == -1 ? null : ShmCouponHighlightType.values()[tmpMType];
    }

    public static final Parcelable.Creator<ShmCouponHighlight> CREATOR = new Parcelable.Creator<ShmCouponHighlight>() {
        @Override
        public ShmCouponHighlight createFromParcel(Parcel source) {
            return new ShmCouponHighlight(source);
        }

        @Override
        public ShmCouponHighlight[] newArray(int size) {
            return new ShmCouponHighlight[size];
        }
    };
    //endregion
}
