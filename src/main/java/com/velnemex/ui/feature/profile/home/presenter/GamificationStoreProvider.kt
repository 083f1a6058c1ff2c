/*
 * Supplies the gamification store held by ApplicationStore, reading it anew on every call.
 */
package com.velnemex.ui.feature.profile.home.presenter

import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.di.ApplicationStore

internal object GamificationStoreProvider : Function0<GamificationStore> {

    override fun invoke(): GamificationStore = ApplicationStore.gamificationStore
}
