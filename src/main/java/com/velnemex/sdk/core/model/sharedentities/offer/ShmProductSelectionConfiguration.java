/*
 * Describes how products are chosen for an offer: selection method, item minimum, maximum and
 * remaining count, refund steps, optional scan settings and a continuity flag. Gson fills these
 * from snake_case keys, or the public constructor sets them. Instances travel between Android
 * components as Parcelables. writeToParcel and the Parcel constructor share one fixed field order,
 * which differs from the declaration order, so any added field must take the same position in
 * both.
 */
package com.velnemex.sdk.core.model.sharedentities.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShmProductSelectionConfiguration implements Parcelable {

    @SerializedName("item_max")
    Integer mItemMax;

    @SerializedName("item_min")
    Integer mItemMin;

    @SerializedName("remaining_items")
    Integer mRemainingItems;

    @SerializedName("method")
    ShmProductSelectionMethod mMethod;

    @SerializedName("refund_steps")
    List<ShmOfferRefundStep> mOfferRefundSteps;

    @SerializedName("scan")
    ShmProductSelectionScanInformation mScan;
    @SerializedName("is_continuity")
    boolean mIsContinuity;

    /**
     * Scan settings are not a constructor argument; they stay null until setScan is called.
     */
    public ShmProductSelectionConfiguration(
            ShmProductSelectionMethod method,
            Integer itemMin,
            Integer mItemMax,
            Integer remainingItems,
            List<ShmOfferRefundStep> offerRefundSteps,
            boolean isContinuity
    ) {
        this.mItemMax = mItemMax;
        this.mItemMin = itemMin;
        this.mRemainingItems = remainingItems;
        this.mMethod = method;
        this.mOfferRefundSteps = offerRefundSteps;
        this.mIsContinuity = isContinuity;
    }

    private ShmProductSelectionConfiguration() {}

    public Integer getItemMax() {
        return mItemMax;
    }

    public Integer getItemMin() {
        return mItemMin;
    }

    public Integer getRemainingItems() {
        return mRemainingItems;
    }

    public ShmProductSelectionMethod getMethod() {
        // A missing or unrecognised method in the JSON leaves the field null, and callers then get
        // UNKNOWN instead of null.
        if (mMethod == null) return ShmProductSelectionMethod.UNKNOWN;
        return mMethod;
    }

    public List<ShmOfferRefundStep> getOfferRefundSteps() {
        return mOfferRefundSteps;
    }

    public ShmProductSelectionScanInformation getScan() {
        return mScan;
    }

    public void setScan(ShmProductSelectionScanInformation scan) {
        this.mScan = scan;
    }

    public boolean isContinuity() {
        return mIsContinuity;
    }

    public void setIsContinuity(boolean isContinuity) {
        this.mIsContinuity = isContinuity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are stored by ordinal, with -1 for null; for example LIST is written as 1 and read
        // back as values()[1], so reordering the constants of ShmProductSelectionMethod changes
        // what a stored ordinal means.
        dest.writeInt(this.mMethod == null ? -1 : this.mMethod.ordinal());
        dest.writeParcelable(this.mScan, flags);
        dest.writeValue(this.mItemMin);
        dest.writeValue(this.mItemMax);
        dest.writeValue(this.mRemainingItems);
        // A null list is written as a marker and read back below into a fresh empty ArrayList, so
        // an unparcelled instance never has null refund steps.
        dest.writeList(this.mOfferRefundSteps);
        dest.writeInt(this.mIsContinuity ? 1 : 0);
    }

    protected ShmProductSelectionConfiguration(Parcel in) {
        int tmpMMethod = in.readInt();
        // An ordinal outside the enum's range would throw here, so the writer and reader must use
        // the same ShmProductSelectionMethod constants.
        this.mMethod = tmpMMethod == -1 ? null : ShmProductSelectionMethod.values()[tmpMMethod];
        this.mScan = in.readParcelable(ShmProductSelectionScanInformation.class.getClassLoader());
        this.mItemMin = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mItemMax = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mRemainingItems = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mOfferRefundSteps = new ArrayList<>();
        in.readList(this.mOfferRefundSteps, ShmOfferRefundStep.class.getClassLoader());
        this.mIsContinuity = in.readInt() == 1;
    }

    public static final Parcelable.Creator<ShmProductSelectionConfiguration> CREATOR = new Parcelable.Creator<ShmProductSelectionConfiguration>() {
        @Override
        public ShmProductSelectionConfiguration createFromParcel(Parcel source) {
            return new ShmProductSelectionConfiguration(source);
        }

        @Override
        public ShmProductSelectionConfiguration[] newArray(int size) {
            return new ShmProductSelectionConfiguration[size];
        }
    };
}
