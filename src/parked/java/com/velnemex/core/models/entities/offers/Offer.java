/*
 * Holds one offer as parsed from JSON by Gson under the serialized names on its fields, and
 * answers state questions such as locked, used, throttled or closed. fromDbOffer rebuilds an offer
 * from stored JSON and layers a stored override on top through override, which merges into nested
 * objects or replaces values. Its package-private fields are read and written directly by
 * Offer$$Parcelable in the same package. toShmOffer turns the offer into the SDK's shared ShmOffer
 * shape.
 */
package com.velnemex.core.models.entities.offers;

import com.google.gson.annotations.SerializedName;
import com.velnemex.core.models.IValidate;
import com.velnemex.core.models.database.offers.DbOffer;
import com.velnemex.core.models.entities.BaseEntity;
import com.velnemex.core.models.entities.offers.override.OfferOverride;
import com.velnemex.core.models.entities.offers.reviews.OfferSocial;
import com.velnemex.core.models.entities.offers.social.NodeSocial;
import com.velnemex.core.models.entities.offers.submission.SubmissionSettings;
import com.velnemex.core.models.entities.share.Share;
import com.velnemex.extensions.GsonExtensionKt;
import com.velnemex.helpers.DateConditionsStatus;
import com.velnemex.helpers.PropertiesFactoryHelper;
import com.velnemex.sdk.core.model.sharedentities.ShmOffer;
import com.velnemex.sdk.core.model.sharedentities.ShmProduct;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * The Parcel annotation pairs this class with Offer$$Parcelable, which copies every field declared
 * here in its own fixed order; a new field must be added to both its write and its read.
 */
@Parcel
public class Offer extends BaseEntity
{
    @SerializedName("id")
    @IValidate.RequiredField
    Long mId;

    @SerializedName("fingerprint")
    @IValidate.RequiredField
    String mFingerprint;

    @SerializedName("name")
    String mName;

    @SerializedName("short_name")
    String mShortName;

    @SerializedName("node_id")
    @IValidate.RequiredField
    Long mNodeId;

    /**
     * Only when this is true does mUnlocked matter; isLocked and isUnlocked both check it first.
     */
    @SerializedName("locked")
    boolean mHasLockedType;

    @SerializedName("lifecycle")
    @IValidate.RequiredField
    Lifecycle mLifecycle;

    @SerializedName("submittable")
    boolean mIsSubmittable;

    @SerializedName("bought")
    boolean mBought;

    @SerializedName("bought_items")
    int mBoughtItems;

    @SerializedName("unlocked")
    boolean mUnlocked;

    /**
     * Replaced by the override's rank whenever an override supplies one.
     */
    @SerializedName("mro_rank")
    Long mMRORank;

    /**
     * getHighLight exposes only the first entry.
     */
    @SerializedName("highlights")
    List<String> mHighLights;

    @SerializedName("limit_reached")
    boolean mLimitReached;

    @SerializedName("loyalty")
    boolean mIsLoyalty;

    @SerializedName("share")
    Share mShare;

    @SerializedName("rebate_summary_with_conditions")
    String mRebateSummaryWithConditions;

    @SerializedName("rebate_summary_breakdown")
    RebateSummaryBreakdown mRebateSummaryBreakdown;

    @SerializedName("eshop")
    EShop mEShop;

    @SerializedName("presentation")
    Presentation mPresentation;

    @SerializedName("webstores")
    List<WebStore> mWebStores;

    @SerializedName("node_social")
    NodeSocial mNodeSocial;

    @SerializedName("social")
    OfferSocial mOfferSocial;

    @SerializedName("progress")
    Progress mProgress;

    @SerializedName("progress_config")
    ProgressConfiguration mProgressConfiguration;

    @SerializedName("wallet")
    Wallet mWallet;

    @SerializedName("throttling")
    Throttling mThrottling;

    @SerializedName("skip_detail")
    boolean mSkipDetail;

    @SerializedName("submission")
    SubmissionSettings mSubmissionSettings;

    @SerializedName("survey")
    FeedbackAvailability mFeedbackAvailability;

    @SerializedName("usability_multiple")
    boolean mUsabilityMultiple;

    @SerializedName("usability_targets")
    List<String> mUsabilityTargets;

    @SerializedName("customer_brands")
    List<CustomerBrand> mCustomerBrands;

    @SerializedName("products")
    List<Product> mProducts;

    @SerializedName("product_image_url")
    String mProductImageUrl;

    @SerializedName("url_web")
    @IValidate.RequiredField
    String mUrlWeb;

    @SerializedName("url_display")
    String mUrlDisplay;


    public Offer() {
    }

    /**
     * Parses the stored JSON with the shared default Gson, then applies the stored override JSON
     * only when present; a null override column leaves the parsed offer unchanged.
     */
    public static Offer fromDbOffer(DbOffer dbOffer){
        Offer offer = GsonExtensionKt.getDefaultGson().fromJson(dbOffer.getJsonData(), Offer.class);
        if (dbOffer.getOverrideJsonData() != null){
            offer.override(GsonExtensionKt.getDefaultGson().fromJson(dbOffer.getOverrideJsonData(), OfferOverride.class));
        }
        return offer;
    }

