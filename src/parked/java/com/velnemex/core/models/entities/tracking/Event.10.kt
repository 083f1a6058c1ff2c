package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

sealed class Event : Parcelable {

    sealed class Action : Event() {


        /**
         * Sealed, so every brand landing page event is one of the types below; a `when` over them
         * can be exhaustive without an else branch.
         */
        sealed class BrandLandingPage : Action() {
            data class AccordionClick(
                val isOpen: Boolean
            ) : BrandLandingPage() {
                /**
                 * Maps isOpen to the label "Open" or "Close"; there is no third state.
                 */
                val state: String
                    get() = if (isOpen) "Open" else "Close"

                /**
                 * 0 means the parcel holds no file descriptors.
                 */
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Boolean stored as 1 or 0; the reader treats any non-zero int as true.
                    dest.writeInt(if (isOpen) 1 else 0)
                }

                companion object CREATOR : Parcelable.Creator<AccordionClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        AccordionClick(parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<AccordionClick?> = arrayOfNulls(size)
                }
            }

            data class OfferClick(
                val offerPosition: Int,
                val offerId: Long,
                val offerTitle: String
            ) : BrandLandingPage() {
                override fun describeContents() = 0

                /**
                 * Field order here is the wire format: int, long, string. createFromParcel reads
                 * in the same order, so reordering or adding a field must change both together.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(offerPosition)
                    dest.writeLong(offerId)
                    dest.writeString(offerTitle)
                }

                companion object CREATOR : Parcelable.Creator<OfferClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        OfferClick(parcel.readInt(), parcel.readLong(), parcel.readString()!!)

                    override fun newArray(size: Int): Array<OfferClick?> = arrayOfNulls(size)
                }
            }

            data class ShareClick(
                val pageTitle: String,
                val nodeId: Long
            ) : BrandLandingPage() {
                override fun describeContents() = 0

                /**
                 * Written as string then long; ShareClick.createFromParcel reads in that same
                 * order.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(pageTitle)
                    dest.writeLong(nodeId)

                }

                companion object CREATOR : Parcelable.Creator<ShareClick> {
                    override fun createFromParcel(parcel: Parcel) =
                        ShareClick(parcel.readString()!!, parcel.readLong())

                    override fun newArray(size: Int): Array<ShareClick?> = arrayOfNulls(size)
                }
            }

            /**
             * Singleton events carry no data, so every instance parcels to the same single int.
             */
            object AccordionHyperlinkClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // Writes a placeholder int so this singleton's parcel layout matches its
                    // siblings; createFromParcel must read exactly this one int back, or anything
                    // written after it in the same parcel is read out of position.
                    dest.writeInt(1)
                }
                
                @JvmField
                val CREATOR: Parcelable.Creator<AccordionHyperlinkClick> =
                    object : Parcelable.Creator<AccordionHyperlinkClick> {
                        override fun createFromParcel(parcel: Parcel): AccordionHyperlinkClick {
                            // Consumes the placeholder written by writeToParcel; the value is
                            // ignored and the single instance is returned, so identity checks
                            // against AccordionHyperlinkClick still hold after a round trip.
                            parcel.readInt()
                            return AccordionHyperlinkClick
                        }

                        override fun newArray(size: Int): Array<AccordionHyperlinkClick?> =
                            arrayOfNulls(size)
                    }
            }

            object AccordionPlayVideo : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<AccordionPlayVideo> =
                    object : Parcelable.Creator<AccordionPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): AccordionPlayVideo {
                            parcel.readInt()
                            return AccordionPlayVideo
                        }

                        override fun newArray(size: Int): Array<AccordionPlayVideo?> =
                            arrayOfNulls(size)
                    }
            }

            object StickyCTAClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<StickyCTAClick> =
                    object : Parcelable.Creator<StickyCTAClick> {
                        override fun createFromParcel(parcel: Parcel): StickyCTAClick {
                            parcel.readInt()
                            return StickyCTAClick
                        }

                        override fun newArray(size: Int): Array<StickyCTAClick?> = arrayOfNulls(size)
                    }
            }

            object BannerPlayVideo : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<BannerPlayVideo> =
                    object : Parcelable.Creator<BannerPlayVideo> {
                        override fun createFromParcel(parcel: Parcel): BannerPlayVideo {
                            parcel.readInt()
                            return BannerPlayVideo
                        }

                        override fun newArray(size: Int): Array<BannerPlayVideo?> =
                            arrayOfNulls(size)
                    }
            }

            object BannerClick : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<BannerClick> =
                    object : Parcelable.Creator<BannerClick> {
                        override fun createFromParcel(parcel: Parcel): BannerClick {
                            parcel.readInt()
                            return BannerClick
                        }

                        override fun newArray(size: Int): Array<BannerClick?> =
                            arrayOfNulls(size)
                    }
            }

            object ScrollOnOffers : BrandLandingPage() {
                override fun describeContents() = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ScrollOnOffers> =
                    object : Parcelable.Creator<ScrollOnOffers> {
                        override fun createFromParcel(parcel: Parcel): ScrollOnOffers {
                            parcel.readInt()
                            return ScrollOnOffers
                        }

                        override fun newArray(size: Int): Array<ScrollOnOffers?> =
                            arrayOfNulls(size)
                    }
            }
        }

    }
}
