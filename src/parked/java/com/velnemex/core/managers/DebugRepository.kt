/*
 * Exposes the persisted flag for unlocking hidden markets, re-reading the store on every access.
 */
package com.velnemex.core.managers

import com.velnemex.core.stores.IDataPersistenceStore

class DebugRepository(private val dataPersistenceStore: IDataPersistenceStore) : IDebugRepository {
    override val isUnlockHiddenMarkets: Boolean
        get() = dataPersistenceStore.isUnlockHiddenMarkets.get()
}
