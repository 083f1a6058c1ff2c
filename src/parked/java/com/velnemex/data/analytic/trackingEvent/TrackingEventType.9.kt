package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Every event type must be Parcelable, so any new subtype has to supply writeToParcel and a
 * CREATOR that reads back exactly what it wrote.
 */
sealed interface TrackingEventType : Parcelable {
    sealed interface Error : TrackingEventType {
        val throwable: Throwable

        data class UserRegistrationError(override val throwable: Throwable) : Error, Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(throwable)
            }

            /**
             * A companion named CREATOR becomes a static CREATOR field on the class, which is
             * where Android looks it up when unparcelling.
             */
            companion object CREATOR : Parcelable.Creator<UserRegistrationError> {
                override fun createFromParcel(parcel: Parcel): UserRegistrationError {
                    // The throwable travels through Java serialization, so its cause chain and
                    // fields must all be Serializable or writing the parcel throws.
                    return UserRegistrationError(parcel.readSerializable() as Throwable)
                }

                override fun newArray(size: Int): Array<UserRegistrationError?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    sealed class Screen : TrackingEventType {
        sealed class Login : Screen() {
            data object ModeSelection : Login(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<ModeSelection> = object : Parcelable.Creator<ModeSelection> {
                    override fun createFromParcel(parcel: Parcel): ModeSelection {
                        // Consumes the placeholder int written by writeToParcel so the parcel
                        // position stays aligned, then returns the singleton so equality holds.
                        parcel.readInt()
                        return ModeSelection
                    }

                    override fun newArray(size: Int): Array<ModeSelection?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // A placeholder int is written only so this object takes up a slot; the value
                    // is ignored on read.
                    parcel.writeInt(1)
                }
            }

            data object StartHome : Login(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<StartHome> = object : Parcelable.Creator<StartHome> {
                    override fun createFromParcel(parcel: Parcel): StartHome {
                        parcel.readInt()
                        return StartHome
                    }

                    override fun newArray(size: Int): Array<StartHome?> {
                        return arrayOfNulls(size)
                    }
                }
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }

        sealed class CashBackBoost : Screen() {
            data class Page(
                val campaignId: Int,
                val listTitle: String?,
                val source: String,
            ) : CashBackBoost(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(campaignId)
                    parcel.writeString(listTitle)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<Page> {
                    override fun createFromParcel(parcel: Parcel): Page {
                        // Reads must follow the write order (Int, String?, String); source is
                        // asserted non-null, so a null there throws.
                        return Page(parcel.readInt(), parcel.readString(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Page?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class AlertToast(
                val campaignId: Int,
                val listTitle: String?,
                val progressStatus: ProgressStatus,
            ) : CashBackBoost(), Parcelable {
                /**
                 * status currently equals each constant's name, but only name is used for
                 * parcelling.
                 */
                enum class ProgressStatus(val status: String) {
                    Complete("Complete"),
                    Intermediary("Intermediary"),
                    Participation("Participation")
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(campaignId)
                    parcel.writeString(listTitle)
                    // The enum is stored by constant name, not by status, so renaming a constant
                    // breaks older parcels.
                    parcel.writeString(progressStatus.name)
                }

                companion object CREATOR : Parcelable.Creator<AlertToast> {
                    override fun createFromParcel(parcel: Parcel): AlertToast {
                        return AlertToast(
                            parcel.readInt(),
                            parcel.readString(),
                            ProgressStatus.valueOf(parcel.readString()!!))
                    }

                    override fun newArray(size: Int): Array<AlertToast?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        sealed class BrandLandingPage : Screen() {
            data class Home(
                val pageTitle: String,
                val pageId: Long,
                val source: String,
            ): BrandLandingPage(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(pageTitle)
                    parcel.writeLong(pageId)
                    parcel.writeString(source)
                }

                companion object CREATOR : Parcelable.Creator<Home> {
                    override fun createFromParcel(parcel: Parcel): Home {
                        // The read order String, Long, String matches writeToParcel, and both
                        // strings are asserted non-null.
                        return Home(parcel.readString()!!, parcel.readLong(), parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<Home?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data object Share : BrandLandingPage(), Parcelable {
                @JvmField
                val CREATOR: Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
                    override fun createFromParcel(parcel: Parcel): Share {
                        parcel.readInt()
                        return Share
                    }

                    override fun newArray(size: Int): Array<Share?> {
                        return arrayOfNulls(size)
                    }
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }
    }
}
