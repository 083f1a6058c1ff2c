/*
 * Keeps promo-code state in SharedPreferences and forwards offer grants to the remote service.
 * Local values are a deeplink code, two display flags and a granted welcome offer id; setters use
 * apply, so the in-memory value changes at once while the disk write happens later.
 */
package com.velnemex.data.repository

import android.content.SharedPreferences
import com.velnemex.data.mapper.toDomain
import com.velnemex.data.model.api.GrantedOfferAPI
import com.velnemex.data.model.localStorage.SharedPreferencesKeys
import com.velnemex.data.service.remote.apiService.PromoCodeOffersServiceContract
import com.velnemex.domain.promoCode.model.GrantedOfferDomain
import com.velnemex.extension.getLongOptional
import io.reactivex.Single

class PromoCodeRepository(
    private val localStorage: SharedPreferences,
    private val promoCodeOffersService: PromoCodeOffersServiceContract
) : PromoCodeRepositoryContract {

    override fun grantPromoCodeOffer(
        code: String
    ): Single<GrantedOfferDomain> = promoCodeOffersService
        .grantPromoCodeOffer(code)
        .map(GrantedOfferAPI::toDomain)

    /**
     * Under the SharedPreferences contract, a null code removes the key, so the getter then
     * returns null again.
     */
    override fun setPromoCodeFromDeeplink(code: String?) =
        localStorage
            .edit()
            .putString(SharedPreferencesKeys.PROMO_CODE.keyName, code)
            .apply()

    override fun getPromoCodeFromDeeplink() =
        localStorage.getString(SharedPreferencesKeys.PROMO_CODE.keyName, null)

    /**
     * Stored under SHOW_WELCOME_ON_HOME_OPENING, shared with the setter below; defaults to false
     * when nothing was written.
     */
    override fun getShouldShowRedeemPromoCodeScreen() =
        localStorage.getBoolean(SharedPreferencesKeys.SHOW_WELCOME_ON_HOME_OPENING.keyName, false)

    override fun setShouldShowRedeemPromoCodeScreen(shouldShow: Boolean) =
        localStorage
            .edit()
            .putBoolean(SharedPreferencesKeys.SHOW_WELCOME_ON_HOME_OPENING.keyName, shouldShow)
            .apply()

    /**
     * Nullable, so callers must handle the case where no id has been stored.
     */
    override fun getGrantedWelcomeCodeOfferId(): Long? =
        localStorage.getLongOptional(SharedPreferencesKeys.WELCOME_NODE_ID.keyName)


    override fun setGrantedWelcomeCodeOfferId(id: Long) =
        localStorage
            .edit()
            .putLong(SharedPreferencesKeys.WELCOME_NODE_ID.keyName, id)
            .apply()

    /**
     * Clears three keys with separate editors; SHOW_WELCOME_OFFER_BLOCK is not removed, so that
     * flag survives a reset.
     */
    override fun resetLocalData() {
        localStorage.edit().remove(SharedPreferencesKeys.WELCOME_NODE_ID.keyName).apply()
        localStorage.edit().remove(SharedPreferencesKeys.PROMO_CODE.keyName).apply()
        localStorage.edit().remove(SharedPreferencesKeys.SHOW_WELCOME_ON_HOME_OPENING.keyName).apply()
    }

    /**
     * Defaults to true, so the block shows until someone stores false.
     */
    override fun getShouldShowWelcomeOfferBlock(): Boolean =
        localStorage.getBoolean(SharedPreferencesKeys.SHOW_WELCOME_OFFER_BLOCK.keyName, true)

    override fun setShouldShowWelcomeOfferBlock(shouldShow: Boolean) =
        localStorage.edit().putBoolean(SharedPreferencesKeys.SHOW_WELCOME_OFFER_BLOCK.keyName, shouldShow).apply()
}
