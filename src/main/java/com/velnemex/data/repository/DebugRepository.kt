/*
 * Reports whether hidden markets are unlocked by reading the persisted store flag on each call.
 */
package com.velnemex.data.repository

import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract

class DebugRepository(private val dataPersistenceStore: DataPersistenceStoreContract): DebugRepositoryContract {
    override fun isUnlockHiddenMarkets(): Boolean = dataPersistenceStore.isUnlockHiddenMarkets.get()
}
