package com.velnemex.data.analytic.trackingEvent

import android.os.Parcel
import android.os.Parcelable

/**
 * Each concrete subtype supplies its own writeToParcel and CREATOR. Reads must follow the exact
 * order and types of that subtype's writes.
 */
sealed interface TrackingEventType : Parcelable {

    sealed class Action : TrackingEventType {

        /* region REGISTRATION */

        sealed class Register : Action() {

            /* region REGISTRATION - NEWSLETTER */

            class ChooseNewsletterOptin(
                val doesConsent: Boolean
            ) : Register(), Parcelable {

                /**
                 * Returning 0 means no file descriptors are written into the parcel.
                 */
                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Booleans travel as 1 or 0. createFromParcel treats any nonzero int as true.
                    parcel.writeInt(if (doesConsent) 1 else 0)
                }

                companion object CREATOR : Parcelable.Creator<ChooseNewsletterOptin> {
                    override fun createFromParcel(parcel: Parcel): ChooseNewsletterOptin {
                        return ChooseNewsletterOptin(parcel.readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<ChooseNewsletterOptin?> {
                        // The elements start as null, matching the nullable array type
                        // Parcelable.Creator requires.
                        return arrayOfNulls(size)
                    }
                }
            }

            /* endregion */

            data class ChooseRegistrationMode(val loginMode: String) : Register(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode)
                }

                companion object CREATOR : Parcelable.Creator<ChooseRegistrationMode> {
                    override fun createFromParcel(parcel: Parcel): ChooseRegistrationMode {
                        // The !! throws if the parcel holds null here. writeToParcel only writes
                        // the non-null loginMode, so the two stay in step.
                        return ChooseRegistrationMode(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<ChooseRegistrationMode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data object FillEmail : Register(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The int is a placeholder. createFromParcel reads it back, so writing and
                    // reading stay the same length and the parcel position stays aligned for any
                    // values that follow.
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillEmail> = object : Parcelable.Creator<FillEmail> {
                    override fun createFromParcel(parcel: Parcel): FillEmail {
                        // The value is thrown away, because only consuming it matters. Returning
                        // the object itself keeps a single instance after unparcelling.
                        parcel.readInt()
                        return FillEmail
                    }

                    override fun newArray(size: Int): Array<FillEmail?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data object FillPassword : Register(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // This is the same one-int placeholder as FillEmail, and it must stay matched
                    // with the readInt below.
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillPassword> = object : Parcelable.Creator<FillPassword> {
                    override fun createFromParcel(parcel: Parcel): FillPassword {
                        parcel.readInt()
                        return FillPassword
                    }

                    override fun newArray(size: Int): Array<FillPassword?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /* region REGISTRATION - INFORMATIONS */

            data object FillPostalCode : Register(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // This is the same one-int placeholder as FillEmail, and it must stay matched
                    // with the readInt below.
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<FillPostalCode> = object : Parcelable.Creator<FillPostalCode> {
                    override fun createFromParcel(parcel: Parcel): FillPostalCode {
                        parcel.readInt()
                        return FillPostalCode
                    }

                    override fun newArray(size: Int): Array<FillPostalCode?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class SelectCountry(val countrySymbol: String) : Register(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(countrySymbol)
                }

                companion object CREATOR : Parcelable.Creator<SelectCountry> {
                    override fun createFromParcel(parcel: Parcel): SelectCountry {
                        return SelectCountry(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<SelectCountry?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /* endregion */

        }

        /* endregion */


        /* region VELNEMEX CLUB */

        sealed class VelnemexClub : Action() {

            class AcquisitionStatus(
                val statusName: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(statusName)
                }

                companion object CREATOR : Parcelable.Creator<AcquisitionStatus> {
                    override fun createFromParcel(parcel: Parcel): AcquisitionStatus {
                        // The !! throws if statusName was somehow parcelled as null. A missing
                        // value is never replaced with a default.
                        return AcquisitionStatus(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<AcquisitionStatus?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data object ApplicationBecomeActive : VelnemexClub(), Parcelable {
                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // This is the same one-int placeholder as FillEmail, and it must stay matched
                    // with the readInt below.
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR: Parcelable.Creator<ApplicationBecomeActive> = object : Parcelable.Creator<ApplicationBecomeActive> {
                    override fun createFromParcel(parcel: Parcel): ApplicationBecomeActive {
                        parcel.readInt()
                        return ApplicationBecomeActive
                    }

                    override fun newArray(size: Int): Array<ApplicationBecomeActive?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class PresentationPopup(
                val context: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(context)
                }

                companion object CREATOR : Parcelable.Creator<PresentationPopup> {
                    override fun createFromParcel(parcel: Parcel): PresentationPopup {
                        return PresentationPopup(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<PresentationPopup?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class Progress(
                val progress: Float
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeFloat(progress)
                }

                companion object CREATOR : Parcelable.Creator<Progress> {
                    override fun createFromParcel(parcel: Parcel): Progress {
                        // No range is enforced here. Whatever float was written, including NaN,
                        // comes back unchanged.
                        return Progress(parcel.readFloat())
                    }

                    override fun newArray(size: Int): Array<Progress?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class RetentionStatus(
                val statusName: String
            ) : VelnemexClub(), Parcelable {

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(statusName)
                }

                companion object CREATOR : Parcelable.Creator<RetentionStatus> {
                    override fun createFromParcel(parcel: Parcel): RetentionStatus {
                        return RetentionStatus(parcel.readString()!!)
                    }

                    override fun newArray(size: Int): Array<RetentionStatus?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /* endregion */
    }

}
