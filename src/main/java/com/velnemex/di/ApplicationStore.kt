/*
 * Holds one shared set of local stores for the whole process. They are created when the object is
 * first used and can be rebuilt on demand. The data store is injected lazily from Koin, while the
 * other five are plain instances that are replaced together.
 */
package com.velnemex.di

import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.InstallStore
import com.velnemex.data.service.local.database.store.NodeFeaturingStateStore
import com.velnemex.data.service.local.database.store.OffersStore
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ApplicationStore : KoinComponent {
    /**
     * Resolved on first read. Init builds GamificationStore from this value, so Koin must be
     * started before this object is first touched.
     */
    val dataStore: DataStore by inject()

    /**
     * Only initializeStore assigns these private setters, and init runs it before any outside
     * read.
     */
    lateinit var installStore: InstallStore
        private set

    lateinit var offerStore: OffersStore
        private set

    lateinit var nodeFeaturingStateStore: NodeFeaturingStateStore
        private set

    lateinit var subjectBindingStore: SubjectBindingStoreImpl
        private set

    lateinit var gamificationStore: GamificationStore
        private set

    private fun initializeStore() {
        installStore = InstallStore()
        offerStore = OffersStore()
        nodeFeaturingStateStore = NodeFeaturingStateStore()
        subjectBindingStore = SubjectBindingStoreImpl(CoroutineScope(Dispatchers.Default))
        gamificationStore = GamificationStore(dataStore)
    }

    /**
     * Swaps in new instances of all five stores. Callers that kept references to the old ones
     * still hold the old objects.
     */
    fun resetStore() {
        initializeStore()
    }

    init {
        initializeStore()
    }
}
