/*
 * Ignores the incoming Long and returns the manager's current refresh state on each call.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.database.DataRefreshingState

private class RefreshStateFromManager(private val offersManager: OffersManager) : (Long) -> DataRefreshingState {
    override operator fun invoke(it: Long): DataRefreshingState = offersManager.offersRefreshingState
}
