/*
 * Schedules and cancels one periodic WorkManager job that runs OffersRefreshWorker under the
 * unique name OFFER_FETCH.
 */
package com.velnemex.core.managers

import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.velnemex.extensions.appContext
import com.velnemex.workers.OffersRefreshWorker
import java.util.concurrent.TimeUnit

class BackgroundWorkerManager : IBackgroundWorkerManager {

    override fun launchOfferFetchWorker() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)

        // The device-idle constraint exists only on API 23 and above, so older devices run the job
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            constraints.setRequiresDeviceIdle(true)

        val offerFetchWorker =
            PeriodicWorkRequest.Builder(OffersRefreshWorker::class.java, 23, TimeUnit.HOURS)
                .setConstraints(constraints.build())
                .build()

        WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork(
                OFFER_FETCH,
                ExistingPeriodicWorkPolicy.KEEP,
                offerFetchWorker
            )
    }

    override fun cancelOfferFetchWorker() {
        // Cancels by the same unique name used when enqueuing.
        WorkManager.getInstance(appContext)
            .cancelUniqueWork(OFFER_FETCH)
    }

    companion object {
        private const val OFFER_FETCH = "OfferFetch"
    }
}
