/*
 * Models one offer, which Gson fills from JSON using the @SerializedName keys and which can be
 * passed between Android components as a Parcelable. Derived queries such as isLocked,
 * isCrescendo, isRemote, getCurrentRebate and hasSpecificAdditionalProof compute their answers
 * from the submission settings, the product list, the lock fields and the SDK session.
 * writeToParcel and the Parcel constructor are a matched pair that must write and read the fields
 * in the same order. The clipped date is skipped by JSON but kept through parcelling.
 */
package com.velnemex.sdk.core.model.sharedentities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnemex.sdk.R;
import com.velnemex.sdk.SharedApplication;
import com.velnemex.sdk.VelnemexSdk;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmOfferRefundStep;
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionSettings;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ShmOffer implements Parcelable {
    @SerializedName("id")
    Integer mId;

    @SerializedName("ref")
    String mReference;

    @SerializedName("fingerprint")
    String fingerprint;

    @SerializedName("title")
    String mTitle;

    @SerializedName("description")
    String mDescription;

    @SerializedName("image_url")
    String mImageUrl;

    @SerializedName("rebate_summary")
    String mRebateSummary;

    List<ShmProduct> mProducts;
    ShmSubmissionSettings mSubmissionSettings;
    /**
     * Being transient, this date is left out by Gson, yet writeToParcel still writes it, so it
     * survives parcelling but not a JSON round trip.
     */
    transient Date mClippedAt;
    @SerializedName("wallet")
    ShmWallet mWallet;
    @SerializedName("limit_reached")
    boolean mLimitReached;
    @SerializedName("usability_multiple")
    boolean mUsabilityMultiple;
    String mLockHeader;
    String mLockMessage;

    /**
     * Only the id is set here; every other field stays null or false until a setter or Gson fills
     * it.
     */
    public ShmOffer(int id) {
        this.mId = id;
    }

    /**
     * Like the id constructor, this leaves every field except the reference at its default.
     */
    public ShmOffer(String reference) {
        this.mReference = reference;
    }

    public Integer getId() {
        return mId;
    }

    public void setId(Integer mId) {
        this.mId = mId;
    }

    public boolean isLimitReached() {
        return mLimitReached;
    }

    public void setLimitReached(boolean mLimitReached) {
        this.mLimitReached = mLimitReached;
    }

    public boolean isUsabilityMultiple() {
        return mUsabilityMultiple;
    }

    public void setUsabilityMultiple(boolean mUsabilityMultiple) {
        this.mUsabilityMultiple = mUsabilityMultiple;
    }

    public String getReference() {
        return mReference;
    }

    public void setReference(String mReference) {
        this.mReference = mReference;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public String getRebateSummary() {
        return mRebateSummary;
    }

    public void setRebateSummary(String mRebateSummary) {
        this.mRebateSummary = mRebateSummary;
    }

    public ShmWallet getWallet() {
        return mWallet;
    }

    public void setWallet(ShmWallet mWallet) {
        this.mWallet = mWallet;
    }

    public List<ShmProduct> getProducts() {
        return mProducts;
    }

    public void setProducts(List<ShmProduct> mProducts) {
        this.mProducts = mProducts;
    }

    public ShmSubmissionSettings getSubmissionSettings() {
        return mSubmissionSettings;
    }

    public Date getClippedAt() {
        return mClippedAt;
    }

    public void setClippedAt(Date mDate) {
        this.mClippedAt = mDate;
    }

    public void setSubmissionSettings(ShmSubmissionSettings submissionSettings) {
        this.mSubmissionSettings = submissionSettings;
    }

    /**
     * Both parts must be present: a header with no message, or a message with no header, counts as
     * unlocked.
     */
    public boolean isLocked() {
        return this.mLockMessage != null && this.mLockHeader != null;
    }

    public String getLockMessage() {
        return mLockMessage;
    }

    public void setLockMessage(String mLockMessage) {
        this.mLockMessage = mLockMessage;
    }

    public String getLockHeader() {
        return mLockHeader;
    }

    public void setLockHeader(String mLockHeader) {
        this.mLockHeader = mLockHeader;
    }

    public boolean isCrescendo() {
        // The limit must be above 1, so an item maximum of 3 gives true and 1 gives false; once
        // settings exist, their product selection configuration and item maximum are dereferenced
        // with no null check.
        return this.mSubmissionSettings != null && this.mSubmissionSettings.getProductSelectionConfiguration().getItemMax().intValue() > 1;
    }

    public boolean isRemote() {
        // This is false when settings or the scan configuration are absent, and true only if the
        // scan itself reports remote.
        return this.mSubmissionSettings != null && this.mSubmissionSettings.getProductSelectionConfiguration().getScan() != null && this.mSubmissionSettings.getProductSelectionConfiguration().getScan().isRemote();
    }

    public String getCustomScanErrorMessage() {
        // When settings or the scan configuration are absent, this returns null rather than an
        // error message.
        return this.mSubmissionSettings != null && this.mSubmissionSettings.getProductSelectionConfiguration().getScan() != null ? this.mSubmissionSettings.getProductSelectionConfiguration().getScan().getErrorMessage() : null;
    }

    /**
     * This scans the products in list order and returns the first whose barcode equals the
     * argument, or null if none matches; the product list must already be set, and the argument
     * must be non-null because equals is called on it.
     */
    public ShmProduct getProduct(String barcode) {
        Iterator iterator = this.mProducts.iterator();

        ShmProduct product;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            product = (ShmProduct) iterator.next();
        } while (!barcode.equals(product.getBarcode()));

        return product;
    }

    /**
     * This is true as soon as one additional step has not been done in the current SDK session;
     * for steps A and B with only A done, it returns true at B, and with none left it returns
     * false.
     */
    public boolean hasSpecificAdditionalProof() {
        if (this.getSubmissionSettings() != null && this.getSubmissionSettings().getAdditionalSteps() != null) {
            Iterator iterator = this.getSubmissionSettings().getAdditionalSteps().iterator();

            ShmAdditionalStep additionalStep;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                additionalStep = (ShmAdditionalStep) iterator.next();
            } while (VelnemexSdk.getInstance().getSession().alreadyDidAdditionalStep(additionalStep));

            return true;
        } else {
            return false;
        }
    }

    /**
     * The submission settings must be set, and the quantity must be non-null because it is unboxed
     * in the comparisons.
     */
    public String getCurrentRebate(Integer quantity) {
        Context context = SharedApplication.getInstance().getApplicationContext();
        String rebateString = null;
        // Tiered text is used only when both refund steps and a rebate summary exist; otherwise
        // the summary is returned as is, and it may be null.
        if (this.mSubmissionSettings.getProductSelectionConfiguration().getOfferRefundSteps() != null && getRebateSummary() != null) {
            String rebateValue = null;
            int refundStep = 0;
            final Iterator<ShmOfferRefundStep> iterator = this.mSubmissionSettings.getProductSelectionConfiguration().getOfferRefundSteps().iterator();

            // Keep the value of the highest step reached by the quantity
            while (iterator.hasNext()) {
                final ShmOfferRefundStep step = iterator.next();
                // The comparison is strict and starts from 0, so a step with a from value of 0 or
                // less is never chosen, and among duplicate from values the first one wins. For
                // steps from 1 and from 3 with a quantity of 4, the step from 1 is taken first,
                // then the step from 3 replaces it; a quantity of 0 leaves the rebate value null.
                if (step.getFrom() <= quantity && step.getFrom() > refundStep) {
                    refundStep = step.getFrom();
                    rebateValue = step.getValue();
                }
            }

            // Android picks the plural form from the quantity and then formats the string with the
            // quantity and the chosen rebate value.
            rebateString = context.getResources().getQuantityString(R.plurals.shm_scanned_list_item_rebate_n_product, quantity, quantity, rebateValue);
        } else {
            rebateString = getRebateSummary();
        }
        return rebateString;
    }

    /**
     * This is true if any product has a non-null, non-empty barcode; it is false for a null or
     * empty list.
     */
    public boolean hasProductWithBarcode() {
        if (getProducts() != null) {
            final Iterator iterator = getProducts().iterator();

            while (iterator.hasNext()) {
                final ShmProduct product = (ShmProduct) iterator.next();
                if (product.getBarcode() != null && !product.getBarcode().isEmpty()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type marker, so a null id survives, which writeInt could not do.
        dest.writeValue(this.mId);
        dest.writeString(this.mReference);
        dest.writeString(this.fingerprint);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mImageUrl);
        dest.writeString(this.mRebateSummary);
        // This pairs with createTypedArrayList on the read side; the items are written with
        // ShmProduct's own writeToParcel.
        dest.writeTypedList(this.mProducts);
        dest.writeParcelable(this.mSubmissionSettings, flags);
        // Date is Serializable rather than Parcelable, so it goes through writeSerializable.
        dest.writeSerializable(this.mClippedAt);
        dest.writeParcelable(this.mWallet, flags);
        // The booleans travel as single bytes, which the constructor turns back with a non-zero
        // test.
        dest.writeByte((byte) (this.mLimitReached ? 1 : 0));
        dest.writeByte((byte) (this.mUsabilityMultiple ? 1 : 0));
        dest.writeString(this.mLockHeader);
        dest.writeString(this.mLockMessage);
    }

    /**
     * This must read in exactly the order writeToParcel writes, so adding or moving a field means
     * changing both methods together.
     */
    protected ShmOffer(Parcel in) {
        this.mId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mReference = in.readString();
        this.fingerprint = in.readString();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mImageUrl = in.readString();
        this.mRebateSummary = in.readString();
        this.mProducts = in.createTypedArrayList(ShmProduct.CREATOR);
        // Each nested Parcelable is read with its own class's loader so that the framework can
        // create the right type.
        this.mSubmissionSettings = in.readParcelable(ShmSubmissionSettings.class.getClassLoader());
        this.mClippedAt = (Date) in.readSerializable();
        this.mWallet = in.readParcelable(ShmWallet.class.getClassLoader());
        this.mLimitReached = in.readByte() != 0;
        this.mUsabilityMultiple = in.readByte() != 0;
        this.mLockHeader = in.readString();
        this.mLockMessage = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild offers and arrays of offers from a parcel.
     */
    public static final Parcelable.Creator<ShmOffer> CREATOR = new Parcelable.Creator<ShmOffer>() {
        @Override
        public ShmOffer createFromParcel(Parcel source) {
            return new ShmOffer(source);
        }

        @Override
        public ShmOffer[] newArray(int size) {
            return new ShmOffer[size];
        }
    };
}