    /**
     * Applies a partial update in which each null override field is ignored and the current value
     * kept. For EShop, lifecycle, presentation, submission settings and wallet, an existing object
     * merges the override through its own override method, and a missing one is replaced by the
     * override's object, the lifecycle first converted with toLifecycle. Rank, purchase state,
     * highlights, limit, progress, throttling and social data are replaced outright.
     */
    public void override(OfferOverride override) {
        if (override == null) {
            return;
        }
        if (override.getMRORank() != null) {
            mMRORank = override.getMRORank();
        }
        if (override.getEShop() != null) {
            if (mEShop != null) {
                mEShop.override(override.getEShop());
            } else {
                mEShop = override.getEShop();
            }
        }
        if (override.getLifecycle() != null) {
            if (mLifecycle != null) {
                mLifecycle.override(override.getLifecycle());
            } else {
                mLifecycle = override.getLifecycle().toLifecycle();
            }
        }
        // Boxed override values are unboxed into primitives only after the null check, so an
        // absent flag never resets a field to false or 0.
        if (override.getBought() != null) {
            this.mBought = override.getBought();
        }
        if (override.getBoughtItems() != null){
            this.mBoughtItems = override.getBoughtItems();
        }
        if (override.getUnlocked() != null) {
            this.mUnlocked = override.getUnlocked();
        }
        if (override.getHighlights() != null) {
            this.mHighLights = override.getHighlights();
        }
        if (override.getPresentation() != null) {
            if (mPresentation != null) {
                mPresentation.override(override.getPresentation());
            } else {
                mPresentation = override.getPresentation();
            }
        }
        if (override.isCouponLimitReached() != null) {
            this.mLimitReached = override.isCouponLimitReached();
        }
        if (override.getProgress() != null) {
            this.mProgress = override.getProgress();
        }
        if (override.getSubmissionSettings() != null) {
            if (mSubmissionSettings != null) {
                mSubmissionSettings.override(override.getSubmissionSettings());
            } else {
                mSubmissionSettings = override.getSubmissionSettings();
            }
        }
        if (override.getWallet() != null) {
            if (mWallet != null) {
                mWallet.override(override.getWallet());
            } else {
                mWallet = override.getWallet();
            }
        }
        if (override.getThrottling() != null) {
            this.mThrottling = override.getThrottling();
        }
        if (override.getOfferSocial() != null) {
            this.mOfferSocial = override.getOfferSocial();
        }
    }

    /**
     * An EShop object without a heading does not count as an e-shop offer.
     */
    public boolean isEshop() {
        return mEShop != null && mEShop.getHeading() != null;
    }

    public EShop getEShop() {
        return mEShop;
    }

    public Long getId() {
        return mId;
    }

    public String getFingerprint() {
        return mFingerprint;
    }

    /**
     * Unboxes mNodeId, so a null node id throws NullPointerException; callers depend on the
     * required node id being set.
     */
    public long getNodeId() {
        return mNodeId;
    }

    public Long getMRORank() {
        return mMRORank;
    }

    public boolean isUsabilityMultiple() {
        return mUsabilityMultiple;
    }

    public void setUsabilityMultiple(boolean usabilityMultiple) {
        mUsabilityMultiple = usabilityMultiple;
    }

    public String getName() {
        return mName;
    }

    public String getProductImageUrl() { return mProductImageUrl; }

    public List<Product> getProducts() {
        return mProducts;
    }

    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    /**
     * Walks submission settings, product selection and scan with null checks; any missing link
     * yields false.
     */
    public boolean isRemote() {
        return getSubmissionSettings() != null
                && getSubmissionSettings().getProductSelection() != null
                && getSubmissionSettings().getProductSelection().getScan() != null
                && getSubmissionSettings().getProductSelection().getScan().isRemote();
    }

    public Presentation getPresentation() {
        return mPresentation;
    }

    public List<WebStore> getWebstores() {
        return mWebStores;
    }

    /**
     * Three-state lock: null when the offer is not of a lockable type, otherwise true until
     * unlocked. With mHasLockedType true, mUnlocked false gives TRUE and mUnlocked true gives
     * FALSE.
     */
    public Boolean isLocked() {
        if (!mHasLockedType) {
            return null;
        }
        return !mUnlocked;
    }

    /**
     * Offers of a non-lockable type always count as unlocked, so this is the negation of isLocked
     * only when isLocked is non-null.
     */
    public boolean isUnlocked() {
        return !mHasLockedType || mUnlocked;
    }

    public void setUnlocked(boolean isUnlocked) {
        mUnlocked = isUnlocked;
    }

    public OfferSocial getOfferSocial() {
        return mOfferSocial;
    }

    public boolean isBought() {
        return mBought;
    }

    public void setBought(boolean bought) {
        this.mBought = bought;
    }

    public int getBoughtItems() {
        return mBoughtItems;
    }

