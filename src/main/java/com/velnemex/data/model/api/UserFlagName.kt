/*
 * Lists the feature flag names the app recognises, with encoding and decoding through
 * UserFlagNameSerializer; UNKNOWN is what UserFlag reports when no name was given.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = UserFlagNameSerializer::class)
enum class UserFlagName {
    PROOF_CAPTURE_V1,

    ENABLE_DARKMODE,

    ENABLE_ACTIVATION,

    ENABLE_MAP,

    ENABLE_LOYALTY_CARDS,

    ENABLE_REFERRAL,

    ENABLE_CANCEL_CASHBACK_BUTTON,

    ENABLE_GTIN14_BARCODE_NORMALIZATION,

    ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE,

    ENABLE_MANDATORY_POSTAL_CODE,

    ENABLE_ONE_TRUST,

    ENABLE_WALLET_2_0,

    UNKNOWN
}
