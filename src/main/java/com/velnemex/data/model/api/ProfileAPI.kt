/*
 * Holds a user profile as it arrives from the server under snake_case keys, and can be passed
 * between Android components as a Parcelable. Raw server strings are stored as they are, and
 * computed properties turn them into typed values (role, birth date, gender, market) on each read.
 * hasProfileFilled decides whether the editable personal fields are complete enough.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.extension.toDateFromServerDateString
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProfileAPI(
    val id: Long? = null,
    @SerialName("first_name") var firstName: String? = null,
    @SerialName("last_name") var lastName: String? = null,
    @SerialName("gender") var genderString: String? = "undisclosed",
    @SerialName("referral_code") val referralCode: String? = null,
    var email: String? = null,
    @SerialName("role") private val internalRole: String? = null,
    @SerialName("newsletter_status") var newsletterStatus: NewsletterStatus? = null,
    val dashboard: ProfileDashboardAPI? = null,
    @SerialName("registered_at") val registeredAt: String? = null,
    @SerialName("registered_at_formatted") val registeredAtFormatted: String? = null,
    @SerialName("born_on") var bornOnString: String? = null,
    val market: String? = null,
    @SerialName("preferred_language_key") var preferredLanguageKey: String? = null,
    @SerialName("account") var paymentMode: PaymentMode? = null,
    @SerialName("completed") val isCompleted: Boolean? = null,
    @SerialName("facebook") val facebookInfo: FacebookInfo? = null,
    @SerialName("postal_code") var postalCode: String? = null,
    val wallet: WalletAPI? = null
) : BaseEntity(), Parcelable {

    val role: UserRole get() = UserRole.fromRole(internalRole)

    /**
     * A null or empty string yields null without calling the date parser.
     */
    val bornOn: Date? get() = if (bornOnString.isNullOrEmpty()) null else bornOnString?.toDateFromServerDateString()

    val gender: GenderType get() = GenderType.from(genderString ?: "undisclosed")

    val marketItem: MarketItem get() = MarketItem.from(preferredLanguageKey)

    /**
     * A payment mode whose kind is UNKNOWN counts the same as none.
     */
    val hasPaymentMode: Boolean
        get() = paymentMode != null && paymentMode?.paymentKind != PaymentKind.UNKNOWN

    val isSubscribedToNewsletter: Boolean
        get() = newsletterStatus == NewsletterStatus.SUBSCRIBED

    /**
     * Each check returns false on the first failure. A null genderString passes the gender check,
     * since only the literal "undisclosed" is rejected.
     */
    fun hasProfileFilled(checkPostalCode: Boolean): Boolean {
        if (this.firstName.isNullOrEmpty()) return false
        if (this.lastName.isNullOrEmpty()) return false
        if (this.genderString == "undisclosed") return false
        if (this.bornOnString.isNullOrEmpty()) return false
        if (checkPostalCode) {
            val postalCodeString = this.postalCode
            // "75001" passes, "7500" fails on length, and "75A01" fails the integer parse below.
            if (postalCodeString == null || postalCodeString.length != MAX_LENGTH_POSTAL_CODE) return false
            if (postalCodeString.toIntOrNull() == null) return false
        }
        return true
    }

    companion object {
        /**
         * Compared for equality, so it is the exact length a postal code must have.
         */
        private const val MAX_LENGTH_POSTAL_CODE = 5
    }
}
