/*
 * Holds five display strings for an offer's date states (still submittable, no longer submittable,
 * displayed, closed and opened), mapped by Gson from snake_case keys and exposed through plain
 * getters. Unlike its neighbours, it does not extend BaseEntity and carries no required-field
 * marks.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class DateConditionsLabel {

    @SerializedName("still_submittable") String mStillSubmittable;
    @SerializedName("no_longer_submittable") String mNoLongerSubmittable;
    @SerializedName("displayed") String mDisplayed;
    @SerializedName("closed") String mClosed;
    @SerializedName("opened") String mOpened;

    public String getDisplayed() {
        return mDisplayed;
    }

    public String getStillSubmittable() {
        return mStillSubmittable;
    }

    public String getNoLongerSubmittable() {
        return mNoLongerSubmittable;
    }

    public String getClosed() {
        return mClosed;
    }

    public String getOpened() {
        return mOpened;
    }

}
