/*
 * Clips an offer through the remote service and, on success, marks it clipped in the shared offer
 * store, signals a favorites refresh and emits a clip event. The service call is turned into a
 * Result so failure becomes a value, and the result mapper turns an Error back into an
 * OfferActivationException. cachedTask receives the mapper, the request and a callback that saves
 * each TaskState into the memory store.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.exception.OfferActivationException
import com.velnemex.data.repository.cashbackboost.Result
import com.velnemex.data.repository.cashbackboost.VelnemexError
import com.velnemex.data.service.local.database.store.OffersMemoryStoreContract
import com.velnemex.data.service.remote.apiService.OffersServiceContract
import com.velnemex.di.ApplicationStore
import com.velnemex.domain.offer.model.RefreshEvent
import com.velnemex.helper.TaskState
import com.velnemex.helper.cachedTask
import io.reactivex.Completable
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxCompletable

class OfferActivationManager(
    private val memoryStore: OffersMemoryStoreContract,
    private val offersService: OffersServiceContract,
) : OfferActivationManagerContract {
    override fun activateOfferTask(offerId: Long): Observable<TaskState> {
        val updateActivationState: (Result<Long>) -> Completable = { result ->
            when (result) {
                is Result.Success -> {
                    ApplicationStore.offerStore.saveOfferClippedState(offerId, true)
                    ApplicationStore.subjectBindingStore.refreshFavorites.onNext(true)
                    // Fire-and-forget emission of the clip event; failures are only logged
                    rxCompletable {
                        ApplicationStore.subjectBindingStore.emitClipEvent(RefreshEvent.ActivateEvent(result.data))
                    }.subscribe({}, { it.printStackTrace() })
                    // Completes immediately without waiting for the clip event emission above.
                    Completable.complete()
                }

                is Result.Error -> Completable.error(OfferActivationException(offerId))
            }
        }
        return cachedTask(
            updateActivationState,
            {
                // A completed clip yields Success carrying offerId, and any error becomes
                // Error(Failed), so this Single never fails.
                offersService.clipOffer(offerId)
                    .toSingleDefault<Result<Long>>(Result.Success(offerId))
                    .onErrorReturnItem(Result.Error(VelnemexError.Failed))
            },
            { taskState: TaskState -> memoryStore.saveOfferIsActivating(offerId, taskState) },
        )
    }
}
