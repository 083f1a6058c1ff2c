/*
 * Schedules OffersRefreshWorker through WorkManager in two independent ways: a periodic job
 * registered under one unique name, and a one-off run with no name. Cancelling by that name stops
 * only the periodic job and leaves any pending one-off runs queued.
 */
package com.velnemex.data.manager

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class BackgroundWorkerManager(private val context: Context) : BackgroundWorkerManagerContract {

			override fun launchPeriodicOfferFetchWorker() {
				// The periodic run waits until the device is connected, idle and not low on
				// battery, and all three must hold at once.
				val constraints = Constraints.Builder()
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.setRequiresDeviceIdle(true)
					.setRequiresBatteryNotLow(true)
					.build()

				val offerFetchWorkerRequest = PeriodicWorkRequestBuilder<OffersRefreshWorker>(23, TimeUnit.HOURS).setConstraints(constraints).build()
				// KEEP leaves an already scheduled OfferFetch job untouched, so calling this on
				// every start does not restart its 23-hour period.
				WorkManager.getInstance(context).enqueueUniquePeriodicWork(OFFER_FETCH, ExistingPeriodicWorkPolicy.KEEP, offerFetchWorkerRequest)
			}

			override fun cancelPeriodicOfferFetchWorker() {
				WorkManager.getInstance(context).cancelUniqueWork(OFFER_FETCH)
			}

			/**
			 * With no constraints and no unique name, each call adds another run, even if one is
			 * already pending.
			 */
			override fun launchOneTimeOfferFetchWorker() {
				val oneTimeObjectRequest = OneTimeWorkRequestBuilder<OffersRefreshWorker>().build()
				WorkManager.getInstance(context).enqueue(oneTimeObjectRequest)
			}

	companion object {
		private const val OFFER_FETCH = "OfferFetch"
	}

}
