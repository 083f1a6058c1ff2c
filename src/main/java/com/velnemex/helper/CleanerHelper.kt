/*
 * Resets local app data when the installed build's cache marker changes, or when offers have gone
 * stale. cleanAppIfNecessary is the only entry point. It first wipes the session for a logged-in
 * user with profile info set. It then compares the stored marker with
 * PropertiesFactoryHelper.sLastVersionMustCleanCache and picks either a full clean or an
 * offers-only clean and refresh. It finishes by saving the current marker, so a later call skips
 * the full clean until that constant changes.
 */
package com.velnemex.helper

import android.content.Context
import android.util.Log
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.UserStateChangedContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.diffInDays
import org.koin.java.KoinJavaComponent
import java.io.File

class CleanerHelper(
    private val context: Context,
    private val dataStore: DataStore,
    private val offersManager: OffersManagerContract,
    private val cashbackBoostRepository: CashbackBoostRepositoryContract,
    private val submissionRepository: SubmissionRepositoryContract
) {
    private fun getParentDir(): String =
        context.applicationInfo.dataDir

    /**
     * The version check comes before the date check, so a marker change wins and at most one of
     * cleanApp and cleanOffersAndRefresh runs per call; the session wipe above is independent of
     * both.
     */
    fun cleanAppIfNecessary() {
        if (dataStore.isUserLoggedIn && dataStore.profileInfo.isSet)
            cleanSession()

        val lastVersionCleanedCacheValue: String = dataStore.lastVersionCleanedCache.get()
        val versionHasBeenUpdated = (PropertiesFactoryHelper.sLastVersionMustCleanCache != lastVersionCleanedCacheValue)
        val offersLastRefreshDate = ApplicationStore.offerStore.offersLastRefreshDate.get().get()

        when {
            versionHasBeenUpdated -> cleanApp()

            // A null refresh date skips this branch, so offers with no recorded refresh are never
            // aged out here; with a date, a diffInDays result of 30 or more triggers the refresh
            // and 29 only logs.
            offersLastRefreshDate != null
                    && offersLastRefreshDate.diffInDays(PropertiesFactoryHelper.getCurrentDate()) >= 30 -> cleanOffersAndRefresh()

            else -> Log.d(TAG, "app don't need to be cleaned")
        }
        // The marker is saved even when nothing was cleaned, so it always ends equal to the
        // current constant and the next call goes straight to the date check.
        dataStore.lastVersionCleanedCache.set(PropertiesFactoryHelper.sLastVersionMustCleanCache)
    }

    /**
     * The LoggedOut notification is sent only after preferences, offer and node-featuring tables
     * and cashback campaigns are cleared.
     */
    private fun cleanSession() {
        dataStore.removeSession()
        dataStore.clearPreferences()

        ApplicationStore.offerStore.clearAllDb()
        ApplicationStore.nodeFeaturingStateStore.clearAllDb()
        cashbackBoostRepository.deleteAllCashbackBoostCampaign()

        submissionRepository.notifyUserStateChanged(UserStateChangedContract.UserState.LoggedOut)
    }

    /**
     * Offers are invalidated before the server refresh is requested; the refresh is subscribed
     * with an empty success handler, and errors are only printed.
     */
    private fun cleanOffersAndRefresh() {
        ApplicationStore.offerStore.clearAllDb()
        KoinJavaComponent.get<CashbackBoostRepositoryContract>(CashbackBoostRepositoryContract::class.java).deleteAllCashbackBoostCampaign()
        offersManager.invalidate()
        val disposable = offersManager.refreshOffersListFromServer(false).subscribe({
            // Success
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Unlike cleanSession, this keeps the session and sends no user-state notification; the cache
     * directory under dataDir is removed itself, not just emptied.
     */
    private fun cleanApp() {
        // Erase cache folder
        val fileOrDirectory = File(getParentDir(), "cache")
        deleteFilesRecursively(fileOrDirectory)

        dataStore.clearPreferences()
        ApplicationStore.offerStore.clearAllDb()
        KoinJavaComponent.get<CashbackBoostRepositoryContract>(CashbackBoostRepositoryContract::class.java).deleteAllCashbackBoostCampaign()
        Log.d(TAG, "app is cleaned")
    }

    /**
     * Children are deleted before their parent because File.delete does not remove a non-empty
     * directory; listFiles can return null, handled by orEmpty, and delete results are ignored.
     */
    private fun deleteFilesRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory)
            for (child in fileOrDirectory.listFiles().orEmpty())
                deleteFilesRecursively(child)

        fileOrDirectory.delete()
    }

    companion object {
        val TAG = "CleanerHelper"
    }
}
