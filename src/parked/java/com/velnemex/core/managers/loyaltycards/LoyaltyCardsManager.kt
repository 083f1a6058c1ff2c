/*
 * Implements the loyalty-card manager against a LoyaltyCardsServiceInterface, with cached card and
 * program lists. Reads are served from the caches' value streams. Creating or deleting a card goes
 * to the service, and only after success invalidates the card cache, so later reads fetch the
 * updated list. Creation also logs a tracking event. Barcode matching calls the service directly,
 * without any cache.
 */
package com.velnemex.core.managers.loyaltycards

import com.velnemex.core.cache.DataResult
import com.velnemex.core.cache.data.LoyaltyCardsCachedData
import com.velnemex.core.cache.data.LoyaltyProgramsCachedData
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.services.loyaltycards.LoyaltyCardsService
import com.velnemex.core.services.loyaltycards.LoyaltyCardsServiceInterface
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost
import com.velnemex.features.loyaltycards.service.LoyaltyProgramInput
import com.velnemex.helpers.analytics.TrackingHelper

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * When no service is passed, the default builds one with the access token read once at
 * construction, so a later token change is not picked up by this instance.
 */
class LoyaltyCardsManager(private val loyaltyCardsServiceInterface: LoyaltyCardsServiceInterface = LoyaltyCardsService(ApplicationStore.getInstance().userStore.accessToken)):ILoyaltyCardsManager {

    /**
     * Both caches share the manager's service instance.
     */
    private val loyaltyCardsCachedData = LoyaltyCardsCachedData(loyaltyCardsServiceInterface)
    private val loyaltyProgramsCachedData = LoyaltyProgramsCachedData(loyaltyCardsServiceInterface)

    override fun getLoyaltyCardList(): Observable<DataResult<List<LoyaltyCard>>> {
        return loyaltyCardsCachedData.value
    }

    override fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost, addMode: AddMode, programName: String): Single<LoyaltyCard> {
        return loyaltyCardsServiceInterface.createLoyaltyCard(loyaltyCard).doOnSuccess {
            // The program cache is left untouched; only the card list changes when a card is
            // created.
            loyaltyCardsCachedData.invalidate()
            TrackingHelper.logEvent(Event.Action.LoyaltyCards.Add(
                if (loyaltyCard.program is LoyaltyProgramInput.Existing) programName else null,
                addMode
            ))
        }
    }

    override fun getLoyaltyPrograms(): Observable<DataResult<List<LoyaltyProgram>>>{
        return loyaltyProgramsCachedData.value
    }

    override fun deleteLoyaltyCard(id: Int): Completable {
        // The cache is invalidated only on successful completion, so a failed delete keeps the
        // cached list.
        return loyaltyCardsServiceInterface.deleteLoyaltyCard(id).doOnComplete { loyaltyCardsCachedData.invalidate() }
    }

    override fun getMatchingLoyaltyProgram(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram> {
        return loyaltyCardsServiceInterface.getMatchingPrograms(code, codeType)
    }
}
