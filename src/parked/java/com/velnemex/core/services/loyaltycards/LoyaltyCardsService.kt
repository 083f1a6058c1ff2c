/*
 * Implements the loyalty card service over REST. Card reads and writes and the barcode lookup go
 * through an API built with the user's access token, while the program catalogue comes from an
 * unauthenticated API served through the CDN. Each method returns the API's RxJava source
 * unchanged, except the barcode lookup, which reduces the server's list of matches to a single
 * program.
 */
package com.velnemex.core.services.loyaltycards

import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import com.velnemex.core.network.api.UnauthenticatedApi
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost
import com.velnemex.features.loyaltycards.service.MatchingLoyaltyProgram
import com.velnemex.features.loyaltycards.service.MatchingProgramsPost

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The token is captured once, when the authenticated API is built, so a new token needs a new
 * instance.
 */
class LoyaltyCardsService(accessToken: String) : LoyaltyCardsServiceInterface {
    private val authenticatedApi = VelnemexRestClient.createAuthenticatedApi(
            AuthenticatedApi::class.java,
        accessToken
    )

    // Loyalty programs are served through the CDN
    private val unauthenticatedApiCDN = VelnemexRestClient.createUnauthenticatedApi(
            UnauthenticatedApi::class.java,
            useCDN = true
    )

    override fun getLoyaltyCards(): Single<List<LoyaltyCard>> {
        return authenticatedApi.getLoyaltyCards()
    }

    override fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost): Single<LoyaltyCard> {
        return authenticatedApi.createLoyaltyCards(loyaltyCard)
    }

    override fun deleteLoyaltyCard(id: Int): Completable {
        return authenticatedApi.deleteLoyaltyCards(id)
    }

    override fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>> {
        return unauthenticatedApiCDN.getLoyaltyProgram()
    }

    /**
     * Only the first match is kept, so the server's order decides the result: a list [p1, p2]
     * emits p1's program, and an empty list completes without a value.
     */
    override fun getMatchingPrograms(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram> {
        return authenticatedApi.getMatchingPrograms(
                MatchingProgramsPost(
                        code,
                        codeType
                )
        ).flatMapMaybe { matchingLoyaltyPrograms: List<MatchingLoyaltyProgram> ->
            if (matchingLoyaltyPrograms.isEmpty()) {
                Maybe.empty()
            } else Maybe.just(matchingLoyaltyPrograms[0].loyaltyProgram)
        }
    }
}
