/*
 * RxWorker that refreshes the offers list from the server in the background and records each run
 * in a stored history of at most ten entries. Each entry holds the run's start date, its duration,
 * and any stack trace. Failures are logged, sent to Crashlytics and turned into a retry. The
 * refresh is skipped entirely when the last session is 30 or more days old.
 */
package com.velnemex.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.offers.BackgroundFetchRefreshOffersResult
import com.velnemex.core.models.entities.offers.BackgroundFetchResult
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.diffInDays
import com.velnemex.helpers.PropertiesFactoryHelper
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.PrintWriter
import java.io.StringWriter

class OffersRefreshWorker(appContext: Context, workerParams: WorkerParameters)
    : RxWorker(appContext, workerParams) {
    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun createWork(): Single<Result> {
        // Holds the start time; the duration starts at -1 and is filled in by doAfterTerminate.
        val backgroundFetchRefreshOffersResult = BackgroundFetchRefreshOffersResult(PropertiesFactoryHelper.getCurrentDate().time, -1, null)

        // defer sets the background-fetch flag and reads the install key only when the chain is
        // subscribed, not when createWork assembles it.
        val refreshOffers = Completable.defer({
            VelnemexRestClient.setBackgroundFetch(true)
            // Without an install key, the chain errors and ends up in the retry path below.
            ApplicationStore.getInstance().installStore.installKey?.let {
                ApplicationManager.getInstance().offersManager.refreshOffersListFromServer(true)
            } ?: Completable.error(Throwable("No install key yet for background fetch of offers"))
        }).doFinally {
            VelnemexRestClient.setBackgroundFetch(false)
        }.andThen(Single.fromCallable({ Result.success() }))
                .onErrorReturn { error ->
                    val sw = StringWriter()
                    val pw = PrintWriter(sw)
                    error.printStackTrace(pw)
                    backgroundFetchRefreshOffersResult.stacktrace = sw.toString()
                    error.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(error)
                    ListenableWorker.Result.retry()
                }.doAfterTerminate {
                    backgroundFetchRefreshOffersResult.duration = PropertiesFactoryHelper.getCurrentDate().time - backgroundFetchRefreshOffersResult.date
                    val dataStore = ApplicationStore.getInstance().dataStore

                    val backgroundFetchResult = BackgroundFetchResult().apply {
                        // The last 9 stored entries plus the current one cap the history at 10.
                        addAll(dataStore.backgroundFetchRefreshOffersResult.get().takeLast(9))
                        add(backgroundFetchRefreshOffersResult)
                    }

                    dataStore.backgroundFetchRefreshOffersResult.set(backgroundFetchResult)
                }

        // Starts on the io scheduler so the store reads in flatMap stay off the main thread.
        return Single.fromCallable { }.subscribeOn(Schedulers.io())
                .flatMap {
                    var workToDo = refreshOffers
                    val lastSessionDate = ApplicationStore.getInstance().dataStore.lastSessionDate.get().get()
                    lastSessionDate?.let {
                        val now = PropertiesFactoryHelper.getCurrentDate()
                        // The refresh chain is replaced by an immediate success, so no network
                        // call is made and no history entry is written. A missing session date
                        // lets the refresh run.
                        if (it.diffInDays(now) >= 30) workToDo = Single.just(ListenableWorker.Result.success())
                    }
                    workToDo
                }
    }
}
