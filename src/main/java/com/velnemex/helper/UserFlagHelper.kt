/*
 * Answers feature-flag questions from the flags saved in DataStore, falling back to the current
 * market's defaults. Every public check passes a single flag name to isEnabled, so all of them
 * share the same lookup order.
 */
package com.velnemex.helper

import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.UserFlagName
import com.velnemex.data.service.local.database.store.DataStore

/**
 * Reads the user's feature flags as the server last sent them; a flag the server did not send
 * takes the default of the user's market.
 */
class UserFlagHelper(
    private val dataStore: DataStore,
    private val marketManager: MarketRepositoryContract,
) : UserFlagHelperContract {

    /**
     * The first stored flag with this name wins. If the stored list is null or has no such flag,
     * the market's default map is read, and a flag missing there too counts as off. Example: a
     * stored list without ENABLE_MAP and a market default of true gives true.
     */
    private fun isEnabled(name: UserFlagName): Boolean {
        val userFlag = dataStore.userFlags.get().get()?.firstOrNull { it.name == name }
        return userFlag?.isActivated
            ?: marketManager.getMarket().defaultUserFlags[name]
            ?: false
    }

    override fun isDarkModeEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_DARKMODE)

    override fun isMandatoryPostalCodeEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_MANDATORY_POSTAL_CODE)

    override fun isWalletV2Enabled(): Boolean = isEnabled(UserFlagName.ENABLE_WALLET_2_0)

    override fun isAddProofButtonIsAlwaysVisible(): Boolean = isEnabled(UserFlagName.ADD_PROOF_BUTTON_IS_ALWAYS_VISIBLE)

    override fun isReferralEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_REFERRAL)

    override fun isMapEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_MAP)

    override fun isCancelCashbackButtonEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_CANCEL_CASHBACK_BUTTON)

    override fun isBarcodeGtin14Normalized(): Boolean = isEnabled(UserFlagName.ENABLE_GTIN14_BARCODE_NORMALIZATION)

    override fun isOneTrustEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_ONE_TRUST)

    override fun isLoyaltyCardEnabled(): Boolean = isEnabled(UserFlagName.ENABLE_LOYALTY_CARDS)
}
