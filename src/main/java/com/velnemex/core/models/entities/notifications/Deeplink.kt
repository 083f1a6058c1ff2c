/*
 * Models in-app navigation targets as a sealed family of deeplinks. Each kind carries a
 * TrackingSource and, in some cases, one or two typed parameters, and each can be written to and
 * rebuilt from an Android Parcel. In every parcel the source enum name comes first, then the
 * parameters in constructor order, and each CREATOR reads them back in that same order. getPage
 * and getObjectId map every kind to a page string and an optional object id, and toUrl joins those
 * with the source into a query-style URL. The companion create goes the other way: it builds a
 * kind from a page string, an object id, a source and a JSON payload, and falls back to Unknown
 * when a required value is absent or does not parse.
 */
package com.velnemex.core.models.entities.notifications

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.extensions.getDefaultGson
import org.apache.commons.lang3.math.NumberUtils

/**
 * Because the class is sealed, the when expressions in getObjectId and getPage must cover every
 * subclass without an else branch, so a new subclass will not compile until both are extended.
 * create has an else branch, so it must be given a new constant and branch by hand.
 */
sealed class Deeplink : Parcelable {
    /**
     * Every subclass writes source.name as the first parcel entry and reads it back with
     * TrackingSource.valueOf, which throws if the stored name is no longer an enum constant. toUrl
     * uses source.eventSource rather than the name.
     */
    abstract val source: TrackingSource

    /**
     * Fallback kind. create returns it for an unrecognised or null page and whenever a required
     * object id or payload is missing or cannot be parsed. Its parcel holds only the source name.
     */
    class Unknown(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        /**
         * Returning 0 declares that the parcel contains no file descriptors. Every subclass here
         * does the same.
         */
        override fun describeContents() = 0
        /**
         * flags is not used for a plain string write. It matters only in the merchant kinds, which
         * pass it on.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Unknown> {
                // readString()!! throws a NullPointerException if a null was stored where the name
                // belongs, and valueOf throws for a name that matches no constant.
                override fun createFromParcel(parcel: Parcel) = Unknown(TrackingSource.valueOf(parcel.readString()!!))
                // newArray only allocates a null-filled array of the requested size, as the
                // Parcelable.Creator contract expects.
                override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
            }
        }
    }

    class PaymentMethod(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PaymentMethod> {
                override fun createFromParcel(parcel: Parcel) = PaymentMethod(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
            }
        }
    }

    class Referral(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Referral> {
                override fun createFromParcel(parcel: Parcel) = Referral(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<Referral>(size)
            }
        }
    }

    class ReferralSharing(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReferralSharing> {
                override fun createFromParcel(parcel: Parcel) = ReferralSharing(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<ReferralSharing>(size)
            }
        }
    }

    /**
     * Holds a numeric node id. create builds it only when the object id text passes
     * NumberUtils.isCreatable and also converts with toLongOrNull.
     */
    class Offer(override val source: TrackingSource = TrackingSource.LINK, val nodeId: Long) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // The long comes after the source name, and createFromParcel below must read it in the
            // same position.
            out.writeLong(nodeId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Offer> {
                // The read order must match writeToParcel: string first, then long. Swapping them
                // would hand the enum lookup garbage.
                override fun createFromParcel(parcel: Parcel) = Offer(TrackingSource.valueOf(parcel.readString()!!), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<Offer>(size)
            }
        }
    }

    /**
     * Has the same shape and parsing rules as Offer, but maps to its own page string, so the two
     * stay distinguishable in URLs.
     */
    class RemoteOffer(override val source: TrackingSource = TrackingSource.LINK, val nodeId: Long) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeLong(nodeId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RemoteOffer> {
                override fun createFromParcel(parcel: Parcel) = RemoteOffer(TrackingSource.valueOf(parcel.readString()!!), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<RemoteOffer>(size)
            }
        }
    }

    class Coupon(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(parcel: Parcel) = Coupon(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<Coupon>(size)
            }
        }
    }

