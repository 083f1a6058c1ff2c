package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Every event type is Parcelable so it can travel in a Bundle or Intent. Each concrete class
 * writes its own fields and supplies its own CREATOR.
 */
sealed interface TrackingEventType : Parcelable {
    sealed class Action : TrackingEventType {
        sealed class CashBackBoost : Action() {
            data class Participate(
                val campaignId: Long,
                val listTitle: String,
                val originType: OriginType,
            ) : CashBackBoost() {
                /**
                 * Returning 0 declares that no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeLong(campaignId)
                    dest.writeString(listTitle)
                    // The enum constant's name is written, not its origin label. Renaming a
                    // constant breaks reading parcels written earlier, while changing the label
                    // does not.
                    dest.writeString(originType.name)
                }

                /**
                 * origin holds the display label, and only the constant name goes into the parcel.
                 */
                enum class OriginType(val origin: String) {
                    ListTile("List Tile"),
                    DetailedPage("Detailed Page"),
                }

                /**
                 * Naming the companion CREATOR gives the class the static CREATOR field that
                 * Android looks up when unparceling.
                 */
                companion object CREATOR : Parcelable.Creator<Participate> {
                    override fun createFromParcel(parcel: Parcel): Participate {
                        // Reads must follow the write order in writeToParcel: long, then string,
                        // then string. readString()!! throws if that slot holds null, and valueOf
                        // throws IllegalArgumentException for a name no constant has.
                        return Participate(
                            campaignId = parcel.readLong(),
                            listTitle = parcel.readString()!!,
                            originType = OriginType.valueOf(parcel.readString()!!),
                        )
                    }

                    override fun newArray(size: Int): Array<Participate?> = arrayOfNulls(size)
                }
            }

            data object ShareSuccess : CashBackBoost() {
                override fun describeContents(): Int = 0

                // Singletons only write a marker value; the creator reads it back and returns the instance.
                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ShareSuccess> = object : Parcelable.Creator<ShareSuccess> {
                    override fun createFromParcel(parcel: Parcel): ShareSuccess {
                        // The marker is read and discarded only to move the parcel position past
                        // it. Returning the existing instance keeps the object unique after
                        // unparceling.
                        parcel.readInt()
                        return ShareSuccess
                    }

                    override fun newArray(size: Int): Array<ShareSuccess?> = arrayOfNulls(size)
                }
            }

            data object TermsAndConditionClick : CashBackBoost() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<TermsAndConditionClick> = object : Parcelable.Creator<TermsAndConditionClick> {
                    override fun createFromParcel(parcel: Parcel): TermsAndConditionClick {
                        parcel.readInt()
                        return TermsAndConditionClick
                    }

                    override fun newArray(size: Int): Array<TermsAndConditionClick?> = arrayOfNulls(size)
                }
            }
        }


        sealed class BrandLandingPage : Action() {
            data class StickyCTAClick(val pageId: Int) : BrandLandingPage() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    // Only pageId is parceled, so the write and the read must each stay a single
                    // int.
                    dest.writeInt(pageId)
                }

                companion object CREATOR : Parcelable.Creator<StickyCTAClick> {
                    override fun createFromParcel(parcel: Parcel): StickyCTAClick {
                        return StickyCTAClick(
                            pageId = parcel.readInt(),
                        )
                    }

                    override fun newArray(size: Int): Array<StickyCTAClick?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Each object below follows the ShareSuccess pattern: it writes one int marker, its
         * creator reads and discards that marker, and the same instance is returned.
         */
        sealed class CommunicationPreferences : Action() {
            data object NewslettersAuthorised : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersAuthorised> = object : Parcelable.Creator<NewslettersAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NewslettersAuthorised {
                        parcel.readInt()
                        return NewslettersAuthorised
                    }

                    override fun newArray(size: Int): Array<NewslettersAuthorised?> = arrayOfNulls(size)
                }
            }

            data object NewslettersRefused : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersRefused> = object : Parcelable.Creator<NewslettersRefused> {
                    override fun createFromParcel(parcel: Parcel): NewslettersRefused {
                        parcel.readInt()
                        return NewslettersRefused
                    }

                    override fun newArray(size: Int): Array<NewslettersRefused?> = arrayOfNulls(size)
                }
            }

            data object NotificationsAuthorised : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsAuthorised> = object : Parcelable.Creator<NotificationsAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NotificationsAuthorised {
                        parcel.readInt()
                        return NotificationsAuthorised
                    }

                    override fun newArray(size: Int): Array<NotificationsAuthorised?> = arrayOfNulls(size)
                }
            }

            data object NotificationsRefused : CommunicationPreferences() {
                override fun describeContents(): Int = 0

                override fun writeToParcel(
                    dest: Parcel,
                    flags: Int,
                ) {
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsRefused> = object : Parcelable.Creator<NotificationsRefused> {
                    override fun createFromParcel(parcel: Parcel): NotificationsRefused {
                        parcel.readInt()
                        return NotificationsRefused
                    }

                    override fun newArray(size: Int): Array<NotificationsRefused?> = arrayOfNulls(size)
                }
            }
        }
    }
}
