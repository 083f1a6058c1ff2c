/*
 * Describes a referral summary decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * properties and nesting the registered and converted referee groups.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any listed key is missing; credit and earnings
 * amounts stay as raw strings.
 */
@Serializable
data class Referral(
    @SerialName("referral_code") val referralCode: String,
    @SerialName("earned_credit") val earnedCredit: String,
    @SerialName("bonus_credit") val bonusCredit: String,
    @SerialName("potential_earnings") val potentialEarnings: String,
    @SerialName("can_revive_all") val canReviveAll: Boolean,
    @SerialName("registered_referees") val registeredReferees: RegisteredReferees,
    @SerialName("converted_referees") val convertedReferees: ConvertedReferees,
    @SerialName("offer_image_url") val offerImageUrl: String,
    @SerialName("share_options") val shareOptions: Share
) {
    /**
     * A missing referees key decodes as null, while referees_count is required and nothing ties it
     * to the list size.
     */
    @Serializable
    data class RegisteredReferees(
        val referees: List<RegisteredReferee>? = null,
        @SerialName("referees_count") val refereesCount: Int
    )

    @Serializable
    data class ConvertedReferees(
        val referees: List<ConvertedReferee>? = null,
        @SerialName("referees_count") val refereesCount: Int
    )

    /**
     * Only registered referees carry the revivable flag.
     */
    @Serializable
    data class RegisteredReferee(
        val id: Int,
        val email: String,
        val revivable: Boolean
    )

    @Serializable
    data class ConvertedReferee(
        val id: Int,
        val email: String
    )
}
