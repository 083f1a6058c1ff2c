/*
 * Combines the remote loyalty-card service with two caches, one for the user's cards and one for
 * the available programs, and logs tracking events. Reads come from the caches. Creating or
 * deleting a card goes straight to the service and, only on success, invalidates the card cache so
 * later reads reflect the change. Barcode matching bypasses both caches.
 */
package com.velnemex.data.manager

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.model.api.LoyaltyProgramInput
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.data.service.local.cache.data.LoyaltyCardsCachedData
import com.velnemex.data.service.local.cache.data.LoyaltyProgramsCachedData
import com.velnemex.data.service.remote.apiService.LoyaltyCardsServiceContract
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoyaltyCardsManager : LoyaltyCardsManagerContract, KoinComponent {

    /**
     * Both caches below read this lazy delegate while the object is constructed, so Koin must be
     * able to resolve the service by then.
     */
    private val loyaltyCardsService by inject<LoyaltyCardsServiceContract>()
    private val loyaltyCardsCachedData = LoyaltyCardsCachedData(loyaltyCardsService)
    private val loyaltyProgramsCachedData = LoyaltyProgramsCachedData(loyaltyCardsService)
    private val trackingHelper by inject<TrackingHelperContract>()

    override fun getLoyaltyCardList(): Observable<DataResult<List<LoyaltyCard>>> = loyaltyCardsCachedData.value

    override fun createLoyaltyCard(
        loyaltyCard: LoyaltyCardPost,
        addMode: AddMode,
        programName: String
    ): Single<LoyaltyCard> {
        return loyaltyCardsService.createLoyaltyCard(loyaltyCard)
            .doOnSuccess {
                loyaltyCardsCachedData.invalidate()
                // The program name is reported only when the card uses an existing program; for
                // any other program input, the event gets null.
                val program = (loyaltyCard.program as? LoyaltyProgramInput.Existing)
                    ?.let { programName }

                trackingHelper.logEvent(
                    TrackingEventType.Action.LoyaltyCards.Add(
                        program,
                        addMode.trackingName,
                    )
                )
            }
    }

    override fun getLoyaltyPrograms(): Observable<DataResult<List<LoyaltyProgram>>> = loyaltyProgramsCachedData.value

    /**
     * This runs only on completion, so a failed delete leaves the cached list as it was.
     */
    override fun deleteLoyaltyCard(id: Int): Completable = loyaltyCardsService.deleteLoyaltyCard(id)
        .doOnComplete {
            loyaltyCardsCachedData.invalidate()
        }

    override fun getMatchingLoyaltyProgram(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram> {
        return loyaltyCardsService.getMatchingPrograms(code, codeType)
    }
}
