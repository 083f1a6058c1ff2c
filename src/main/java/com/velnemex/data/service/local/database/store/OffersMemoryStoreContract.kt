/*
 * Declares the store for offer activation state: its writes return Completables that act when
 * subscribed, and its readers return Observables of offers carrying the current state.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.Offer
import com.velnemex.helper.TaskState
import io.reactivex.Completable
import io.reactivex.Observable

interface OffersMemoryStoreContract {
    fun saveOfferIsActivating(
        offerId: Long,
        taskState: TaskState
    ): Completable

    fun clearOfferState(offerId: Long): Completable
    fun clear(): Completable
    fun getOffersWithState(offers: List<Offer>): Observable<List<Offer>>
    fun getOfferWithState(offer: Offer): Observable<Offer>
}
