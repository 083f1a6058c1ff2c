package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.share.ShareType
import com.velnemex.core.models.entities.user.payment.PaymentKind

/**
 * Every concrete subtype must supply its own static CREATOR and a writeToParcel whose writes match
 * its createFromParcel reads in count and order.
 */
sealed class Event : Parcelable {
    sealed class Action: Event() {

        sealed class Profile : Action() {
            object Updated : Profile() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Updated> {
                    // Consumes the placeholder int written by writeToParcel so later reads in a
                    // shared parcel stay aligned, then returns the singleton itself, keeping
                    // object identity across parcelling.
                    override fun createFromParcel(parcel: Parcel) = Updated.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Updated>(size)
                }

                /**
                 * The value 1 is a placeholder that is never checked on read; only its presence
                 * matters, and it must stay paired with the readInt above.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            data class SelectPaymentChoice(val paymentKind:PaymentKind): Profile() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<SelectPaymentChoice> {
                        // The enum travels by name, so valueOf throws if the name has no matching
                        // constant, for example after a constant is renamed between writer and
                        // reader.
                        override fun createFromParcel(parcel: Parcel) = SelectPaymentChoice((PaymentKind.valueOf(parcel.readString()!!)))
                        override fun newArray(size: Int) = arrayOfNulls<SelectPaymentChoice>(size)
                    }
                }

                /**
                 * Writes only the constant name; the reader rebuilds the enum through valueOf.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(paymentKind.name) }
                override fun describeContents() = 0
            }

            class SocialNetworkOpened(val networkName:String) : Profile() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<SocialNetworkOpened> {
                        // A null string here throws via !!, but writeToParcel always writes the
                        // non-null networkName.
                        override fun createFromParcel(parcel: Parcel) = SocialNetworkOpened(parcel.readString()!!)
                        override fun newArray(size: Int) = arrayOfNulls<SocialNetworkOpened>(size)
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(networkName)
                }

                override fun describeContents(): Int = 0
            }
        }

        sealed class Referral: Action() {
            object UseRefereeCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<UseRefereeCode> {
                    override fun createFromParcel(parcel: Parcel) = UseRefereeCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<UseRefereeCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object UseBasicReferralCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<UseBasicReferralCode> {
                    override fun createFromParcel(parcel: Parcel) = UseBasicReferralCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<UseBasicReferralCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object ClickOnShareReferralCode : Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnShareReferralCode> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnShareReferralCode.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<ClickOnShareReferralCode>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0

            }

            class ShareSuccess(val shareType: ShareType) : Referral() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ShareSuccess> {
                        // The class loader of ShareSuccess is passed so the concrete ShareType
                        // class can be resolved; a null result throws via !!.
                        override fun createFromParcel(parcel: Parcel) = ShareSuccess(parcel.readParcelable<ShareType>(ShareSuccess::class.java.classLoader)!!)
                        override fun newArray(size: Int) = arrayOfNulls<ShareSuccess>(size)
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // flags are forwarded so ShareType can apply the same write options.
                    parcel.writeParcelable(shareType, flags)
                }

                override fun describeContents() = 0
            }

            object SendReminder: Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SendReminder> {
                    override fun createFromParcel(parcel: Parcel) = SendReminder.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<SendReminder>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }

            object SendReminderToAll: Referral() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SendReminderToAll> {
                    override fun createFromParcel(parcel: Parcel) = SendReminderToAll.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<SendReminderToAll>(size)
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
                override fun describeContents(): Int = 0
            }
        }

        sealed class Verify: Action() {
            object ClickOnCheckEligibility : Verify() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnCheckEligibility> {
                    override fun createFromParcel(parcel: Parcel) = ClickOnCheckEligibility.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<ClickOnCheckEligibility>(size)
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(1)
                }
            }

            class Success(val nbFail: Int) : Verify() {
                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Success> {
                        // nbFail is the only field and is read back as a single int in the same
                        // position it was written.
                        override fun createFromParcel(parcel: Parcel) = Success(parcel.readInt())
                        override fun newArray(size: Int) = arrayOfNulls<Success>(size)
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(nbFail)
                }
            }

            object Fail : Verify() {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Fail> {
                    override fun createFromParcel(parcel: Parcel) = Fail.apply { parcel.readInt() }
                    override fun newArray(size: Int) = arrayOfNulls<Fail>(size)
                }

                override fun describeContents() = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }
            }
        }
    }
}
