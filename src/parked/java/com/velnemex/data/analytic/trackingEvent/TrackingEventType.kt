package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Extends Parcelable so every event type can be written into a Parcel. Each concrete subtype must
 * supply its own CREATOR and writeToParcel.
 */
interface TrackingEventType : Parcelable {
    sealed class Action : TrackingEventType {
        sealed class BrandLandingPage : Action() {
            data class ShareClick(
                val pageTitle: String,
                val nodeId: Long
            ) : BrandLandingPage() {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<ShareClick> = object : Parcelable.Creator<ShareClick> {
                        override fun createFromParcel(parcel: Parcel): ShareClick {
                            // Read order must match writeToParcel: string first, then long.
                            // pageTitle is non-null, so a null here means the stream is
                            // misaligned, and the !! then throws.
                            return ShareClick(parcel.readString()!!, parcel.readLong())
                        }

                        // Returns an array of nulls that the caller fills in. It is required by
                        // Parcelable.Creator for typed arrays.
                        override fun newArray(size: Int): Array<ShareClick?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Returns 0 because no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.apply {
                        writeString(pageTitle)
                        writeLong(nodeId)
                    }
                }
            }

            data object ScrollOnOffers : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<ScrollOnOffers> =
                    object : Parcelable.Creator<ScrollOnOffers> {
                        override fun createFromParcel(parcel: Parcel): ScrollOnOffers {
                            // Consumes the placeholder int written by writeToParcel so the parcel
                            // position stays aligned for whatever is read next. The singleton is
                            // returned, so object identity survives unparcelling.
                            parcel.readInt()
                            return ScrollOnOffers
                        }

                        override fun newArray(size: Int): Array<ScrollOnOffers?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Writes a placeholder int so write and read stay symmetric, even though the
                    // object carries no state. createFromParcel must read exactly one int back.
                    parcel.writeInt(1)
                }
            }

            data object BannerClick : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<BannerClick> =
                    object : Parcelable.Creator<BannerClick> {
                        override fun createFromParcel(parcel: Parcel): BannerClick {
                            parcel.readInt()
                            return BannerClick
                        }

                        override fun newArray(size: Int): Array<BannerClick?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data object BannerPlayVideo : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<BannerPlayVideo> =
                    object : Parcelable.Creator<BannerPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): BannerPlayVideo {
                            parcel.readInt()
                            return BannerPlayVideo
                        }

                        override fun newArray(size: Int): Array<BannerPlayVideo?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data class AccordionClick(val isOpen: Boolean) : BrandLandingPage() {

                /**
                 * Maps the flag to a label: true gives "Open", false gives "Close".
                 */
                fun getState(): String {
                    return if (isOpen) {
                        "Open"
                    } else {
                        "Close"
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AccordionClick> =
                        object : Parcelable.Creator<AccordionClick> {
                            override fun createFromParcel(parcel: Parcel): AccordionClick {
                                // Any non-zero int reads as true, though writeToParcel only ever
                                // writes 1 or 0.
                                return AccordionClick(parcel.readInt() != 0)
                            }

                            override fun newArray(size: Int): Array<AccordionClick?> {
                                return arrayOfNulls(size)
                            }
                        }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Parcel has no boolean write here, so the flag is stored as an int: 1 for
                    // open, 0 for closed.
                    parcel.writeInt(if (isOpen) 1 else 0)
                }
            }

            data object AccordionPlayVideo : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionPlayVideo> =
                    object : Parcelable.Creator<AccordionPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): AccordionPlayVideo {
                            parcel.readInt()
                            return AccordionPlayVideo
                        }

                        override fun newArray(size: Int): Array<AccordionPlayVideo?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }

            data class OfferClick(
                val pageId: Int,
                val offerPosition: Int,
                val offerId: Long,
                val offerTitle: String
            ) : BrandLandingPage() {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferClick> =
                        object : Parcelable.Creator<OfferClick> {
                            override fun createFromParcel(parcel: Parcel): OfferClick {
                                // Argument order must mirror writeToParcel exactly (Int, Int,
                                // Long, String). Swapping pageId and offerPosition would not fail;
                                // it would silently exchange the two values.
                                return OfferClick(
                                    parcel.readInt(),
                                    parcel.readInt(),
                                    parcel.readLong(),
                                    parcel.readString()!!
                                )
                            }

                            override fun newArray(size: Int): Array<OfferClick?> {
                                return arrayOfNulls(size)
                            }
                        }
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Any change to the fields or their order here needs the same change in
                    // CREATOR.createFromParcel above.
                    parcel.apply {
                        writeInt(pageId)
                        writeInt(offerPosition)
                        writeLong(offerId)
                        writeString(offerTitle)
                    }
                }

            }

            data object AccordionHyperlinkClick : BrandLandingPage() {
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionHyperlinkClick> =
                    object : Parcelable.Creator<AccordionHyperlinkClick> {
                        override fun createFromParcel(parcel: Parcel): AccordionHyperlinkClick {
                            parcel.readInt()
                            return AccordionHyperlinkClick
                        }

                        override fun newArray(size: Int): Array<AccordionHyperlinkClick?> {
                            return arrayOfNulls(size)
                        }
                    }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

    }

}
