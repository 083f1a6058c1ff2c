/*
 * Contract with two calls that start and cancel an offer fetch worker.
 */
package com.velnemex.core.managers

interface IBackgroundWorkerManager {
    fun launchOfferFetchWorker()
    fun cancelOfferFetchWorker()
}
