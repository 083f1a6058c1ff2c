/*
 * Registers or refreshes this app install with the backend and keeps the returned key in local
 * storage. saveInstall reads the stored key on the io scheduler and builds a fresh snapshot. With
 * no key it creates a new install; otherwise it updates the existing one only if the snapshot
 * differs from the last saved one. The local store is written only after the remote call succeeds,
 * so a failed request leaves the old key and snapshot in place and the next saveInstall tries
 * again.
 */
package com.velnemex.data.manager

import android.util.Log
import com.velnemex.data.model.api.Install
import com.velnemex.data.service.local.database.store.InstallStore
import com.velnemex.data.service.remote.apiService.InstallServiceContract
import com.velnemex.di.ApplicationStore
import com.velnemex.extension.TAG
import com.velnemex.helper.SchedulerProviderContract
import io.reactivex.Single

/**
 * The store defaults to the application-wide instance; the generator, scheduler provider and
 * service must be passed in.
 */
class InstallManager(private val installStore: InstallStore = ApplicationStore.installStore,
                     private val installGenerator: InstallGeneratorContract,
                     private val schedulerProvider: SchedulerProviderContract,
                     private val installService: InstallServiceContract) : InstallManagerContract {

    override fun getInstallKey(): String = installStore.getInstallKey()

    // An empty stored key means no install has been registered yet
    override fun saveInstall(): Single<String> = Single.fromCallable { getInstallKey() }
        .subscribeOn(schedulerProvider.io())
        .flatMap { installKey ->
            val currentInstall = installGenerator.generateCurrentInstall()
            if (installKey.isNotEmpty()) {
                updateIfChanged(installKey, currentInstall)
            } else {
                createNewInstall(currentInstall)
            }
        }


    private fun updateIfChanged(installKey: String, currentInstall: Install): Single<String> = Single.defer {
        // Compares against the snapshot stored on the last successful save using Install's equals.
        // A match skips the network call and emits the stored key unchanged.
        if (currentInstall == installStore.getLastSavedInstall()) {
            Single.just(installKey)
        } else {
            installService.update(currentInstall, installKey)
                    .doOnComplete {
                        installStore.saveInstall(currentInstall, installKey)
                        Log.d(this.TAG, "install updated")
                    }
                    .andThen(Single.just(installKey))
        }
    }

    private fun createNewInstall(currentInstall: Install): Single<String> = installService.create(currentInstall)
            .map { (installKey) ->
                installStore.saveInstall(currentInstall, installKey)
                Log.d(this.TAG, "install created with install key: $installKey")
                installKey
            }
}
