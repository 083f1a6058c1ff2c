/*
 * Holds one refund step: a from/to integer pair with a string value. Gson reads it from the keys
 * from, to and value, and it moves between Android components as a Parcelable.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShmOfferRefundStep implements Parcelable {

    @SerializedName("from")
    Integer mFrom;
    @SerializedName("to")
    Integer mTo;
    @SerializedName("value")
    String mValue;


    public ShmOfferRefundStep(Integer from, Integer to, String value){
        this.mFrom = from;
        this.mTo = to;
        this.mValue = value;
    }

    /**
     * No-argument constructor for Gson, which then fills the fields by reflection, so each of the
     * three stays null when its key is absent.
     */
    private ShmOfferRefundStep(){}

    public Integer getFrom(){
        return mFrom;
    }

    public Integer getTo() {
        return mTo;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed bounds so that a null from or to survives the parcel
        // round trip; the Parcel constructor below must read the three values in this same order.
        dest.writeValue(this.mFrom);
        dest.writeValue(this.mTo);
        dest.writeString(this.mValue);
    }

    protected ShmOfferRefundStep(Parcel in) {
        this.mFrom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mTo = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mValue = in.readString();
    }

    public static final Parcelable.Creator<ShmOfferRefundStep> CREATOR = new Parcelable.Creator<ShmOfferRefundStep>() {
        @Override
        public ShmOfferRefundStep createFromParcel(Parcel source) {
            return new ShmOfferRefundStep(source);
        }

        @Override
        public ShmOfferRefundStep[] newArray(int size) {
            return new ShmOfferRefundStep[size];
        }
    };
}
