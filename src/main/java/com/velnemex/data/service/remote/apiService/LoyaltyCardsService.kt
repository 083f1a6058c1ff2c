/*
 * Manages loyalty cards through the card router, covering create, delete, list and program
 * matching for a scanned code. It reads the catalogue of loyalty programs from the unauthenticated
 * CDN router. Only getMatchingPrograms reshapes a router result; every other method returns the
 * router's stream unchanged.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.model.api.MatchingProgramsPost
import com.velnemex.data.service.remote.router.LoyaltyCardsRouter
import com.velnemex.data.service.remote.router.UnauthenticatedCDNRouter
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

class LoyaltyCardsService(
    private val loyaltyCardsRouter: LoyaltyCardsRouter,
    private val unauthenticatedCDNRouter: UnauthenticatedCDNRouter
) : LoyaltyCardsServiceContract {

    override fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost): Single<LoyaltyCard> {
        return loyaltyCardsRouter.postLoyaltyCards(loyaltyCard)
    }

    override fun deleteLoyaltyCard(id: Int): Completable {
        return loyaltyCardsRouter.deleteLoyaltyCards(id)
    }

    override fun getLoyaltyCards(): Single<List<LoyaltyCard>> {
        return loyaltyCardsRouter.getLoyaltyCards()
    }

    override fun getMatchingPrograms(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram> {
        // Posts the scanned code with its barcode type, then reduces the returned matches to one
        // program.
        return loyaltyCardsRouter
            .postMatchingPrograms(MatchingProgramsPost(code, codeType))
            .flatMapMaybe {
                // An empty match list completes the Maybe with no value. For matches [A, B], only
                // A's program is emitted and B is dropped, so the router's ordering decides the
                // winner.
                if (it.isEmpty()) Maybe.empty()
                else Maybe.just(it[0].loyaltyProgram)
            }
    }

    /**
     * The program catalogue comes from the CDN router, not from the card router.
     */
    override fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>> {
        return unauthenticatedCDNRouter.getLoyaltyPrograms()
    }
}
