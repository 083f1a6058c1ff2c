/*
 * Base for numeric A/B tests: values come from storage with 0 as fallback, are re-read on every
 * refresh, and are tracked as decimal text, e.g. 3 becomes "3".
 */
package com.velnemex.data.repository

import com.velnemex.data.service.firebase.ABTestingNumberKeys
import io.reactivex.Observable

abstract class BaseABTestNumberRepository : BaseABTestRepository<ABTestingNumberKeys>() {

    override fun getAbTestTrackingValue(): String = getValue().toString()

    protected open fun getValue(): Long =
        abTestingStorage.getLong(getAbTestKey(), 0L)

    protected open fun getValueObservable(): Observable<Long> =
        abTestingStorage.refreshed
            .map {
                getValue()
            }
}
