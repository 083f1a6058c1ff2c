/*
 * Declares ten boolean queries, each taking no arguments, that callers use to ask whether a given
 * feature or behaviour is switched on.
 */
package com.velnemex.helper

interface UserFlagHelperContract {
    fun isDarkModeEnabled(): Boolean
    fun isMandatoryPostalCodeEnabled(): Boolean
    fun isWalletV2Enabled(): Boolean
    fun isAddProofButtonIsAlwaysVisible(): Boolean
    fun isReferralEnabled(): Boolean
    fun isMapEnabled(): Boolean
    fun isCancelCashbackButtonEnabled(): Boolean
    fun isBarcodeGtin14Normalized(): Boolean
    fun isOneTrustEnabled(): Boolean
    fun isLoyaltyCardEnabled(): Boolean
}
