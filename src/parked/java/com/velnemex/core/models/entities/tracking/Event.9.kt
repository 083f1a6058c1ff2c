package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable

sealed class Event: Parcelable {
    sealed class Action: Event() {
        sealed class MatchNewOffers: Action() {
            class OfferAddToSelection(val offerId: Long, val header: String, val accessMethod: AccessMethod): MatchNewOffers() {
                /**
                 * Reads must follow the exact order of writeToParcel: long, then header, then the
                 * enum name. Reordering either side shifts every later field.
                 */
                constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, AccessMethod.valueOf(parcel.readString()!!))

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The field order here is the wire layout that the Parcel constructor expects.
                    parcel.writeLong(offerId)
                    parcel.writeString(header)
                    // The enum travels by name, not ordinal, so reordering AccessMethod constants
                    // keeps old parcels readable.
                    parcel.writeString(accessMethod.name)
                }

                /**
                 * 0 means no file descriptors are carried, which holds for every subtype here.
                 */
                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferAddToSelection> = object : Parcelable.Creator<OfferAddToSelection> {
                        override fun createFromParcel(parcel: Parcel): OfferAddToSelection {
                            return OfferAddToSelection(parcel)
                        }

                        override fun newArray(size: Int): Array<OfferAddToSelection?> = arrayOfNulls(size)
                    }
                }
            }

            class OfferDiscard(val offerId: Long, val header: String, val accessMethod: AccessMethod): MatchNewOffers() {
                /**
                 * Same layout and failure cases as OfferAddToSelection, which keeps the two
                 * payloads interchangeable field for field.
                 */
                constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString()!!, AccessMethod.valueOf(parcel.readString()!!))

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeLong(offerId)
                    parcel.writeString(header)
                    parcel.writeString(accessMethod.name)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<OfferDiscard> = object : Parcelable.Creator<OfferDiscard> {
                        override fun createFromParcel(parcel: Parcel): OfferDiscard {
                            return OfferDiscard(parcel)
                        }

                        override fun newArray(size: Int): Array<OfferDiscard?> = arrayOfNulls(size)
                    }
                }
            }

            object OfferInfoClicked: MatchNewOffers() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The constant 1 is a placeholder carrying no data. It keeps write and read
                    // symmetric, so createFromParcel consumes exactly what was written.
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<OfferInfoClicked> = object : Parcelable.Creator<OfferInfoClicked> {
                    override fun createFromParcel(parcel: Parcel): OfferInfoClicked {
                        // Consumes the placeholder written by writeToParcel. Skipping it would
                        // leave the parcel position misaligned for whatever follows.
                        parcel.readInt()
                        // Returns the singleton instead of a new instance, so identity checks and
                        // exhaustive when branches still match after unparcelling.
                        return OfferInfoClicked
                    }

                    override fun newArray(size: Int): Array<OfferInfoClicked?> = arrayOfNulls(size)
                }
            }

            object HomeClicked: MatchNewOffers() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<HomeClicked> = object : Parcelable.Creator<HomeClicked> {
                    override fun createFromParcel(parcel: Parcel): HomeClicked {
                        parcel.readInt()
                        return HomeClicked
                    }

                    override fun newArray(size: Int): Array<HomeClicked?> = arrayOfNulls(size)
                }
            }
        }

        sealed class CommunicationPreferences: Action(){
            object NotificationsAuthorised: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsAuthorised> = object : Parcelable.Creator<NotificationsAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NotificationsAuthorised {
                        parcel.readInt()
                        return NotificationsAuthorised
                    }

                    override fun newArray(size: Int): Array<NotificationsAuthorised?> = arrayOfNulls(size)
                }
            }

            object NotificationsRefused: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NotificationsRefused> = object : Parcelable.Creator<NotificationsRefused> {
                    override fun createFromParcel(parcel: Parcel): NotificationsRefused {
                        parcel.readInt()
                        return NotificationsRefused
                    }

                    override fun newArray(size: Int): Array<NotificationsRefused?> = arrayOfNulls(size)
                }
            }

            object NewslettersAuthorised: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersAuthorised> = object : Parcelable.Creator<NewslettersAuthorised> {
                    override fun createFromParcel(parcel: Parcel): NewslettersAuthorised {
                        parcel.readInt()
                        return NewslettersAuthorised
                    }

                    override fun newArray(size: Int): Array<NewslettersAuthorised?> = arrayOfNulls(size)
                }
            }

            object NewslettersRefused: CommunicationPreferences() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents(): Int = 0

                @JvmField
                val CREATOR: Parcelable.Creator<NewslettersRefused> = object : Parcelable.Creator<NewslettersRefused> {
                    override fun createFromParcel(parcel: Parcel): NewslettersRefused {
                        parcel.readInt()
                        return NewslettersRefused
                    }

                    override fun newArray(size: Int): Array<NewslettersRefused?> = arrayOfNulls(size)
                }
            }

        }

        /**
         * All three subtypes share one layout, a single Int. The concrete class has to be known
         * from outside the payload, because nothing here writes a type tag.
         */
        sealed class Geofence(): Action() {
            class Triggered(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // geofencerId is the whole payload. For example, writing 42 produces one Int
                    // that createFromParcel reads back as Triggered(42).
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Triggered> = object : Parcelable.Creator<Triggered> {
                        override fun createFromParcel(parcel: Parcel): Triggered {
                            // Reads the one Int written above. Any field added later must be
                            // written and read in the same position.
                            return Triggered(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Triggered?> = arrayOfNulls(size)
                    }
                }
            }

            class Clicked(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Clicked> = object : Parcelable.Creator<Clicked> {
                        override fun createFromParcel(parcel: Parcel): Clicked {
                            return Clicked(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Clicked?> = arrayOfNulls(size)
                    }
                }
            }

            class Approved(val geofencerId: Int): Geofence() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(geofencerId)
                }

                override fun describeContents(): Int = 0

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Approved> = object : Parcelable.Creator<Approved> {
                        override fun createFromParcel(parcel: Parcel): Approved {
                            return Approved(parcel.readInt())
                        }

                        override fun newArray(size: Int): Array<Approved?> = arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
