/*
 * Declares loyalty card operations: creating, deleting and listing the user's cards, finding the
 * program that matches a scanned barcode, and listing every available loyalty program.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgram
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface LoyaltyCardsServiceContract {
    fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost): Single<LoyaltyCard>
    fun deleteLoyaltyCard(id: Int): Completable
    fun getLoyaltyCards(): Single<List<LoyaltyCard>>
    /**
     * Returns a Maybe because a scanned code may match no program.
     */
    fun getMatchingPrograms(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram>
    fun getLoyaltyPrograms(): Single<List<LoyaltyProgram>>
}
