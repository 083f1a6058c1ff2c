/*
 * Flattens an Offer into an Android Parcel and rebuilds it field by field, in one fixed order that
 * write and read must share exactly. Most nested model objects go through their own static write
 * and read methods, all sharing one IdentityCollection, so an instance reached twice is written
 * once and later referred to by key. Nullable lists and boxed longs carry a leading int marker, -1
 * meaning null. The wrapper holds one Offer for the Parcelable contract, and CREATOR starts each
 * rebuild with an empty identity collection.
 */
package com.velnemex.core.models.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnemex.core.models.entities.offers.social.NodeSocial$$Parcelable;
import com.velnemex.core.models.entities.share.Share$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a single Offer so it can cross a Parcel boundary; getParcel hands back the wrapped
 * instance.
 */
public class Offer$$Parcelable
    implements Parcelable, ParcelWrapper<com.velnemex.core.models.entities.offers.Offer>
{

  private com.velnemex.core.models.entities.offers.Offer mOffer;

  public Offer$$Parcelable(com.velnemex.core.models.entities.offers.Offer offer) {
    mOffer = offer;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts with an empty identity collection, so shared instances are
    // tracked only within this one parcel.
    write(mOffer, parcel, flags, new IdentityCollection());
  }

  /**
   * Appends the offer to the parcel. The first int is always an identity key: if this exact
   * instance was already written through the same collection, only that key is emitted and the
   * fields are skipped, so shared or cyclic references are not written twice.
   */
  public static void write(com.velnemex.core.models.entities.offers.Offer offer, Parcel parcel, int flags, IdentityCollection identity) {
    int identityKey = identity.getKey(offer);
    if (identityKey != -1) {
      parcel.writeInt(identityKey);
    } else {
      // On first sighting the instance is registered and its new key written before any field, so
      // a nested object pointing back to this offer finds the key and writes only that.
      parcel.writeInt(identity.put(offer));
      // Nullable list encoding: -1 for null, otherwise the size followed by each element; two web
      // stores write 2 then both stores, and an empty list writes 0 and reads back as an empty
      // list, not null.
      if (offer.mWebStores == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mWebStores.size());
        for (com.velnemex.core.models.entities.offers.WebStore webstore : offer.mWebStores) {
          WebStore$$Parcelable.write(webstore, parcel, flags, identity);
        }
      }
      // Single nested objects use their own write methods with the same identity collection, so an
      // instance shared elsewhere in the offer graph is written only once.
      Wallet$$Parcelable.write(offer.mWallet, parcel, flags, identity);
      // Booleans travel as the ints 1 or 0; read treats only 1 as true.
      parcel.writeInt(offer.mBought ? 1 : 0);
      // Boxed Long encoding: -1 for null, otherwise the marker 1 followed by the long value.
      if (offer.mMRORank == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(offer.mMRORank);
      }
      parcel.writeInt(offer.mIsLoyalty ? 1 : 0);
      Presentation$$Parcelable.write(offer.mPresentation, parcel, flags, identity);
      // Strings are written directly because Parcel.writeString carries null itself.
      parcel.writeString(offer.mProductImageUrl);
      parcel.writeInt(offer.mUsabilityMultiple ? 1 : 0);
      ProgressConfiguration$$Parcelable.write(offer.mProgressConfiguration, parcel, flags, identity);
      parcel.writeString(offer.mRebateSummaryWithConditions);
      if (offer.mHighLights == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mHighLights.size());
        for (java.lang.String s : offer.mHighLights) {
          parcel.writeString(s);
        }
      }
      Lifecycle$$Parcelable.write(offer.mLifecycle, parcel, flags, identity);
      parcel.writeInt(offer.mHasLockedType ? 1 : 0);
      Throttling$$Parcelable.write(offer.mThrottling, parcel, flags, identity);
      parcel.writeInt(offer.mSkipDetail ? 1 : 0);
      // Submission settings are written as a standalone Parcelable, outside the identity
      // collection.
      parcel.writeParcelable(offer.mSubmissionSettings, flags);
      if (offer.mUsabilityTargets == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mUsabilityTargets.size());
        for (java.lang.String s : offer.mUsabilityTargets) {
          parcel.writeString(s);
        }
      }
      if (offer.mProducts == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mProducts.size());
        for (com.velnemex.core.models.entities.offers.Product product : offer.mProducts) {
          Product$$Parcelable.write(product, parcel, flags, identity);
        }
      }
      parcel.writeInt(offer.mUnlocked ? 1 : 0);
      RebateSummaryBreakdown$$Parcelable.write(offer.mRebateSummaryBreakdown, parcel, flags, identity);
      if (offer.mCustomerBrands == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(offer.mCustomerBrands.size());
        for (com.velnemex.core.models.entities.offers.CustomerBrand customerbrand : offer.mCustomerBrands) {
          // Customer brands are written one by one as Parcelables, again outside the identity
          // collection.
          parcel.writeParcelable(customerbrand, flags);
        }
      }
      if (offer.mNodeId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(offer.mNodeId);
      }
      Progress$$Parcelable.write(offer.mProgress, parcel, flags, identity);
      if (offer.mId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeLong(offer.mId);
      }
      parcel.writeString(offer.mShortName);
      FeedbackAvailability$$Parcelable.write(offer.mFeedbackAvailability, parcel, flags, identity);
      parcel.writeInt(offer.mIsSubmittable ? 1 : 0);
      // The bought item count is a primitive int, so it needs no null marker.
      parcel.writeInt(offer.mBoughtItems);
      Share$$Parcelable.write(offer.mShare, parcel, flags, identity);
      parcel.writeInt(offer.mLimitReached ? 1 : 0);
      parcel.writeString(offer.mUrlDisplay);
      NodeSocial$$Parcelable.write(offer.mNodeSocial, parcel, flags, identity);
      parcel.writeParcelable(offer.mOfferSocial, flags);
      parcel.writeString(offer.mName);
      EShop$$Parcelable.write(offer.mEShop, parcel, flags, identity);
      parcel.writeString(offer.mFingerprint);
      // Last field: read must consume exactly this same sequence, ending with the web url.
      parcel.writeString(offer.mUrlWeb);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public com.velnemex.core.models.entities.offers.Offer getParcel() {
    return mOffer;
  }

  /**
   * Used by the Android framework; each createFromParcel reads one offer graph with a fresh
   * identity collection, matching the fresh one writeToParcel starts with.
   */
  public static final Parcelable.Creator<Offer$$Parcelable> CREATOR = new Parcelable.Creator<Offer$$Parcelable>() {


    @Override
    public Offer$$Parcelable createFromParcel(Parcel parcel) {
      return new Offer$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Offer$$Parcelable[] newArray(int size) {
      return new Offer$$Parcelable[size];
    }
  };

  /**
   * Rebuilds an offer from where write placed it. The leading int is the identity key: a key
   * already mapped to an object returns that earlier instance, while a key that is only reserved
   * means the offer is needed inside its own construction, which cannot be resolved and throws.
   */
  public static com.velnemex.core.models.entities.offers.Offer read(Parcel parcel, IdentityCollection identity) {
    int identityKey = parcel.readInt();
    if (identity.containsKey(identityKey)) {
      if (identity.isReserved(identityKey)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.velnemex.core.models.entities.offers.Offer) identity.get(identityKey);
    }
    // Reserve a slot and register the empty offer before reading its fields, so back-references
    // met while reading nested objects return this same, partly filled instance.
    int key = identity.reserve();
    com.velnemex.core.models.entities.offers.Offer offer = new com.velnemex.core.models.entities.offers.Offer();
    identity.put(key, offer);
    List<WebStore> webStores;
    int webStores_ = parcel.readInt();
    // A negative count is the null marker that write emits for a null list.
    if (webStores_ < 0) {
      webStores = null;
    } else {
      // Presized to the written count; elements are read through the shared identity collection,
      // so a repeated store comes back as the same instance.
      webStores = new ArrayList<WebStore>(webStores_);
      for (int i = 0; i < webStores_; i++) {
        webStores.add(WebStore$$Parcelable.read(parcel, identity));
      }
    }
    offer.mWebStores = webStores;
    offer.mWallet = Wallet$$Parcelable.read(parcel, identity);
    offer.mBought = parcel.readInt() == 1;
    Long mMRORank;
    int mMRORank_ = parcel.readInt();
    if (mMRORank_ < 0) {
      mMRORank = null;
    } else {
      mMRORank = parcel.readLong();
    }
    offer.mMRORank = mMRORank;
    offer.mIsLoyalty = parcel.readInt() == 1;
    offer.mPresentation = Presentation$$Parcelable.read(parcel, identity);
    offer.mProductImageUrl = parcel.readString();
    offer.mUsabilityMultiple = parcel.readInt() == 1;
    offer.mProgressConfiguration = ProgressConfiguration$$Parcelable.read(parcel, identity);
    offer.mRebateSummaryWithConditions = parcel.readString();
    List<String> mHighLights;
    int mHighLights_ = parcel.readInt();
    if (mHighLights_ < 0) {
      mHighLights = null;
    } else {
      mHighLights = new ArrayList<String>(mHighLights_);
      for (int i = 0; i < mHighLights_; i++) {
        mHighLights.add(parcel.readString());
      }
    }
    offer.mHighLights = mHighLights;
    offer.mLifecycle = Lifecycle$$Parcelable.read(parcel, identity);
    offer.mHasLockedType = parcel.readInt() == 1;
    offer.mThrottling = Throttling$$Parcelable.read(parcel, identity);
    offer.mSkipDetail = parcel.readInt() == 1;
    // Parcelable fields are loaded with this class's ClassLoader, which must be able to see their
    // classes.
    offer.mSubmissionSettings = parcel.readParcelable(com.velnemex.core.models.entities.offers.Offer$$Parcelable.class.getClassLoader());
    List<String> mUsabilityTargets;
    int mUsabilityTargets_ = parcel.readInt();
    if (mUsabilityTargets_ < 0) {
      mUsabilityTargets = null;
    } else {
      mUsabilityTargets = new ArrayList<String>(mUsabilityTargets_);
      for (int i = 0; i < mUsabilityTargets_; i++) {
        mUsabilityTargets.add(parcel.readString());
      }
    }
    offer.mUsabilityTargets = mUsabilityTargets;
    List<Product> mProducts;
    int mProducts_ = parcel.readInt();
    if (mProducts_ < 0) {
      mProducts = null;
    } else {
      mProducts = new ArrayList<Product>(mProducts_);
      for (int i = 0; i < mProducts_; i++) {
        mProducts.add(Product$$Parcelable.read(parcel, identity));
      }
    }
    offer.mProducts = mProducts;
    offer.mUnlocked = parcel.readInt() == 1;
    offer.mRebateSummaryBreakdown = RebateSummaryBreakdown$$Parcelable.read(parcel, identity);
    List<CustomerBrand> mCustomerBrands;
    int mCustomerBrands_ = parcel.readInt();
    if (mCustomerBrands_ < 0) {
      mCustomerBrands = null;
    } else {
      mCustomerBrands = new ArrayList<CustomerBrand>(mCustomerBrands_);
      for (int i = 0; i < mCustomerBrands_; i++) {
        // The cast relies on each entry having been written as a CustomerBrand by write.
        mCustomerBrands.add((CustomerBrand)parcel.readParcelable(com.velnemex.core.models.entities.offers.Offer$$Parcelable.class.getClassLoader()));
      }
    }
    offer.mCustomerBrands = mCustomerBrands;
    Long mNodeId;
    int mNodeId_ = parcel.readInt();
    if (mNodeId_ < 0) {
      mNodeId = null;
    } else {
      mNodeId = parcel.readLong();
    }
    offer.mNodeId = mNodeId;
    offer.mProgress = Progress$$Parcelable.read(parcel, identity);
    Long mId;
    int mId_ = parcel.readInt();
    if (mId_ < 0) {
      mId = null;
    } else {
      mId = parcel.readLong();
    }
    offer.mId = mId;
    offer.mShortName = parcel.readString();
    offer.mFeedbackAvailability = FeedbackAvailability$$Parcelable.read(parcel, identity);
    offer.mIsSubmittable = parcel.readInt() == 1;
    offer.mBoughtItems = parcel.readInt();
    offer.mShare = Share$$Parcelable.read(parcel, identity);
    offer.mLimitReached = parcel.readInt() == 1;
    offer.mUrlDisplay = parcel.readString();
    offer.mNodeSocial = NodeSocial$$Parcelable.read(parcel, identity);
    offer.mOfferSocial = parcel.readParcelable(com.velnemex.core.models.entities.offers.Offer$$Parcelable.class.getClassLoader());
    offer.mName = parcel.readString();
    offer.mEShop = EShop$$Parcelable.read(parcel, identity);
    offer.mFingerprint = parcel.readString();
    offer.mUrlWeb = parcel.readString();
    // The finished offer is also mapped under the key read from the parcel, so later references
    // carrying that key resolve to it.
    identity.put(identityKey, offer);
    // The parcel is left positioned just after the web url, ready for whatever the caller wrote
    // next.
    return offer;
  }
}
