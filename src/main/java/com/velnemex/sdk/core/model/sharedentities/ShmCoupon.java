/*
 * Models a coupon. Gson fills it from JSON through the @SerializedName keys, and it travels
 * between Android components as a Parcelable. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, and the nested highlight, offer and survey are parcelled by
 * their own code. Most getters return the raw field. The status falls back to UNKNOWN, and the
 * abandonable flag treats null as false.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Locale;

public class ShmCoupon implements Parcelable {

    @SerializedName("id")
    Integer mId;
    @SerializedName("created_at")
    Date mCreatedAt;
    @SerializedName("submission_id")
    String mSubmissionId;
    @SerializedName("coupon_status")
    ShmCouponStatus mCouponStatus;
    @SerializedName("amount")
    Float mAmount;
    @SerializedName("currency")
    String mCurrency;
    @SerializedName("status_reason")
    String mStatusReason;
    @SerializedName("highlight")
    ShmCouponHighlight mCouponHighlight;
    @SerializedName("offer")
    ShmOffer mOffer;
    @SerializedName("survey")
    ShmSurvey mSurvey;

    @SerializedName("status_title")
    String mStatusTitle;
    @SerializedName("items_count")
    Integer mItemsCount;
    @SerializedName("abandonable")
    Boolean abandonable;

    public ShmCoupon() {

    }

    public ShmCoupon(ShmCouponStatus couponStatus) {
        this.mCouponStatus = couponStatus;
    }

    public static final Creator<ShmCoupon> CREATOR = new Creator<ShmCoupon>() {
        @Override
        public ShmCoupon createFromParcel(Parcel in) {
            return new ShmCoupon(in);
        }

        @Override
        public ShmCoupon[] newArray(int size) {
            return new ShmCoupon[size];
        }
    };

    public Integer getId() {
        return this.mId;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public String getSubmissionId() {
        return this.mSubmissionId;
    }

    public ShmCouponStatus getCouponStatus() {
        // A null status maps to UNKNOWN, so callers can switch on the result without a null check.
        return mCouponStatus == null ? ShmCouponStatus.UNKNOWN: mCouponStatus;
    }

    @Deprecated
    public String getCouponStatusString() {
        // Locale.ROOT keeps the result independent of the device language. For example, ADMIN_PAID
        // gives "admin_paid", and a null status gives "unknown".
        return getCouponStatus().name().toLowerCase(Locale.ROOT);
    }

    public Float getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getStatusReason() {
        return this.mStatusReason;
    }

    public ShmCouponHighlight getCouponHighlight() {
        return mCouponHighlight;
    }

    public ShmOffer getOffer() {
        return this.mOffer;
    }

    public ShmSurvey getSurvey() {
        return this.mSurvey;
    }

    public String getStatusTitle() {
        return mStatusTitle;
    }

    public Integer getItemsCount() {
        return mItemsCount;
    }

    public boolean isAbandonable() {
        // A missing flag counts as false instead of throwing a NullPointerException during
        // unboxing.
        return abandonable != null && abandonable;
    }


    //region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null Integer survives the round trip,
        // which writeInt could not do.
        dest.writeValue(this.mId);
        // -1 marks a null date, and the parcel constructor turns it back into null.
        dest.writeLong(this.mCreatedAt != null ? this.mCreatedAt.getTime() : -1);
        dest.writeString(this.mSubmissionId);
        // The ordinal is written rather than the name, so reordering ShmCouponStatus changes what
        // parcelled values mean. The raw field is written, so a null status stays null instead of
        // becoming UNKNOWN.
        dest.writeInt(this.mCouponStatus == null ? -1 : this.mCouponStatus.ordinal());
        dest.writeValue(this.mAmount);
        dest.writeString(this.mCurrency);
        dest.writeString(this.mStatusReason);
        dest.writeParcelable(this.mCouponHighlight, flags);
        dest.writeParcelable(this.mOffer, flags);
        dest.writeParcelable(this.mSurvey, flags);
        dest.writeString(this.mStatusTitle);
        dest.writeValue(this.mItemsCount);
        dest.writeValue(this.abandonable);
    }

    /**
     * Reads must match writeToParcel in order and in method. One mismatch shifts every later
     * field.
     */
    protected ShmCoupon(Parcel in) {
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpMCreatedAt = in.readLong();
        this.mCreatedAt = tmpMCreatedAt == -1 ? null : new Date(tmpMCreatedAt);
        this.mSubmissionId = in.readString();
        int tmpMCouponStatus = in.readInt();
        // For example, ordinal 3 reads back as ADMIN_PAID.
        this.mCouponStatus = tmpMCouponStatus == -1 ? null : ShmCouponStatus.values()[tmpMCouponStatus];
        this.mAmount = (Float) in.readValue(Float.class.getClassLoader());
        this.mCurrency = in.readString();
        this.mStatusReason = in.readString();
        this.mCouponHighlight = in.readParcelable(ShmCouponHighlight.class.getClassLoader());
        this.mOffer = in.readParcelable(ShmOffer.class.getClassLoader());
        this.mSurvey = in.readParcelable(ShmSurvey.class.getClassLoader());
        this.mStatusTitle = in.readString();
        this.mItemsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.abandonable = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
    //endregion
}
