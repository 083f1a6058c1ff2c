/*
 * A price shown as four text parts (before, highlight, strikethrough and after), each filled by
 * Gson from the matching JSON key and marked IValidate.RequiredField. It extends BaseEntity and is
 * parcelled by Price$$Parcelable, which accesses the package-private fields directly.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.entities.BaseEntity;

import org.parceler.Parcel;

@Parcel
public class Price extends BaseEntity {
    /**
     * Package-private so Price$$Parcelable, in the same package, can assign it without the setter.
     */
    @SerializedName("before")
    @IValidate.RequiredField
    String mBefore;

    @SerializedName("highlight")
    @IValidate.RequiredField
    String mHighlight;

    @SerializedName("strikethrough")
    @IValidate.RequiredField
    String mStrikethrough;

    @SerializedName("after")
    @IValidate.RequiredField
    String mAfter;

    public String getBefore() {
        return mBefore;
    }

    public void setBefore(String before) {
        this.mBefore = before;
    }

    public String getHighlight() {
        return mHighlight;
    }

    public void setHighlight(String highlight) {
        this.mHighlight = highlight;
    }

    public String getStrikethrough() {
        return mStrikethrough;
    }

    public void setStrikethrough(String strikethrough) {
        this.mStrikethrough = strikethrough;
    }

    public String getAfter() {
        return mAfter;
    }

    public void setAfter(String after) {
        this.mAfter = after;
    }
}
