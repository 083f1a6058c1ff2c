/*
 * A function-object supplier for the gamification store; every invoke reads the current
 * ApplicationStore value, and nothing is cached.
 */
package com.velnemex.ui.feature.node.presenter

import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.di.ApplicationStore

/**
 * Provides [ApplicationStore.gamificationStore] as a () -> GamificationStore.
 */
internal object GamificationStoreProvider : () -> GamificationStore {
    override fun invoke(): GamificationStore = ApplicationStore.gamificationStore
}
