package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

/**
 * Each concrete subclass must provide its own static CREATOR. Without one, unparceling that class
 * fails at runtime.
 */
abstract class Event : Parcelable {
    abstract class Screen : Event() {
        /**
         * The private constructor is reachable only from classes nested inside, so no subclass of
         * OfferOnline can be declared anywhere else.
         */
        abstract class OfferOnline private constructor() : Screen() {
            object Home : OfferOnline() {
                @JvmField
                val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
                    // The int read here is the placeholder written by writeToParcel and is never
                    // checked. It must still be read so the parcel position stays aligned with any
                    // data written after this event. The same singleton is returned, so === and
                    // `when` checks on the object still hold after unparceling.
                    override fun createFromParcel(parcel: Parcel) = Home.also { parcel.readInt() }
                    // Returns an array of the requested size with every slot null, for Parcel to
                    // fill.
                    override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // This placeholder must stay paired with the readInt in CREATOR. Dropping
                    // either side alone shifts every later read from the same parcel by four
                    // bytes.
                    dest.writeInt(1)
                }
            }

            object BrowserCashbackActivation : OfferOnline() {
                @JvmField
                val CREATOR: Parcelable.Creator<BrowserCashbackActivation> = object : Parcelable.Creator<BrowserCashbackActivation> {
                    override fun createFromParcel(parcel: Parcel) = BrowserCashbackActivation.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<BrowserCashbackActivation?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }

        /**
         * Like OfferOnline, only classes nested here can extend OfferInStore.
         */
        abstract class OfferInStore private constructor() : Screen() {
            object Corner : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Corner> = object : Parcelable.Creator<Corner> {
                    override fun createFromParcel(parcel: Parcel) = Corner.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Corner?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object WelcomeCode : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<WelcomeCode> = object : Parcelable.Creator<WelcomeCode> {
                    override fun createFromParcel(parcel: Parcel) = WelcomeCode.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<WelcomeCode?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object WelcomeAnonymous : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<WelcomeAnonymous> = object : Parcelable.Creator<WelcomeAnonymous> {
                    override fun createFromParcel(parcel: Parcel) = WelcomeAnonymous.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<WelcomeAnonymous?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            class OfferDetail(
                val offerId: Long,
                val nodeId: Long,
                val headline: String,
            ) : OfferInStore() {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferDetail> = object : Parcelable.Creator<OfferDetail> {
                        // Reads must follow the write order in writeToParcel: offerId, nodeId,
                        // then headline. Swapping the two longs would still parse but would
                        // silently exchange the ids. The !! throws NullPointerException if a null
                        // string was written. headline is non-null, so writeToParcel never writes
                        // null.
                        override fun createFromParcel(parcel: Parcel) = OfferDetail(parcel.readLong(), parcel.readLong(), parcel.readString()!!)
                        override fun newArray(size: Int): Array<OfferDetail?> = arrayOfNulls(size)
                    }
                }

                /**
                 * Returns 0 because no file descriptors are written, which holds for every event
                 * in this file.
                 */
                override fun describeContents() = 0

                /**
                 * Any field added here must be read at the same position in CREATOR.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(offerId)
                    dest.writeLong(nodeId)
                    dest.writeString(headline)
                }
            }

            class OfferReviews(val source: String) : OfferInStore() {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferReviews> = object : Parcelable.Creator<OfferReviews> {
                        // source is non-null, so the !! only fails on a parcel not written by
                        // writeToParcel.
                        override fun createFromParcel(parcel: Parcel) = OfferReviews(parcel.readString()!!)
                        override fun newArray(size: Int): Array<OfferReviews?> = arrayOfNulls(size)
                    }
                }

                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(source)
                }
            }

            object ProductSlideshow : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductSlideshow> = object : Parcelable.Creator<ProductSlideshow> {
                    override fun createFromParcel(parcel: Parcel) = ProductSlideshow.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ProductSlideshow?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object ReportShopConfirmation : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportShopConfirmation> = object : Parcelable.Creator<ReportShopConfirmation> {
                    override fun createFromParcel(parcel: Parcel) = ReportShopConfirmation.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ReportShopConfirmation?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object ReportShop : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportShop> = object : Parcelable.Creator<ReportShop> {
                    override fun createFromParcel(parcel: Parcel) = ReportShop.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<ReportShop?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            /**
             * This is a separate object from OfferOnline.Home with its own CREATOR. The two are
             * never equal, so matching on Home must name the enclosing class.
             */
            object Home : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Home> = object : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel) = Home.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Share : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(parcel: Parcel) = Share.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Share?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object EmptyShops : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<EmptyShops> = object : Parcelable.Creator<EmptyShops> {
                    override fun createFromParcel(parcel: Parcel) = EmptyShops.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<EmptyShops?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Shops : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<Shops> = object : Parcelable.Creator<Shops> {
                    override fun createFromParcel(parcel: Parcel) = Shops.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Shops?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }

        /**
         * As with the other screen groups, the private constructor limits subclasses to those
         * nested here.
         */
        abstract class MyPurchases private constructor() : Screen() {
            object CouponDetail : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<CouponDetail> = object : Parcelable.Creator<CouponDetail> {
                    override fun createFromParcel(parcel: Parcel) = CouponDetail.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<CouponDetail?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object Online : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<Online> = object : Parcelable.Creator<Online> {
                    override fun createFromParcel(parcel: Parcel) = Online.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<Online?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            object InStore : MyPurchases() {
                @JvmField
                val CREATOR: Parcelable.Creator<InStore> = object : Parcelable.Creator<InStore> {
                    override fun createFromParcel(parcel: Parcel) = InStore.also { parcel.readInt() }
                    override fun newArray(size: Int): Array<InStore?> = arrayOfNulls(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }
        }
    }
}
