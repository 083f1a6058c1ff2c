package com.velnemex.core.models.entities.tracking

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.models.entities.user.MarketItem
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.start.presenters.LoginMode

/**
 * Every concrete event parcels only its own fields. The sealed parents hold no state, so nothing
 * is written for them, and each leaf class must supply its own CREATOR.
 */
sealed class Event : Parcelable {

    sealed class Action : Event() {

        sealed class Login : Action() {
            class ChooseLoginMode(val loginMode: LoginMode) : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The mode is stored by its enum constant name. Renaming a LoginMode constant
                    // therefore breaks reading parcels written earlier. valueOf throws
                    // IllegalArgumentException on an unknown name, and `!!` throws if the string
                    // read back is null.
                    parcel.writeString(loginMode.name)
                }

                /**
                 * Returning 0 means the parcel carries no special contents such as file
                 * descriptors.
                 */
                override fun describeContents() = 0
                /**
                 * A companion object named CREATOR is exposed as a static field of that name on
                 * the enclosing class, which satisfies the Parcelable lookup.
                 */
                companion object CREATOR : Parcelable.Creator<ChooseLoginMode> {
                    override fun createFromParcel(parcel: Parcel) = ChooseLoginMode(LoginMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<ChooseLoginMode?> = arrayOfNulls(size)
                }
            }

            class RegisterSuccess(val userId: Long) : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The ID is written and read as a 64-bit long, so it is never narrowed.
                    parcel.writeLong(userId)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<RegisterSuccess> {
                    override fun createFromParcel(parcel: Parcel) = RegisterSuccess(parcel.readLong())
                    override fun newArray(size: Int): Array<RegisterSuccess?> = arrayOfNulls(size)
                }
            }

