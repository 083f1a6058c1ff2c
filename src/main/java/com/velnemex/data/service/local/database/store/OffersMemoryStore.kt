/*
 * Keeps the activation state of offers in memory, keyed by offer ID, and adds that state to
 * offers. Every save or clear pushes an (offer ID, TaskState) pair into a replay subject. A scan
 * folds those pairs into one map and drops any ID whose state is Complete. The two readers map
 * each emission of that map onto copies of the offers they were given. clear swaps in a new
 * subject and a new scan.
 */
package com.velnemex.data.service.local.database.store

import com.velnemex.data.model.api.Favorites
import com.velnemex.data.model.api.Offer
import com.velnemex.helper.TaskState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

// We implement a simple removal strategy to store TaskState for offer IDs:
//
// keep "Intermediate" TaskState (Executing, Error)
// remove completed TaskState
// Clearing the memory goes through `initializeMemoryCache`
class OffersMemoryStore : OffersMemoryStoreContract {

    /**
     * Replays only the latest pair to a new subscriber, not the whole history of pairs.
     */
    private lateinit var offerActivationSource: ReplaySubject<Pair<Long, TaskState>>
    /**
     * Emits the empty seed map first, then the updated map after every pair.
     */
    private lateinit var offerActivationState: Observable<HashMap<Long, TaskState>>

    init {
        initializeMemoryCache()
    }

    override fun clear(): Completable =
        Completable.defer {
            // Reassigns both fields, so observables taken from the getters before this call keep
            // following the old subject and see no later saves.
            initializeMemoryCache()
            Completable.complete()
        }

    override fun clearOfferState(offerId: Long): Completable = Completable.defer {
        // A Complete pair removes the offer's entry from the one state stream, for every subscriber.
        offerActivationSource.onNext(offerId to TaskState.Complete)
        Completable.complete()
    }

    override fun saveOfferIsActivating(
        offerId: Long,
        taskState: TaskState
    ) = Completable.defer {
        // Any state other than Complete replaces the offer's previous entry in the map.
        offerActivationSource.onNext(offerId to taskState)
        Completable.complete()
    }

    /**
     * Example: with the map {7 -> Executing} and offers with IDs 7 and 8, offer 7 gets EXECUTING
     * and offer 8 gets null. An offer whose favorites is null keeps null favorites.
     */
    override fun getOffersWithState(offers: List<Offer>): Observable<List<Offer>> =
        offerActivationState.map { offersActivating ->
            offers.map { offer ->
                offer.copy(
                    favorites = offer.favorites?.copy(
                        activationState = offersActivating[offer.id].let { state ->
                            when (state) {
                                is TaskState.Error -> Favorites.ActivationState.ERROR
                                is TaskState.Executing -> Favorites.ActivationState.EXECUTING
                                else -> null
                            }
                        }
                    )
                )
            }
        }

    /**
     * Uses the same mapping for a single offer, and emits again whenever any offer's state
     * changes, not only this offer's.
     */
    override fun getOfferWithState(offer: Offer): Observable<Offer> =
        offerActivationState.map { offersActivating ->
            offer.copy(
                favorites = offer.favorites?.copy(
                    activationState = offersActivating[offer.id].let { state ->
                        when (state) {
                            is TaskState.Error -> Favorites.ActivationState.ERROR
                            is TaskState.Executing -> Favorites.ActivationState.EXECUTING
                            else -> null
                        }
                    }
                )
            )
        }

    private fun initializeMemoryCache() {
        offerActivationSource = ReplaySubject.createWithSize(1)
        offerActivationState = offerActivationSource.scan(
            hashMapOf(),
            { previousState, state ->
                if (state.second is TaskState.Complete) {
                    // Complete status: we remove the state
                    previousState.remove(state.first)
                } else {
                    previousState[state.first] = state.second
                }.let {
                    // The if and else branches yield different types, so let returns the map
                    // itself as the accumulator in both cases.
                    previousState
                }
            }
        )
    }
}
