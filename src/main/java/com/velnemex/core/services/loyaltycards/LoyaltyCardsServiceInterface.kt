/*
 * Declares the loyalty card operations as RxJava sources: listing, creating and deleting a user's
 * cards, reading the program catalogue, and looking up a program from a scanned barcode.
 */
package com.velnemex.core.services.loyaltycards

import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface LoyaltyCardsServiceInterface {
    fun getLoyaltyCards(): Single<List<LoyaltyCard>>
    fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost): Single<LoyaltyCard>
    fun deleteLoyaltyCard(id: Int): Completable
    fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>>

    /**
     * Returns a Maybe, so a code with no known program completes empty instead of failing.
     */
    fun getMatchingPrograms(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram>
}
