/*
 * Models a submission and its coupons, filled by Gson from JSON and parcelable for passing between
 * Android components. Dates are parcelled as epoch milliseconds with -1 for null. Boxed numbers
 * and the resubmittable flag go through writeValue so that null survives. Coupons are written as a
 * typed list of ShmCoupon. isResubmittable combines the server flag and deadline with the current
 * clock, so its answer for the same object can change over time. Total amount and currency have no
 * setters.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShmSubmission implements Parcelable {

    @SerializedName("id")
    Integer mId;
    @SerializedName("coupons")
    List<ShmCoupon> mCoupons;
    @SerializedName("created_at")
    Date mCreatedAt;
    @SerializedName("updated_at")
    Date mUpdatedAt;
    @SerializedName("resubmittable")
    Boolean mIsResubmittable;
    @SerializedName("resubmittable_before")
    Date mResubmittableBefore;
    @SerializedName("submitted_at")
    Date mSubmittedAt;
    @SerializedName("given_chain_alias")
    String mGivenChainAlias;
    @SerializedName("total_amount")
    Float mTotalAmount;
    @SerializedName("currency")
    String mCurrency;
    @SerializedName("reuse_receipt_grouping_key")
    String mReuseReceiptGroupingKey;

    /*---------- Constructor ---------*/
    public ShmSubmission() {
    }

    /*---------- Getter/Setter ---------*/
    public Integer getId() {
        return this.mId;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public List<ShmCoupon> getCoupons() {
        return this.mCoupons;
    }

    public void setCoupons(List<ShmCoupon> coupons) {
        this.mCoupons = coupons;
    }

    public Date getCreatedAt() {
        return this.mCreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.mCreatedAt = createdAt;
    }

    public Date getUpdatedAt() {
        return this.mUpdatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    /**
     * Both the flag and the deadline must be present, and if either is null the result is false.
     * For example, a true flag with a deadline tomorrow gives true, and the same object checked
     * after the deadline gives false.
     */
    public boolean isResubmittable() {
        boolean resubmittable = false;
        if (mIsResubmittable != null && mResubmittableBefore != null) {
            // The device clock is read on each call, so the result is never cached.
            Date now = Calendar.getInstance().getTime();
            resubmittable = mIsResubmittable && now.before(mResubmittableBefore);
        }
        return resubmittable;
    }

    public void setIsResubmittable(Boolean isResubmittable) {
        this.mIsResubmittable = isResubmittable;
    }

    public String getGivenChainAlias() {
        return this.mGivenChainAlias;
    }

    public void setGivenChainAlias(String givenChainAlias) {
        mGivenChainAlias = givenChainAlias;
    }

    public String getReuseReceiptGroupingKey() {
        return mReuseReceiptGroupingKey;
    }

    public void setReuseReceiptGroupingKey(String reuseReceiptGroupingKey) {
        mReuseReceiptGroupingKey = reuseReceiptGroupingKey;
    }

    //region Getters
    public Float getTotalAmount() {
        return mTotalAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public Date getResubmittableBefore() {
        return mResubmittableBefore;
    }

    public void setResubmittableBefore(Date resubmittableBefore) {
        mResubmittableBefore = resubmittableBefore;
    }

    public Date getSubmittedAt() {
        return mSubmittedAt;
    }

    public void setSubmittedAt(Date submittedAt) {
        this.mSubmittedAt = submittedAt;
    }
    //endregion

    //region Parcelable
    public static final Parcelable.Creator<ShmSubmission> CREATOR = new Parcelable.Creator<ShmSubmission>() {
        public ShmSubmission createFromParcel(Parcel source) {
            return new ShmSubmission(source);
        }

        public ShmSubmission[] newArray(int size) {
            return new ShmSubmission[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.mId);
        // writeTypedList writes the size and then each coupon through its own writeToParcel. A
        // null list is written as size -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.mCoupons);
        // -1 is the sentinel for a null date, and the parcel constructor turns it back into null.
        dest.writeLong(this.mCreatedAt != null ? this.mCreatedAt.getTime() : -1);
        dest.writeLong(this.mUpdatedAt != null ? this.mUpdatedAt.getTime() : -1);
        // writeValue keeps null distinct from false, so isResubmittable still sees a missing flag
        // after unparcelling.
        dest.writeValue(this.mIsResubmittable);
        dest.writeLong(this.mResubmittableBefore != null ? this.mResubmittableBefore.getTime() : -1);
        dest.writeLong(this.mSubmittedAt != null ? this.mSubmittedAt.getTime() : -1);
        dest.writeString(this.mGivenChainAlias);
        dest.writeValue(this.mTotalAmount);
        dest.writeString(this.mCurrency);
        dest.writeString(this.mReuseReceiptGroupingKey);
    }

    /**
     * Reads follow the write order: id, coupons, created, updated, flag, deadline, submitted,
     * alias, amount, currency, grouping key.
     */
    protected ShmSubmission(Parcel in) {
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        // ShmCoupon.CREATOR rebuilds each coupon from its parcelled form.
        this.mCoupons = in.createTypedArrayList(ShmCoupon.CREATOR);
        long tmpMCreatedAt = in.readLong();
        this.mCreatedAt = tmpMCreatedAt == -1 ? null : new Date(tmpMCreatedAt);
        long tmpMUpdatedAt = in.readLong();
        this.mUpdatedAt = tmpMUpdatedAt == -1 ? null : new Date(tmpMUpdatedAt);
        this.mIsResubmittable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long tmpMResubmittableBefore = in.readLong();
        this.mResubmittableBefore = tmpMResubmittableBefore == -1 ? null : new Date(tmpMResubmittableBefore);
        long tmpMSubmittedAt = in.readLong();
        this.mSubmittedAt = tmpMSubmittedAt == -1 ? null : new Date(tmpMSubmittedAt);
        this.mGivenChainAlias = in.readString();
        this.mTotalAmount = (Float) in.readValue(Float.class.getClassLoader());
        this.mCurrency = in.readString();
        this.mReuseReceiptGroupingKey = in.readString();
    }
    //endregion
}
