/*
 * Keeps one ApplicationStore for the life of the process, created when its companion is
 * initialised. Every store property except userStore is a getter that asks di.ApplicationStore
 * again on each read. Nothing is cached here, so a caller gets whatever object that holder has at
 * that moment. userStore instead comes lazily from Koin. The last three properties are the same
 * DataStore seen through narrower contracts.
 */
package com.velnemex.core.stores

import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.DebugStoreContract
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.InstallStore
import com.velnemex.data.service.local.database.store.LocationStoreContract
import com.velnemex.data.service.local.database.store.NodeFeaturingStateStore
import com.velnemex.data.service.local.database.store.OffersStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.data.service.local.database.store.UserStoreContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.velnemex.di.ApplicationStore as CurrentApplicationStore

/**
 * The older screens' way to the stores: one instance, reached with getInstance(). It hands out the
 * stores the current app holds (di.ApplicationStore and Koin), so both generations read and write
 * the same data and hear the same refresh events.
 */
class ApplicationStore private constructor() : KoinComponent {
    val dataStore: DataStore get() = CurrentApplicationStore.dataStore
    val installStore: InstallStore get() = CurrentApplicationStore.installStore
    val offerStore: OffersStore get() = CurrentApplicationStore.offerStore
    val nodeFeaturingStateStore: NodeFeaturingStateStore get() = CurrentApplicationStore.nodeFeaturingStateStore
    val subjectBindingStore: SubjectBindingStoreImpl get() = CurrentApplicationStore.subjectBindingStore
    val gamificationStore: GamificationStore get() = CurrentApplicationStore.gamificationStore
    /**
     * Resolved from Koin on first access and kept after that, so Koin must be started before
     * anything reads it.
     */
    val userStore: UserStoreContract by inject()
    /**
     * DataStore implements this contract and the next two, so all three views read and write the
     * same underlying store.
     */
    val dataPersistenceStore: DataPersistenceStoreContract get() = dataStore
    val locationStore: LocationStoreContract get() = dataStore
    val debugStore: DebugStoreContract get() = dataStore

    companion object {
        /**
         * Constructing it resolves nothing from Koin, so the instance can exist before Koin
         * starts.
         */
        private val instance = ApplicationStore()

        @JvmStatic
        fun getInstance(): ApplicationStore = instance
    }
}