            object UserLogin : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Singleton events carry no data. They still write one placeholder int, which
                    // createFromParcel reads back and discards.
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<UserLogin> {
                    override fun createFromParcel(parcel: Parcel): UserLogin {
                        // This consumes the placeholder written by writeToParcel, which keeps the
                        // read position in step with the writer. Returning the object itself keeps
                        // identity, so `when` branches and `==` checks against UserLogin still
                        // match after unparceling.
                        parcel.readInt()
                        return UserLogin
                    }

                    override fun newArray(size: Int): Array<UserLogin?> = arrayOfNulls(size)
                }
            }

            object UserLogout : Login() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<UserLogout> {
                    override fun createFromParcel(parcel: Parcel): UserLogout {
                        parcel.readInt()
                        return UserLogout
                    }

                    override fun newArray(size: Int): Array<UserLogout?> = arrayOfNulls(size)
                }
            }
        }

        sealed class Register : Action() {
            class SelectCountry(val marketSelected: MarketItem) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The market is stored by its enum constant name, so it has the same rename
                    // sensitivity as LoginMode. MarketItem.valueOf throws on a name it does not
                    // know.
                    parcel.writeString(marketSelected.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<SelectCountry> {
                    override fun createFromParcel(parcel: Parcel) = SelectCountry(MarketItem.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<SelectCountry?> = arrayOfNulls(size)
                }
            }

            class ChooseRegistrationMode(val loginMode: LoginMode) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(loginMode.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<ChooseRegistrationMode> {
                    override fun createFromParcel(parcel: Parcel) = ChooseRegistrationMode(LoginMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<ChooseRegistrationMode?> = arrayOfNulls(size)
                }
            }

            class ChooseNewsletterOptin(val doesConsent: Boolean) : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The Boolean is written as 1 or 0. The reader treats any nonzero value as
                    // true.
                    parcel.writeInt(if (doesConsent) 1 else 0)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<ChooseNewsletterOptin> {
                    override fun createFromParcel(parcel: Parcel) = ChooseNewsletterOptin(parcel.readInt() != 0)
                    override fun newArray(size: Int): Array<ChooseNewsletterOptin?> = arrayOfNulls(size)
                }
            }

            object FillEmail : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<FillEmail> {
                    override fun createFromParcel(parcel: Parcel): FillEmail {
                        parcel.readInt()
                        return FillEmail
                    }

                    override fun newArray(size: Int): Array<FillEmail?> = arrayOfNulls(size)
                }
            }

            object FillPassword : Register() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<FillPassword> {
                    override fun createFromParcel(parcel: Parcel): FillPassword {
                        parcel.readInt()
                        return FillPassword
                    }

                    override fun newArray(size: Int): Array<FillPassword?> = arrayOfNulls(size)
                }
            }
        }

        sealed class LoyaltyCards : Action() {
            class Click(val cardId: Int, val programName: String?) : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The reader must consume fields in exactly this order: cardId, then
                    // programName. A null programName round-trips as null.
                    parcel.writeInt(cardId)
                    parcel.writeString(programName)
                }

                override fun describeContents(): Int = 0
                companion object CREATOR : Parcelable.Creator<Click> {
                    override fun createFromParcel(parcel: Parcel): Click {
                        return Click(parcel.readInt(), parcel.readString())
                    }

                    override fun newArray(size: Int): Array<Click?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            class Add(val programName: String?, val addMode: AddMode) : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // programName may be null and comes back as null. addMode is written by name
                    // and must read back as a non-null, known AddMode name, or createFromParcel
                    // throws.
                    parcel.writeString(programName)
                    parcel.writeString(addMode.name)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<Add> {
                    /**
                     * Arguments are evaluated left to right, so programName is read before
                     * addMode, matching the write order.
                     */
                    override fun createFromParcel(parcel: Parcel) = Add(parcel.readString(), AddMode.valueOf(parcel.readString()!!))
                    override fun newArray(size: Int): Array<Add?> = arrayOfNulls(size)
                }
            }

            object ChooseCardProgram : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ChooseCardProgram> {
                    override fun createFromParcel(parcel: Parcel): ChooseCardProgram {
                        parcel.readInt()
                        return ChooseCardProgram
                    }

                    override fun newArray(size: Int): Array<ChooseCardProgram?> = arrayOfNulls(size)
                }
            }

            object ScanCardCode : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ScanCardCode> {
                    override fun createFromParcel(parcel: Parcel): ScanCardCode {
                        parcel.readInt()
                        return ScanCardCode
                    }

                    override fun newArray(size: Int): Array<ScanCardCode?> = arrayOfNulls(size)
                }
            }

            object ClickOnAddALoyaltyCard : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ClickOnAddALoyaltyCard> {
                    override fun createFromParcel(parcel: Parcel): ClickOnAddALoyaltyCard {
                        parcel.readInt()
                        return ClickOnAddALoyaltyCard
                    }

                    override fun newArray(size: Int): Array<ClickOnAddALoyaltyCard?> = arrayOfNulls(size)
                }
            }

            object ValidateCardCreation : LoyaltyCards() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeInt(1)
                }

                override fun describeContents() = 0

                @JvmField
                val CREATOR = object : Parcelable.Creator<ValidateCardCreation> {
                    override fun createFromParcel(parcel: Parcel): ValidateCardCreation {
                        parcel.readInt()
                        return ValidateCardCreation
                    }

                    override fun newArray(size: Int): Array<ValidateCardCreation?> = arrayOfNulls(size)
                }
            }
        }

        sealed class MyPurchases : Action() {
            class PaymentRequestSuccess(val paymentValue: Float) : MyPurchases() {
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The value is kept at 32-bit float precision of about 7 significant digits.
                    // For example, 1234.5678 is held as 1234.5677490234375, and that same float is
                    // what gets read back.
                    parcel.writeFloat(paymentValue)
                }

                override fun describeContents() = 0
                companion object CREATOR : Parcelable.Creator<PaymentRequestSuccess> {
                    override fun createFromParcel(parcel: Parcel) = PaymentRequestSuccess(parcel.readFloat())
                    override fun newArray(size: Int): Array<PaymentRequestSuccess?> = arrayOfNulls(size)
                }
            }
        }

        sealed class OfferInStore : Action()
    }
}
