/*
 * Supplies the gamification store as a no-argument function, fetched from ApplicationStore on each
 * call.
 */
package com.velnemex.nisxp.main

import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.GamificationStore

private object GamificationStoreProvider : () -> GamificationStore {
    override fun invoke(): GamificationStore {
        return ApplicationStore.getInstance().gamificationStore
    }
}
