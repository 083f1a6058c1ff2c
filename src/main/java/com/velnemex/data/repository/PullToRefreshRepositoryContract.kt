/*
 * Exposes one Completable that signals a pull-to-refresh action.
 */
package com.velnemex.data.repository

import io.reactivex.Completable

interface PullToRefreshRepositoryContract {
    fun notifyPullToRefresh(): Completable
}
