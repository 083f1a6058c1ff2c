/*
 * Declares the loyalty-card operations: card and program streams wrapped in DataResult, card
 * creation and deletion, and a barcode-based program lookup.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardPost
import com.velnemex.data.model.api.LoyaltyProgram
import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface LoyaltyCardsManagerContract {
    fun getLoyaltyCardList(): Observable<DataResult<List<LoyaltyCard>>>
    fun createLoyaltyCard(
        loyaltyCard: LoyaltyCardPost,
        addMode: AddMode,
        programName: String
    ): Single<LoyaltyCard>

    fun getLoyaltyPrograms(): Observable<DataResult<List<LoyaltyProgram>>>
    fun deleteLoyaltyCard(id: Int): Completable
    /**
     * Maybe allows a scanned code to match no program.
     */
    fun getMatchingLoyaltyProgram(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram>
}
