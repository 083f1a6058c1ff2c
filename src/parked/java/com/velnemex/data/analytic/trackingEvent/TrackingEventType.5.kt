package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

// This file holds one section of the TrackingEventType hierarchy: the in-store offer
// action events, each with its own parcel support and some with nested option enums.
sealed interface TrackingEventType : Parcelable {

    sealed class Action : TrackingEventType {
        /**
         * Being sealed keeps the set of in-store offer events closed, so a when over OfferInStore
         * can be exhaustive without an else branch.
         */
        sealed class OfferInStore : Action() {
            class OfferDisplayed(
                val nodeId: Long,
                val source: String,
            ) : OfferInStore() {
                /**
                 * Reads must match writeToParcel's order: nodeId, then source. The !! throws if
                 * the string reads back as null, which cannot happen while source is written
                 * non-null.
                 */
                constructor(source: Parcel) : this(
                    source.readLong(),
                    source.readString()!!,
                )

                /**
                 * Returning 0 declares that no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeString(source)
                }

                /**
                 * This is a named Creator class rather than an anonymous object. Unparcelling
                 * works either way, as long as CREATOR stays reachable as a static field.
                 */
                class Creator : Parcelable.Creator<OfferDisplayed> {
                    override fun createFromParcel(parcel: Parcel) = OfferDisplayed(parcel)

                    override fun newArray(size: Int): Array<OfferDisplayed?> {
                        // Entries stay null until the caller fills them.
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR = Creator()
                }
            }

            class OfferClipped(
                val nodeId: Long,
                val originType: Type,
            ) : OfferInStore() {
                /**
                 * valueOf throws IllegalArgumentException if the parcelled name matches no Type
                 * constant. The order is nodeId, then the originType name, as written below.
                 */
                constructor(source: Parcel) : this(
                    source.readLong(),
                    Type.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeString(originType.name)
                }

                /**
                 * Parcels carry the constant's name, not this label. Renaming a constant breaks
                 * reading parcels written under the old name, while changing the label does not.
                 */
                enum class Type(val type: String) {
                    BrandLandingPage("Brand Landing Page"),
                    Corner("Corner"),
                    OfferDetail("Offer Details"),
                    OfferList("Offer List"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferClipped> = object : Parcelable.Creator<OfferClipped> {
                        override fun createFromParcel(source: Parcel): OfferClipped = OfferClipped(source)

                        override fun newArray(size: Int): Array<OfferClipped?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            class OfferUnClipped(
                val offerType: Type,
            ) : OfferInStore() {
                /**
                 * Only the names Expired and Live are accepted here. This Type is separate from
                 * the one in OfferClipped.
                 */
                constructor(source: Parcel) : this(
                    Type.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(offerType.name)
                }

                /**
                 * As elsewhere, only the constant name is parcelled and the type string is not.
                 */
                enum class Type(val type: String) {
                    Expired("Expired"),
                    Live("Live"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferUnClipped> = object : Parcelable.Creator<OfferUnClipped> {
                        override fun createFromParcel(source: Parcel): OfferUnClipped = OfferUnClipped(source)

                        override fun newArray(size: Int): Array<OfferUnClipped?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            class OfferActivated(
                val nodeId: Long?,
                val originType: Type,
                val offerId: Long,
                val offerTitle: String?,
            ) : OfferInStore() {
                /**
                 * Reads follow writeToParcel's order exactly: the flag and optional nodeId, then
                 * the originType name, offerId and offerTitle.
                 */
                constructor(source: Parcel) : this(
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readLong()
                    },
                    Type.valueOf(source.readString()!!),
                    source.readLong(),
                    source.readString(),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The flag must be written before the long so the reader knows whether to
                    // consume one. For example, nodeId = 42 writes 1 then 42, and null writes only
                    // 0.
                    if (nodeId == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeLong(nodeId)
                    }
                    dest.writeString(originType.name)
                    dest.writeLong(offerId)
                    // offerTitle may be null. writeString accepts null and readString returns it,
                    // so this field needs no separate flag, unlike nodeId.
                    dest.writeString(offerTitle)
                }

                enum class Type(val type: String) {
                    BrandLandingPage("Brand Landing Page"),
                    Corner("Corner"),
                    OfferDetail("Offer Details"),
                    OfferList("Offer List"),
                    Scanner("Scanner"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferActivated> = object : Parcelable.Creator<OfferActivated> {
                        override fun createFromParcel(source: Parcel): OfferActivated = OfferActivated(source)

                        override fun newArray(size: Int): Array<OfferActivated?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            object SearchAddress : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<SearchAddress> = object : Parcelable.Creator<SearchAddress> {
                    override fun createFromParcel(source: Parcel): SearchAddress {
                        // This consumes the placeholder int written by writeToParcel so the parcel
                        // position stays aligned for whatever follows. The singleton itself is
                        // returned, so identity holds after a round trip.
                        source.readInt()
                        return SearchAddress
                    }

                    override fun newArray(size: Int): Array<SearchAddress?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int {
                    return 0
                }

                /**
                 * The object has no state. This int is written only so that createFromParcel has a
                 * matching value to read.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                /**
                 * There is one instance, so equality reduces to a type check.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is SearchAddress) return false
                    return true
                }

                /**
                 * A fixed value keeps the hash consistent with equals, which treats all references
                 * as the same.
                 */
                override fun hashCode(): Int {
                    return 2014623142
                }

                override fun toString(): String {
                    return "SearchAddress"
                }
            }

            class ShopReportsSelection(
                val reportType: String,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readString()!!,
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(reportType)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShopReportsSelection> = object : Parcelable.Creator<ShopReportsSelection> {
                        override fun createFromParcel(source: Parcel): ShopReportsSelection = ShopReportsSelection(source)

                        override fun newArray(size: Int): Array<ShopReportsSelection?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            object ScrollThroughPortraitTiles : OfferInStore() {
                @JvmField
                val CREATOR: Parcelable.Creator<ScrollThroughPortraitTiles> =
                    object : Parcelable.Creator<ScrollThroughPortraitTiles> {
                        override fun createFromParcel(source: Parcel): ScrollThroughPortraitTiles {
                            // Same placeholder read as SearchAddress. The int written below must
                            // be consumed to keep later reads aligned.
                            source.readInt()
                            return ScrollThroughPortraitTiles
                        }

                        override fun newArray(size: Int): Array<ScrollThroughPortraitTiles?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ScrollThroughPortraitTiles) return false
                    return true
                }

                override fun hashCode(): Int {
                    return 1913758232
                }

                override fun toString(): String {
                    return "ScrollThroughPortraitTiles"
                }
            }

            class SwipeThroughVariations(
                val headline: String,
                val origin: Origin,
            ) : OfferInStore() {
                /**
                 * Reads follow writeToParcel: headline, then the origin name. valueOf throws on an
                 * unknown name.
                 */
                constructor(source: Parcel) : this(
                    source.readString()!!,
                    Origin.valueOf(source.readString()!!),
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(headline)
                    dest.writeString(origin.name)
                }

                /**
                 * Only the constant name is parcelled. The source label is not, so label changes
                 * never affect parcelled data.
                 */
                enum class Origin(val source: String) {
                    Corner("Corner"),
                    OfferList("Offer List"),
                    BrandLandingPage("Brand Landing page"),
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SwipeThroughVariations> =
                        object : Parcelable.Creator<SwipeThroughVariations> {
                            override fun createFromParcel(source: Parcel): SwipeThroughVariations = SwipeThroughVariations(source)

                            override fun newArray(size: Int): Array<SwipeThroughVariations?> {
                                return arrayOfNulls(size)
                            }
                        }
                }
            }

            class TeaserVideoDidClosed(
                val nodeId: Long,
                val duration: Int,
                val action: String,
            ) : OfferInStore() {
                /**
                 * Reads follow writeToParcel: long nodeId, int duration, then action.
                 */
                constructor(source: Parcel) : this(
                    source.readLong(),
                    source.readInt(),
                    source.readString()!!,
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeLong(nodeId)
                    dest.writeInt(duration)
                    dest.writeString(action)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<TeaserVideoDidClosed> = object : Parcelable.Creator<TeaserVideoDidClosed> {
                        override fun createFromParcel(source: Parcel): TeaserVideoDidClosed = TeaserVideoDidClosed(source)

                        override fun newArray(size: Int): Array<TeaserVideoDidClosed?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            class ShareOfferSuccess(
                val shareType: String,
            ) : OfferInStore() {
                constructor(source: Parcel) : this(
                    source.readString()!!
                )

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(shareType)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShareOfferSuccess> = object : Parcelable.Creator<ShareOfferSuccess> {
                        override fun createFromParcel(source: Parcel): ShareOfferSuccess = ShareOfferSuccess(source)

                        override fun newArray(size: Int): Array<ShareOfferSuccess?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }
    }

}
