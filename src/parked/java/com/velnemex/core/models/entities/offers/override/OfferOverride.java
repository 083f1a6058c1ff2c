/*
 * Carries partial offer data decoded from JSON by Gson, one field per key named in its
 * SerializedName annotation. Every field uses a boxed or object type, so a key missing from the
 * JSON stays null and can be told apart from false or zero. It has no parcelling support and only
 * exposes plain getters and, for some fields, setters, with no logic of its own.
 */
package com.velnemex.core.models.entities.offers.override;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.entities.offers.EShop;
import com.velnemex.core.models.entities.offers.Presentation;
import com.velnemex.core.models.entities.offers.Progress;
import com.velnemex.core.models.entities.offers.Throttling;
import com.velnemex.core.models.entities.offers.Wallet;
import com.velnemex.core.models.entities.offers.reviews.OfferSocial;
import com.velnemex.core.models.entities.offers.submission.SubmissionSettings;

import java.util.List;

public class OfferOverride {
    /**
     * Offer identifier; setId is the only way to change it after decoding, while the node
     * identifier has no setter.
     */
    @SerializedName("id")
    private Long mId;
    @SerializedName("node_id")
    private Long mNodeId;
    @SerializedName("eshop")
    private EShop mEShop;
    @SerializedName("lifecycle")
    private LifecycleOverride mLifecycle;
    @SerializedName("progress")
    private Progress mProgress;
    @SerializedName("highlights")
    private List<String> mHighlights;
    @SerializedName("presentation")
    private Presentation mPresentation;
    /**
     * bought and bought_items are independent keys, and nothing here keeps the count consistent
     * with the flag.
     */
    @SerializedName("bought")
    private Boolean mBought;
    @SerializedName("bought_items")
    private Integer mBoughtItems;
    /**
     * Read through isCouponLimitReached, which returns the Boolean itself; it is null when
     * limit_reached was absent, so unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("limit_reached")
    private Boolean mCouponLimitReached;
    @SerializedName("unlocked")
    private Boolean mUnlocked;
    @SerializedName("wallet")
    private Wallet mWallet;
    @SerializedName("throttling")
    private Throttling mThrottling;
    /**
     * Maps the mro_rank key; getMRORank returns it unchanged and may return null.
     */
    @SerializedName("mro_rank")
    private Long mMRORank;
    @SerializedName("social")
    private OfferSocial mOfferSocial;
    @SerializedName("submission")
    private SubmissionSettings mSubmissionSettings;

    /**
     * @return Identifier of the offer
     */
    public Long getId() {
        return mId;
    }

    /**
     * @return Identifier of the node
     */
    public Long getNodeId() {
        return mNodeId;
    }

    public void setId(Long id){
        mId = id;
    }

    /**
     * @return eshop details
     */
    public EShop getEShop() {
        return mEShop;
    }

    public void setEShop(EShop eShop) {
        this.mEShop = eShop;
    }

    /**
     * @return Information about the lifecycle.
     */
    public LifecycleOverride getLifecycle() {
        return mLifecycle;
    }


    /**
     * The parameter shares the field's name, so the this prefix is what makes the assignment reach
     * the field.
     */
    public void setLifecycle(LifecycleOverride mLifecycle) {
        this.mLifecycle = mLifecycle;
    }

    /**
     * @return the bought
     */
    public Boolean getBought() {
        return mBought;
    }

    public void setBought(Boolean bought) {
        mBought = bought;
    }

    public Integer getBoughtItems() {
        return mBoughtItems;
    }

    /**
     * @return the unlocked
     */
    public Boolean getUnlocked() {
        return mUnlocked;
    }

    public void setUnlocked(Boolean unlocked) {
        mUnlocked = unlocked;
    }

    /**
     * @return Highlights
     */
    public List<String> getHighlights() {
        // Returns the stored list itself rather than a copy, so changes made by the caller show up
        // in this object; it is null if highlights was absent.
        return mHighlights;
    }

    /**
     * @return presentation associated to this offer
     */
    public Presentation getPresentation() {
        return mPresentation;
    }

    public void setPresentation(Presentation presentation) {
        this.mPresentation = presentation;
    }

    public Boolean isCouponLimitReached() {
        return mCouponLimitReached;
    }

    public void setCouponLimitReached(Boolean couponLimitReached) {
        mCouponLimitReached = couponLimitReached;
    }

    public Progress getProgress() {
        return mProgress;
    }

    public SubmissionSettings getSubmissionSettings() {
        return mSubmissionSettings;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public void setWallet(Wallet wallet) {
        this.mWallet = wallet;
    }

    public Throttling getThrottling() {
        return mThrottling;
    }

    public void setThrottling(Throttling throttling) {
        this.mThrottling = throttling;
    }

    public Long getMRORank() {
        return mMRORank;
    }

    public OfferSocial getOfferSocial() {
        return mOfferSocial;
    }

    public void setOfferSocial(OfferSocial offerSocial) {
        this.mOfferSocial = offerSocial;
    }

}
