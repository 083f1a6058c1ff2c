package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

/**
 * This is the root of a closed hierarchy. Each leaf supplies its own CREATOR, since a sealed
 * parent cannot be instantiated from a parcel.
 */
sealed class Event : Parcelable {

    sealed class Action : Event() {

        sealed class OfferOnline : Action() {
            object BrowserOpenDetail : OfferOnline() {
                /**
                 * Returns 0 because no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // A fixed placeholder marks the object in the parcel. Its value is never
                    // checked on read, but it must stay paired with the readInt in CREATOR.
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<BrowserOpenDetail> {
                    override fun createFromParcel(parcel: Parcel): BrowserOpenDetail {
                        // The read is needed only to consume the placeholder Int written by
                        // writeToParcel, so that anything stored after this value in the same
                        // parcel is read from the right position. Removing either side alone
                        // shifts every later read.
                        parcel.readInt()
                        // This returns the singleton instead of building a new one, so identity
                        // checks and `when` branches on the object still match after unparcelling.
                        return BrowserOpenDetail
                    }

                    override fun newArray(size: Int): Array<BrowserOpenDetail?> = arrayOfNulls(size)
                }
            }

            object ActivationSuccess : OfferOnline() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<ActivationSuccess> {
                    override fun createFromParcel(parcel: Parcel): ActivationSuccess {
                        parcel.readInt()
                        return ActivationSuccess
                    }

                    override fun newArray(size: Int): Array<ActivationSuccess?> = arrayOfNulls(size)
                }
            }

            object ActivationFail : OfferOnline() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<ActivationFail> {
                    override fun createFromParcel(parcel: Parcel): ActivationFail {
                        parcel.readInt()
                        return ActivationFail
                    }

                    override fun newArray(size: Int): Array<ActivationFail?> = arrayOfNulls(size)
                }
            }
        }

        sealed class OfferDetail : Action() {
            object CheckEligibility : OfferDetail() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<CheckEligibility> {
                    override fun createFromParcel(parcel: Parcel): CheckEligibility {
                        parcel.readInt()
                        return CheckEligibility
                    }

                    override fun newArray(size: Int): Array<CheckEligibility?> = arrayOfNulls(size)
                }
            }

            /**
             * As a data class, it compares equal after a parcel round trip when accessMethod
             * matches.
             */
            data class DisplayDetailConditions(val accessMethod: String) : OfferDetail() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(accessMethod)
                }

                companion object CREATOR : Parcelable.Creator<DisplayDetailConditions> {
                    override fun createFromParcel(parcel: Parcel): DisplayDetailConditions {
                        // A null written here makes readString return null, and the `!!` then
                        // throws NullPointerException. The non-null constructor type keeps this
                        // from happening for objects built in Kotlin.
                        return DisplayDetailConditions(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<DisplayDetailConditions?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        sealed class OfferInStore : Action() {

            /**
             * This is a plain class, so equality is identity. An instance recreated from a parcel
             * is never equal to the one that was written.
             */
            class OfferClipped(val nodeId: Long, val origin: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(origin)
                }

                companion object CREATOR : Parcelable.Creator<OfferClipped> {
                    override fun createFromParcel(parcel: Parcel): OfferClipped {
                        // The reads must match the write order: the long first, then the string.
                        // Swapping them in only one of the two methods corrupts both fields.
                        return OfferClipped(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<OfferClipped?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class OfferDisplayed(val nodeId: Long, val source: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<OfferDisplayed> {
                    override fun createFromParcel(parcel: Parcel): OfferDisplayed {
                        return OfferDisplayed(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<OfferDisplayed?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class CornerDisplayed(val nodeId: Long, val source: String) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<CornerDisplayed> {
                    override fun createFromParcel(parcel: Parcel): CornerDisplayed {
                        return CornerDisplayed(parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<CornerDisplayed?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class TeaserVideoDidClosed(
                val nodeId: Long,
                val duration: Int,
                val action: String
            ) : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(nodeId)
                    parcel.writeInt(duration)
                    parcel.writeString(action)
                }

                companion object CREATOR : Parcelable.Creator<TeaserVideoDidClosed> {
                    override fun createFromParcel(parcel: Parcel): TeaserVideoDidClosed {
                        // The argument order (Long, Int, String) must mirror the writes in
                        // writeToParcel.
                        return TeaserVideoDidClosed(
                            parcel.readLong(),
                            parcel.readInt(),
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<TeaserVideoDidClosed?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object WelcomeCodeSubmitted : OfferInStore() {
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<WelcomeCodeSubmitted> {
                    override fun createFromParcel(parcel: Parcel): WelcomeCodeSubmitted {
                        parcel.readInt()
                        return WelcomeCodeSubmitted
                    }

                    override fun newArray(size: Int): Array<WelcomeCodeSubmitted?> =
                        arrayOfNulls(size)
                }
            }

            /**
             * Carousel events carry a nodeId that is a nullable String, unlike the Long nodeId of
             * the other OfferInStore events.
             */
            sealed class Carousel : OfferInStore() {
                class Display(
                    val method: String,
                    val nodeId: String?,
                    val position: Int,
                    val name: String
                ) : Carousel() {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(method)
                        // nodeId may be null. writeString accepts null, and the matching read
                        // below has no `!!`, so null survives the round trip.
                        parcel.writeString(nodeId)
                        parcel.writeInt(position)
                        parcel.writeString(name)
                    }

                    companion object CREATOR : Parcelable.Creator<Display> {
                        override fun createFromParcel(parcel: Parcel): Display {
                            // The four reads mirror the write order: method, nodeId, position,
                            // name. Only nodeId may come back null. A null method or name throws
                            // on read.
                            return Display(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Display?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                class Click(
                    val nodeId: String?,
                    val promoContentId: Long,
                    val position: Int,
                    val name: String
                ) : Carousel() {
                    override fun describeContents(): Int {
                        return 0
                    }

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeString(nodeId)
                        parcel.writeLong(promoContentId)
                        parcel.writeInt(position)
                        parcel.writeString(name)
                    }

                    companion object CREATOR : Parcelable.Creator<Click> {
                        override fun createFromParcel(parcel: Parcel): Click {
                            // The order is String?, Long, Int, String, as written above. The Click
                            // layout differs from Display's, so the two creators cannot be shared.
                            return Click(
                                parcel.readString(),
                                parcel.readLong(),
                                parcel.readInt(),
                                parcel.readString()!!
                            )
                        }

                        override fun newArray(size: Int): Array<Click?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

    }

}