    /**
     * Throttled only while the stored end date lies strictly after the current date from
     * PropertiesFactoryHelper; a missing throttling object or end date means not throttled.
     */
    public boolean isThrottled() {
        return mThrottling != null
                && mThrottling.getThrottledUntil() != null
                && mThrottling.getThrottledUntil().after(PropertiesFactoryHelper.getCurrentDate());
    }

    /*
     * return true in those cases :
     * in case of regular (UsabilityMultiple is false) and is already bought (mBought == true)
     * in case of limited, limit is reached
     * in case of throttled
     */
    public boolean isUsed() {
        // Example: a multiple-use offer that is bought but below its limit and not throttled is
        // not used, while a single-use bought offer is used whatever its limit flag says.
        return isThrottled() ||
                (!isUsabilityMultiple() && isBought()) ||
                    (isUsabilityMultiple() && isLimitReached());
    }

    /**
     * The closed state is derived from the lifecycle through DateConditionsStatus, not from any
     * stored flag.
     */
    public boolean isClosed(){
        return DateConditionsStatus.getDateConditionsStatus(getLifecycle(), false).isClosed();
    }

    /**
     * Returns the first highlight, or null for a null or empty list.
     */
    public String getHighLight() {
        if (mHighLights != null && !mHighLights.isEmpty()) {
            return mHighLights.get(0);
        }
        return null;
    }

    public List<String> getHighLights() {
        return mHighLights;
    }

    public void setHighLights(List<String> highLights) {
        mHighLights = highLights;
    }

    public boolean isLimitReached() {
        return mLimitReached;
    }

    public void setLimitReached(boolean isLimitReached) {
        mLimitReached = isLimitReached;
    }

    public NodeSocial getNodeSocial() {
        return mNodeSocial;
    }

    public void setNodeSocial(NodeSocial nodeSocial) {
        mNodeSocial = nodeSocial;
    }

    public Share getShare() {
        return mShare;
    }

    public Progress getProgress() {
        return mProgress;
    }

    public ProgressConfiguration getProgressConfiguration() {
        return mProgressConfiguration;
    }

    public SubmissionSettings getSubmissionSettings() {
        return mSubmissionSettings;
    }

    public FeedbackAvailability getFeedbackAvailability() {
        return mFeedbackAvailability;
    }

    public Wallet getWallet() {
        return mWallet;
    }

    public String getRebateSummaryWithConditions() {
        return mRebateSummaryWithConditions;
    }

    public RebateSummaryBreakdown getRebateSummaryBreakdown() {
        return mRebateSummaryBreakdown;
    }

    public boolean isSubmittable() {
        return mIsSubmittable;
    }

    public Throttling getThrottling() {
        return mThrottling;
    }

    public boolean getSkipDetail() {
        return mSkipDetail;
    }

    public List<String> getUsabilityTargets() {
        return mUsabilityTargets;
    }

    public List<CustomerBrand> getCustomerBrands() {
        return mCustomerBrands;
    }

    public void setCustomerBrands(final List<CustomerBrand> customerBrands) {
        mCustomerBrands = customerBrands;
    }

    /**
     * Copies the offer into the SDK's ShmOffer. mId must be non-null and is narrowed to an int.
     * Optional parts are set only when their source exists, so the ShmOffer keeps its own values
     * for the rest.
     */
    public ShmOffer toShmOffer() {

        final ShmOffer shmOffer = new ShmOffer(mId.intValue());

        final List<ShmProduct> shmProducts = new ArrayList<>();
        // A null product list leaves products unset, while an empty one sets an empty list.
        if (mProducts != null) {
            for (Product product: mProducts) {
                shmProducts.add(new ShmProduct(product.getId(), product.getBarcode(), product.getName()));
            }
            shmOffer.setProducts(shmProducts);
        }

        // Title and image come from the summary and the text from the description, each only when
        // that part exists.
        if (mPresentation != null) {
            if (mPresentation.getSummary() != null) {
                Summary summary = mPresentation.getSummary();
                shmOffer.setTitle(summary.getHeading());
                shmOffer.setImageUrl(summary.getImageUrl());
            }
            if (mPresentation.getDescription() != null) {
                shmOffer.setDescription(mPresentation.getDescription().getContent());
            }
        }
        if (mRebateSummaryWithConditions != null) {
            shmOffer.setRebateSummary(mRebateSummaryWithConditions);
        }

        if (mSubmissionSettings != null) {
            shmOffer.setSubmissionSettings(mSubmissionSettings.toShmSubmissionSettings());
        }

        // Limit and usability flags are always copied, since these primitives have no absent
        // state.
        shmOffer.setLimitReached(mLimitReached);

        shmOffer.setUsabilityMultiple(mUsabilityMultiple);

        // Lock texts are copied only for an offer that is still locked and whose presentation
        // detail has a warning; the detail is read through the package-visible mDetail field.
        if (!isUnlocked() && getPresentation() != null && getPresentation().mDetail != null && getPresentation().mDetail.getWarning() != null) {
            shmOffer.setLockHeader(getPresentation().mDetail.getWarning().getHeading());
            shmOffer.setLockMessage(getPresentation().mDetail.getWarning().getContent());
        }

        return shmOffer;
    }
}
