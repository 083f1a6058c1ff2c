/*
 * Defines the loyalty-card operations the UI depends on. Card and program lists are streamed as
 * DataResult values, while create, delete and barcode-matching are single-shot calls. The real and
 * mock managers both implement it.
 */
package com.velnemex.core.managers.loyaltycards

import com.velnemex.data.service.local.cache.DataResult
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.service.LoyaltyCardPost

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface ILoyaltyCardsManager {

    fun getLoyaltyCardList(): Observable<DataResult<List<LoyaltyCard>>>

    /**
     * addMode and programName are used for analytics only; the card data itself comes from
     * loyaltyCard.
     */
    fun createLoyaltyCard(loyaltyCard: LoyaltyCardPost, addMode: AddMode, programName: String): Single<LoyaltyCard>

    fun getLoyaltyPrograms(): Observable<DataResult<List<LoyaltyProgram>>>

    fun deleteLoyaltyCard(id: Int): Completable

    /**
     * Completes empty when no program matches the scanned code and barcode type.
     */
    fun getMatchingLoyaltyProgram(code: String, codeType: BarcodeType): Maybe<LoyaltyProgram>

}
