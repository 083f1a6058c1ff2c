/*
 * Exposes the gamification store as a function; each call reads it again from the application
 * store singleton.
 */
package com.velnemex.nisxp.node

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.GamificationStore

internal object GamificationStoreProvider : () -> GamificationStore {
    override fun invoke(): GamificationStore = ApplicationStore.getInstance().gamificationStore
}
