/*
 * Schedules offer refresh work, either periodic or one-off, and can cancel the periodic job.
 */
package com.velnemex.data.manager

interface BackgroundWorkerManagerContract {

	fun launchPeriodicOfferFetchWorker()

	fun cancelPeriodicOfferFetchWorker()

	fun launchOneTimeOfferFetchWorker()

}
