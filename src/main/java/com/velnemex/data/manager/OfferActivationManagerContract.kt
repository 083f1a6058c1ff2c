/*
 * Contract for starting an offer activation that reports progress as TaskState.
 */
package com.velnemex.data.manager

import com.velnemex.helper.TaskState
import io.reactivex.Observable

interface OfferActivationManagerContract {
    fun activateOfferTask(offerId: Long): Observable<TaskState>
}