    /**
     * tabId is parsed exactly like Offer.nodeId, so a non-integer or out-of-range id yields
     * Unknown instead of a Tab.
     */
    class Tab(override val source: TrackingSource = TrackingSource.LINK, val tabId: Long) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeLong(tabId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tab> {
                override fun createFromParcel(parcel: Parcel) = Tab(TrackingSource.valueOf(parcel.readString()!!), parcel.readLong())
                override fun newArray(size: Int) = arrayOfNulls<Tab>(size)
            }
        }
    }

    /**
     * pageId is an Int, so create converts with toIntOrNull. For example "3000000000" passes
     * isCreatable but overflows Int, and so becomes Unknown.
     */
    class BrandLandingPage(override val source: TrackingSource = TrackingSource.LINK, val pageId: Int) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeInt(pageId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BrandLandingPage> {
                override fun createFromParcel(parcel: Parcel) = BrandLandingPage(TrackingSource.valueOf(parcel.readString()!!), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<BrandLandingPage>(size)
            }
        }
    }

    /**
     * path is non-null. It is written as a string and read back with !!, so a parcel carrying null
     * here throws on read.
     */
    class SignUp(override val source: TrackingSource = TrackingSource.LINK, val path: String) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeString(path)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SignUp> {
                // The second readString()!! relies on writeToParcel never storing a null path,
                // which the non-null type guarantees.
                override fun createFromParcel(parcel: Parcel) = SignUp(TrackingSource.valueOf(parcel.readString()!!), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<SignUp>(size)
            }
        }
    }

    /**
     * promoCode may be null. create builds a Welcome even when no object id is given, and
     * getObjectId passes the code through unchanged.
     */
    class Welcome(override val source: TrackingSource = TrackingSource.LINK, val promoCode: String?) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // writeString accepts null, and the matching read below keeps the null without !!, so
            // a missing promo code survives the round trip.
            out.writeString(promoCode)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Welcome> {
                override fun createFromParcel(parcel: Parcel) = Welcome(TrackingSource.valueOf(parcel.readString()!!), parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<Welcome>(size)
            }
        }
    }

    class Dashboard(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Dashboard> {
                override fun createFromParcel(parcel: Parcel) = Dashboard(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<Dashboard>(size)
            }
        }
    }

    class HelpContact(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HelpContact> {
                override fun createFromParcel(parcel: Parcel) = HelpContact(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<HelpContact>(size)
            }
        }
    }

    class InStoreActivity(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InStoreActivity> {
                override fun createFromParcel(parcel: Parcel) = InStoreActivity(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<InStoreActivity>(size)
            }
        }
    }

    /**
     * submissionId is an Int, parsed in create with toIntOrNull, so values outside the Int range
     * fall back to Unknown.
     */
    class InStoreSubmission(override val source: TrackingSource = TrackingSource.LINK, val submissionId: Int) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeInt(submissionId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InStoreSubmission> {
                override fun createFromParcel(parcel: Parcel) = InStoreSubmission(TrackingSource.valueOf(parcel.readString()!!), parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<InStoreSubmission>(size)
            }
        }
    }

    class OnlineActivity(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineActivity> {
                override fun createFromParcel(parcel: Parcel) = OnlineActivity(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<OnlineActivity>(size)
            }
        }
    }

    class InStoreHomepage(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InStoreHomepage> {
                override fun createFromParcel(parcel: Parcel) = InStoreHomepage(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<InStoreHomepage>(size)
            }
        }
    }

    class OnlineHomepage(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineHomepage> {
                override fun createFromParcel(parcel: Parcel) = OnlineHomepage(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<OnlineHomepage>(size)
            }
        }
    }

    class GamificationHome(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GamificationHome> {
                override fun createFromParcel(parcel: Parcel) = GamificationHome(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<GamificationHome>(size)
            }
        }
    }

    class GamificationHowTo(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GamificationHowTo> {
                override fun createFromParcel(parcel: Parcel) = GamificationHowTo(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<GamificationHowTo>(size)
            }
        }
    }

    /**
     * goalKey is free text. create checks only that the object id is non-null, so an empty key is
     * accepted.
     */
    class GamificationGoal(override val source: TrackingSource = TrackingSource.LINK, val goalKey: String) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeString(goalKey)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GamificationGoal> {
                // The key is read back with !!, which matches the non-null write in writeToParcel.
                override fun createFromParcel(parcel: Parcel) = GamificationGoal(TrackingSource.valueOf(parcel.readString()!!), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<GamificationGoal>(size)
            }
        }
    }

    class LoyaltyCards(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LoyaltyCards> {
                override fun createFromParcel(parcel: Parcel) = LoyaltyCards(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<LoyaltyCards>(size)
            }
        }
    }

    class Tutorial(override val source: TrackingSource = TrackingSource.LINK) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Tutorial> {
                override fun createFromParcel(parcel: Parcel) = Tutorial(TrackingSource.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<Tutorial>(size)
            }
        }
    }

    /**
     * The url is stored as a raw string. create does not validate it, and any non-null object id,
     * including an empty one, is accepted.
     */
    class External(override val source: TrackingSource = TrackingSource.LINK, val url: String) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<External> {
                override fun createFromParcel(parcel: Parcel) = External(TrackingSource.valueOf(parcel.readString()!!), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<External>(size)
            }
        }
    }

    /**
     * path is carried as given. create requires only a non-null object id.
     */
    class OnlinePage(override val source: TrackingSource = TrackingSource.LINK, val path: String) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            out.writeString(path)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlinePage> {
                override fun createFromParcel(parcel: Parcel) = OnlinePage(TrackingSource.valueOf(parcel.readString()!!), parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<OnlinePage>(size)
            }
        }
    }

    /**
     * Carries a full Merchant rather than an id. create builds that Merchant from the JSON
     * payload, not from the object id.
     */
    class OnlineCashbackMerchantRedirectStarted(
        override val source: TrackingSource = TrackingSource.LINK,
        val merchant: Merchant
    ) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // The merchant is written inline through its own writeToParcel, with no class name
            // written ahead of it. The reader must therefore call Merchant.CREATOR directly at
            // exactly this position.
            merchant.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineCashbackMerchantRedirectStarted> {
                // The source name is read first, then the Merchant is read in place by its
                // CREATOR. Any change to Merchant's parcel layout changes what follows it.
                override fun createFromParcel(parcel: Parcel) =
                    OnlineCashbackMerchantRedirectStarted(
                        TrackingSource.valueOf(parcel.readString()!!),
                        Merchant.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) = arrayOfNulls<OnlineCashbackMerchantRedirectStarted>(size)
            }
        }
    }

    class OnlineCashbackMerchantRedirectRequested(
        override val source: TrackingSource = TrackingSource.LINK,
        val merchant: Merchant
    ) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // This is the same inline merchant layout as the Started kind, so the two differ only
            // by which CREATOR is used.
            merchant.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineCashbackMerchantRedirectRequested> {
                // Reads back source then merchant, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    OnlineCashbackMerchantRedirectRequested(
                        TrackingSource.valueOf(parcel.readString()!!),
                        Merchant.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) = arrayOfNulls<OnlineCashbackMerchantRedirectRequested>(size)
            }
        }
    }

    /**
     * This kind alone holds both a merchant and a tracking Uri. In create the Uri comes from the
     * object id and the merchant from the payload.
     */
    class OnlineCashbackMerchantRedirectAccepted(
        override val source: TrackingSource = TrackingSource.LINK,
        val merchant: Merchant,
        val trackingUrl: Uri
    ) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // The merchant fields sit between the source and the Uri, so the Uri's read position
            // depends on how many bytes Merchant consumes.
            merchant.writeToParcel(out, flags)
            // writeParcelable stores the Uri's class name ahead of its contents, which is why the
            // read side needs a class loader.
            out.writeParcelable(trackingUrl, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineCashbackMerchantRedirectAccepted> {
                // The read order is source name, inline Merchant, then the Parcelable Uri, loaded
                // through this class's class loader. !! throws if a null Uri was stored.
                override fun createFromParcel(parcel: Parcel) =
                    OnlineCashbackMerchantRedirectAccepted(
                        TrackingSource.valueOf(parcel.readString()!!),
                        Merchant.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable<Uri>(OnlineCashbackMerchantRedirectAccepted::class.java.classLoader)!!
                    )

                override fun newArray(size: Int) = arrayOfNulls<OnlineCashbackMerchantRedirectAccepted>(size)
            }
        }
    }

    class OnlineCashbackMerchantRedirectFailed(
        override val source: TrackingSource = TrackingSource.LINK,
        val merchant: Merchant
    ) : Deeplink() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(source.name)
            // The inline merchant write is the same as in the Started and Requested kinds.
            merchant.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OnlineCashbackMerchantRedirectFailed> {
                // Rebuilds source and merchant in write order. No extra fields follow.
                override fun createFromParcel(parcel: Parcel) =
                    OnlineCashbackMerchantRedirectFailed(
                        TrackingSource.valueOf(parcel.readString()!!),
                        Merchant.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) = arrayOfNulls<OnlineCashbackMerchantRedirectFailed>(size)
            }
        }
    }

    /**
     * Returns the kind's parameter as text, or null for kinds without one. Numbers go through
     * toString, so Offer with nodeId 42 gives "42". Welcome may yield null from its promo code.
     * Among the merchant kinds only Accepted yields a value, the tracking Uri's string form, so
     * merchant data never appears here.
     */
    fun getObjectId(): String? =
        when (this) {
            is Unknown -> null
            is PaymentMethod -> null
            is Referral -> null
            is ReferralSharing -> null
            is Offer -> nodeId.toString()
            is RemoteOffer -> nodeId.toString()
            is Coupon -> null
            is Tab -> tabId.toString()
            is Welcome -> promoCode
            is Dashboard -> null
            is HelpContact -> null
            is InStoreActivity -> null
            is InStoreSubmission -> submissionId.toString()
            is OnlineActivity -> null
            is InStoreHomepage -> null
            is OnlineHomepage -> null
            is GamificationHome -> null
            is GamificationGoal -> goalKey
            is GamificationHowTo -> null
            is LoyaltyCards -> null
            is Tutorial -> null
            is SignUp -> path
            is External -> url
            is OnlinePage -> path
            is OnlineCashbackMerchantRedirectStarted -> null
            is OnlineCashbackMerchantRedirectRequested -> null
            is OnlineCashbackMerchantRedirectAccepted -> trackingUrl.toString()
            is OnlineCashbackMerchantRedirectFailed -> null
            is BrandLandingPage -> pageId.toString()
        }

    /**
     * Maps each kind to the same page constants that create matches on. These strings are the
     * shared contract between building a deeplink and reading one back.
     */
    fun getPage(): String =
        when (this) {
            is Unknown -> UNKNOWN
            is PaymentMethod -> PAYMENT_METHOD
            is Referral -> REFERRAL_PAGE
            is ReferralSharing -> REFERRAL_SHARING
            is Offer -> OFFER_PAGE
            is RemoteOffer -> REMOTE_OFFER_PAGE
            is Coupon -> COUPON
            is Tab -> TAB_PAGE
            is Welcome -> WELCOME_PAGE
            is Dashboard -> DASHBOARD_PAGE
            is HelpContact -> HELP_CONTACT
            is InStoreActivity -> IN_STORE_PURCHASES
            is InStoreSubmission -> IN_STORE_SUBMISSION
            is OnlineActivity -> ONLINE_PURCHASES
            is InStoreHomepage -> IN_STORE_HOMEPAGE
            is OnlineHomepage -> ONLINE_HOMEPAGE
            is GamificationHome -> GAMIFICATION_HOME
            is GamificationGoal -> GAMIFICATION_GOAL_PAGE
            is GamificationHowTo -> GAMIFICATION_HOW_TO
            is LoyaltyCards -> LOYALTY_CARDS
            is Tutorial -> TUTORIAL
            is SignUp -> SIGN_UP_PAGE
            is External -> EXTERNAL_PAGE
            is OnlinePage -> ONLINE_PAGE
            is OnlineCashbackMerchantRedirectStarted -> ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED
            is OnlineCashbackMerchantRedirectRequested -> ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED
            is OnlineCashbackMerchantRedirectAccepted -> ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED
            is OnlineCashbackMerchantRedirectFailed -> ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED
            is BrandLandingPage -> BRAND_LANDING_PAGE
        }

    fun toUrl(): String =
        StringBuilder().run {
                // The scheme is followed directly by "://?", so the URL has no host or path, only
                // query parameters.
                append("velnemex")
                append("://")
                append("?page=${getPage()}")
                // getObjectId has no side effects, so calling it twice yields the same value. When
                // it is null the object_id parameter is omitted entirely. An empty string still
                // adds "&object_id=" with an empty value.
                if (getObjectId() != null)
                    // Uri.encode percent-escapes reserved characters, so an id such as "a b/c"
                    // becomes "a%20b%2Fc" and cannot break the query. The page value is not
                    // encoded, and the constants hold only lowercase letters and underscores.
                    append("&object_id=${Uri.encode(getObjectId())}")
                // The source is always appended last, whether or not an object id was present.
                append("&source=${source.eventSource}")
            }
            .toString()

    /**
     * The constants are the page strings used both by getPage and by create's when. Their values
     * must stay unique, since create's when takes the first matching branch.
     */
    companion object {
        private const val UNKNOWN = "unknown"
        private const val WELCOME_PAGE = "welcome"
        private const val OFFER_PAGE = "offer"
        private const val REMOTE_OFFER_PAGE = "remote_offer"
        private const val REFERRAL_PAGE = "referral"
        private const val REFERRAL_SHARING = "referral_sharing"
        private const val COUPON = "coupon"
        private const val DASHBOARD_PAGE = "dashboard"
        private const val HELP_CONTACT = "help_contact"
        private const val TAB_PAGE = "tab"
        private const val IN_STORE_PURCHASES = "in_store_activity"
        private const val ONLINE_PURCHASES = "online_activity"
        private const val IN_STORE_SUBMISSION = "in_store_submission"
        private const val ONLINE_HOMEPAGE = "online_homepage"
        private const val IN_STORE_HOMEPAGE = "in_store_homepage"
        private const val SIGN_UP_PAGE = "signup"
        private const val EXTERNAL_PAGE = "external"
        private const val PAYMENT_METHOD = "payment_method"
        private const val GAMIFICATION_HOW_TO = "gamification_how_to"
        private const val GAMIFICATION_GOAL_PAGE = "gamification_goal"
        private const val GAMIFICATION_HOME = "gamification_home"
        private const val LOYALTY_CARDS = "loyalty_cards"
        private const val TUTORIAL = "tutorial"
        private const val ONLINE_PAGE = "online_page"
        private const val ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED = "online_cashback_merchant_redirect_started"
        private const val ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED = "online_cashback_merchant_redirect_requested"
        private const val ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED = "online_cashback_merchant_redirect_accepted"
        private const val ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED = "online_cashback_merchant_redirect_failed"
        private const val BRAND_LANDING_PAGE = "brand_landing_page"

        // @JvmStatic exposes create as a static method to Java callers. The given source is passed
        // unchanged into every result, including each Unknown fallback, and a null page reaches
        // the else branch.
        @JvmStatic
        fun create(page: String?, objectId: String?, source: TrackingSource, payload: String?): Deeplink =
            when (page) {
                // Parameterless kinds are built from the page alone, and any objectId or payload
                // passed with them is ignored.
                UNKNOWN -> Unknown(source)
                PAYMENT_METHOD -> PaymentMethod(source)
                REFERRAL_PAGE -> Referral(source)
                REFERRAL_SHARING -> ReferralSharing(source)
                // isCreatable also accepts forms such as "1.5", "0x1F" or "1e3", which
                // toLongOrNull rejects. So only a plain decimal integer in the Long range yields
                // an Offer. "123" gives Offer(123), while "12.0" or a null id gives Unknown.
                OFFER_PAGE -> objectId?.takeIf { NumberUtils.isCreatable(it) }?.toLongOrNull()?.let { Offer(source, it) } ?: Unknown(source)
                // Parsing here is identical to OFFER_PAGE, but the result is a RemoteOffer.
                REMOTE_OFFER_PAGE -> objectId?.takeIf { NumberUtils.isCreatable(it) }?.toLongOrNull()?.let { RemoteOffer(source, it) } ?: Unknown(source)
                COUPON -> Coupon(source)
                // Welcome is the one parameterised kind that accepts a null objectId, storing it
                // as a null promo code.
                WELCOME_PAGE -> Welcome(source, objectId)
                DASHBOARD_PAGE -> Dashboard(source)
                HELP_CONTACT -> HelpContact(source)
                // Uses the same isCreatable plus toLongOrNull chain as OFFER_PAGE, so a bad id
                // falls back to Unknown.
                TAB_PAGE -> objectId?.takeIf { NumberUtils.isCreatable(it) }?.toLongOrNull()?.let { Tab(source, it) } ?: Unknown(source)
                IN_STORE_PURCHASES -> InStoreActivity(source)
                ONLINE_PURCHASES -> OnlineActivity(source)
                // toIntOrNull narrows the range, so ids beyond Int, such as "3000000000", fall
                // back to Unknown even though isCreatable accepts them.
                IN_STORE_SUBMISSION -> objectId?.takeIf { NumberUtils.isCreatable(it) }?.toIntOrNull()?.let { InStoreSubmission(source, it) } ?: Unknown(source)
                IN_STORE_HOMEPAGE -> InStoreHomepage(source)
                ONLINE_HOMEPAGE -> OnlineHomepage(source)
                GAMIFICATION_HOME -> GamificationHome(source)
                // Only null is rejected here. The key text itself is not checked.
                GAMIFICATION_GOAL_PAGE -> if (objectId != null) GamificationGoal(source, objectId) else Unknown(source)
                GAMIFICATION_HOW_TO -> GamificationHowTo(source)
                LOYALTY_CARDS -> LoyaltyCards(source)
                TUTORIAL -> Tutorial(source)
                // Any non-null objectId becomes the sign-up path as is.
                SIGN_UP_PAGE -> if (objectId != null) SignUp(source, objectId) else Unknown(source)
                // Any non-null objectId becomes the external url without parsing or checks.
                EXTERNAL_PAGE -> if (objectId != null) External(source, objectId) else Unknown(source)
                // Any non-null objectId becomes the online page path unchanged.
                ONLINE_PAGE -> if (objectId != null) OnlinePage(source, objectId) else Unknown(source)
                // The payload is read as Merchant JSON through getDefaultGson. A null result gives
                // Unknown, and any exception thrown by the parse is not caught here, so it reaches
                // the caller.
                ONLINE_CASHBACK_MERCHANT_REDIRECT_REQUESTED ->
                    getDefaultGson().fromJson(payload, Merchant::class.java)
                        ?.let { OnlineCashbackMerchantRedirectRequested(source, it) }
                        ?: Unknown(source)
                // This branch parses the payload the same way as the Requested branch and wraps
                // the result as Started.
                ONLINE_CASHBACK_MERCHANT_REDIRECT_STARTED ->
                    getDefaultGson().fromJson(payload, Merchant::class.java)
                        ?.let { OnlineCashbackMerchantRedirectStarted(source, it) }
                        ?: Unknown(source)
                // Both inputs are required: a Merchant parsed from the payload and a non-null
                // objectId. The inner let returns null when the id is missing, so the elvis still
                // picks Unknown.
                ONLINE_CASHBACK_MERCHANT_REDIRECT_ACCEPTED ->
                    getDefaultGson().fromJson(payload, Merchant::class.java)
                        ?.let {
                            // Uri.parse does not validate the text, so any non-null objectId
                            // string becomes a Uri here.
                            if (objectId != null) OnlineCashbackMerchantRedirectAccepted(source, it, Uri.parse(objectId))
                            else null
                        }
                        ?: Unknown(source)
                // This branch parses the payload the same way as the other merchant branches and
                // yields Failed, or Unknown when the parse gives null.
                ONLINE_CASHBACK_MERCHANT_REDIRECT_FAILED ->
                    getDefaultGson().fromJson(payload, Merchant::class.java)
                        ?.let { OnlineCashbackMerchantRedirectFailed(source, it) }
                        ?: Unknown(source)
                // The id is parsed as an Int with the same isCreatable plus toIntOrNull chain as
                // IN_STORE_SUBMISSION, so an out-of-range or non-integer id gives Unknown.
                BRAND_LANDING_PAGE -> objectId?.takeIf { NumberUtils.isCreatable(it) }?.toIntOrNull()?.let { BrandLandingPage(source, it) } ?: Unknown(source)
                else -> Unknown(source)
            }
    }
}
