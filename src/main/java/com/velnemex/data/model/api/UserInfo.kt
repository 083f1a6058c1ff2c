/*
 * UserInfo holds one user's profile, decoded with kotlinx.serialization from snake_case keys into
 * nullable properties, most of them tagged as required fields. Computed properties turn the raw
 * strings into role, gender, birth date and market values each time they are read. Parcelable is
 * written by hand. writeToParcel writes the fields in constructor order and puts a 0/1 int flag
 * before each nullable non-string field. CREATOR reads them back in exactly that order, so any
 * field change must be made in both places.
 */
package com.velnemex.data.model.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.velnemex.extension.toDateFromServerDateString

import java.util.Date

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    @SerialName("id")
    @ValidateContract.RequiredField
    val id: Long? = null,
    @SerialName("first_name")
    @ValidateContract.RequiredField
    var firstName: String? = null,
    @SerialName("last_name")
    @ValidateContract.RequiredField
    var lastName: String? = null,
    @SerialName("gender")
    @ValidateContract.RequiredField
    var genderString: String? = "undisclosed",
    @SerialName("referral_code")
    @ValidateContract.RequiredField
    val referralCode: String? = null,
    @SerialName("email")
    @ValidateContract.RequiredField
    var email: String? = null,
    @SerialName("role")
    @ValidateContract.RequiredField
    private val internalRole: String? = null,
    @SerialName("newsletter_status")
    @ValidateContract.RequiredField
    var newsletterStatus: NewsletterStatus? = null,
    @SerialName("dashboard")
    @ValidateContract.RequiredField
    val dashboard: Dashboard? = null,
    @SerialName("registered_at")
    @ValidateContract.RequiredField
    val registeredAt: String? = null,
    @SerialName("registered_at_formatted")
    @ValidateContract.RequiredField
    val registeredAtFormatted: String? = null,
    @SerialName("born_on")
    var bornOnString: String? = null,
    @SerialName("market")
    val market: String? = null,
    @SerialName("preferred_language_key")
    var preferredLanguageKey: String? = null,
    @SerialName("account")
    var paymentMode: PaymentMode? = null,
    @SerialName("completed")
    val isCompleted: Boolean? = null,
    @SerialName("facebook")
    val facebookInfo: FacebookInfo? = null,
    @SerialName("postal_code")
    var postalCode: String? = null
) : BaseEntity(), Parcelable {
    // Recomputed from internalRole on every read, so it cannot drift from the serialized value.
    val role: UserRole
        get() = UserRole.fromRole(internalRole)
    // Null or empty input gives null without parsing. Any other string is parsed again on every
    // read.
    val bornOn: Date?
        get() = if (bornOnString.isNullOrEmpty()) {
            null
        } else {
            bornOnString!!.toDateFromServerDateString()
        }

    // Stores the raw string unchanged. Parsing happens only when bornOn is read.
    fun setBornOn(bornOn: String?) {
        bornOnString = bornOn
    }

    // A null genderString maps the same way as the default "undisclosed".
    val gender: GenderType
        get() = GenderType.from(genderString ?: "undisclosed")

    fun setGender(gender: String) {
        genderString = gender
    }

    val marketItem: MarketItem
        get() = MarketItem.from(preferredLanguageKey)

    // Requires non-empty names, a gender other than "undisclosed" and a non-empty birth string.
    // With the postal-code check, "12345" and "00501" pass, while "1234" fails on length and
    // "12a45" fails because toIntOrNull returns null.
    fun hasProfileFilled(checkPostalCode: Boolean): Boolean {
        val isValid = firstName?.isNotEmpty() == true &&
                lastName?.isNotEmpty() == true && genderString != "undisclosed" &&
                bornOnString?.isNotEmpty() == true

        // Postal code must be exactly five digits
        if (checkPostalCode) {
            return isValid && postalCode?.length == 5 && postalCode?.toIntOrNull() != null
        }
        return isValid
    }

    // False both when no payment mode is set and when its kind is UNKNOWN.
    val hasPaymentMode: Boolean
        get() = paymentMode?.let { it.paymentKind != PaymentKind.UNKNOWN } ?: false

    val isSubscribedToNewsletter: Boolean
        get() = NewsletterStatus.SUBSCRIBED == newsletterStatus

    // No special objects such as file descriptors are flagged.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For each nullable value without its own null encoding, a 1 flag is followed by the value
        // and a 0 flag stands alone. CREATOR checks the same flag before reading.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(genderString)
        dest.writeString(referralCode)
        dest.writeString(email)
        dest.writeString(internalRole)
        // The enum is stored by name and rebuilt with valueOf, so the name written must still
        // exist when it is read.
        if (newsletterStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(newsletterStatus!!.name)
        }
        if (dashboard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dashboard.writeToParcel(dest, flags)
        }
        dest.writeString(registeredAt)
        dest.writeString(registeredAtFormatted)
        dest.writeString(bornOnString)
        dest.writeString(market)
        dest.writeString(preferredLanguageKey)
        if (paymentMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentMode!!.writeToParcel(dest, flags)
        }
        // A Boolean? uses two ints: the presence flag, then 1 for true or 0 for false.
        if (isCompleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCompleted) 1 else 0)
        }
        if (facebookInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            facebookInfo.writeToParcel(dest, flags)
        }
        // Last value written. It must stay the last one read in createFromParcel.
        dest.writeString(postalCode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Plain strings need no flag because writeString and readString carry null themselves.
            // The reads below follow the constructor's parameter order one for one.
            override fun createFromParcel(`in`: Parcel): UserInfo {
                return UserInfo(
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else NewsletterStatus.valueOf(`in`.readString()!!),
                    if (`in`.readInt() == 0) null else Dashboard.CREATOR.createFromParcel(`in`),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else PaymentMode.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else parcelableCreator<FacebookInfo>().createFromParcel(`in`),
                    `in`.readString()
                )
            }

            // Returns an array of nulls of the requested size, as Parcel requires for typed
            // arrays.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
