/*
 * Refreshes the offers list as a WorkManager job and keeps a rolling record of each attempt.
 * createWork reads the last session date on the io scheduler. For a recent user it runs a deferred
 * chain that sets a global background-fetch flag, refreshes only when an install key exists, then
 * clears the flag. Failures go to Crashlytics and become a retry.
 */
package com.velnemex.data.manager

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.data.middleware.VelnemexRestClient
import com.velnemex.core.models.entities.offers.BackgroundFetchRefreshOffersResult
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.diffInDays
import com.velnemex.helper.PropertiesFactoryHelper
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OffersRefreshWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams), KoinComponent {
    private val dataStore: DataStore by inject()
    private val offersManager: OffersManagerContract by inject()
    override fun createWork(): Single<Result> {
        // The start time is taken when the work is created, and the duration is later measured
        // against it.
        val backgroundFetchRefreshOffersResult = BackgroundFetchRefreshOffersResult(PropertiesFactoryHelper.getCurrentDate().time, -1, null)
        // Deferred so the flag is set and the install key is read only when the chain is
        // subscribed, not when createWork builds it.
        val offersListRequest = Completable.defer {
            VelnemexRestClient.isBackgroundFetch = true
            (ApplicationStore.installStore.installKey?.let {
                offersManager.refreshOffersListFromServer(true)
            } ?: Completable.error(Throwable("No install key yet for background fetch of offers")))
        }.doFinally {
            // Runs on success, error or disposal, so the flag cannot stay set after this job.
            VelnemexRestClient.isBackgroundFetch = false
        }
        val refreshOffersFlow = offersListRequest.andThen(Single.fromCallable {
            Result.success()
        }).onErrorReturn {
            val sw = StringWriter()
            it.printStackTrace(PrintWriter(sw))
            backgroundFetchRefreshOffersResult.stacktrace = sw.toString()
            it.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(it)
            // Every error, including a missing install key, asks WorkManager to retry rather than
            // fail.
            Result.retry()
        }.doAfterTerminate {
            backgroundFetchRefreshOffersResult.duration = PropertiesFactoryHelper.getCurrentDate().time - backgroundFetchRefreshOffersResult.date
            // Keeps the last 9 stored results plus this one, so at most 10 remain; for example, 12
            // stored become 10. Only attempts that ran the refresh are recorded.
            dataStore.backgroundFetchRefreshOffersResult.get().takeLast(9).toMutableList().apply {
                add(backgroundFetchRefreshOffersResult)
            }.let {
                dataStore.backgroundFetchRefreshOffersResult.set(it)
            }
        }
        return Single.fromCallable { Unit }
            .subscribeOn(Schedulers.io())
            .flatMap {
                // skip the refresh if the user's last session was 30 days ago or more
                val lastSessionDate = dataStore.lastSessionDate.get().get()
                if (lastSessionDate != null &&
                    lastSessionDate.diffInDays(PropertiesFactoryHelper.getCurrentDate()) >= 30) {
                    Single.just(Result.success())
                } else {
                    refreshOffersFlow
                }
            }
    }

    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }
}
