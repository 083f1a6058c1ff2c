/*
 * Predicate that passes a refresh state only if it is not equal to the state captured at
 * construction.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.database.DataRefreshingState

private class RefreshStateDiffers(private val state: DataRefreshingState) : (DataRefreshingState) -> Boolean {

    override fun invoke(intervalState: DataRefreshingState): Boolean {
        return intervalState != state
    }
}
