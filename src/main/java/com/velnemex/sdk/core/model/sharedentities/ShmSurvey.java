/*
 * Holds a survey's rating, review and availability, read by Gson and parcelled inside ShmCoupon.
 * isAvailable needs both the server flag and the deadline, and it compares the deadline with the
 * current clock on each call. Parcelling writes the deadline as epoch milliseconds with -1 for
 * null, and writes the parts as a string list.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShmSurvey implements Parcelable {
    @SerializedName("rating")
    Integer mRating;
    @SerializedName("review")
    String mReview;
    @SerializedName("available")
    Boolean mAvailable;
    @SerializedName("available_before")
    Date mAvailableBefore;
    @SerializedName("available_parts")
    List<String> mAvailableParts;

    public Integer getRating() {
        return mRating;
    }

    public String getReview() {
        return mReview;
    }

    public boolean isAvailable() {
        boolean available = false;
        // If either the flag or the deadline is null, the result is false. For example, a true
        // flag with a deadline an hour away gives true, and the same object an hour later gives
        // false.
        if (mAvailable != null && mAvailableBefore != null) {
            Date now = Calendar.getInstance().getTime();
            available = mAvailable && now.before(mAvailableBefore);
        }
        return available;
    }

    public List<String> getAvailableParts() {
        return this.mAvailableParts;
    }

    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mRating);
        dest.writeString(this.mReview);
        // writeValue keeps a null flag distinct from false, so isAvailable behaves the same after
        // unparcelling.
        dest.writeValue(this.mAvailable);
        dest.writeLong(this.mAvailableBefore != null ? this.mAvailableBefore.getTime() : -1);
        // writeStringList pairs with createStringArrayList in the parcel constructor. A null list
        // is written with size -1 and comes back null.
        dest.writeStringList(this.mAvailableParts);
    }

    public ShmSurvey() {
    }

    protected ShmSurvey(Parcel in) {
        this.mRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mReview = in.readString();
        this.mAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long tmpMAvailableBefore = in.readLong();
        this.mAvailableBefore = tmpMAvailableBefore == -1 ? null : new Date(tmpMAvailableBefore);
        this.mAvailableParts = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ShmSurvey> CREATOR = new Parcelable.Creator<ShmSurvey>() {
        @Override
        public ShmSurvey createFromParcel(Parcel source) {
            return new ShmSurvey(source);
        }

        @Override
        public ShmSurvey[] newArray(int size) {
            return new ShmSurvey[size];
        }
    };
    //endregion
}
