/*
 * Base for A/B tests with a boolean flag. It reads the flag from abTestingStorage under the
 * subclass's key, reports it as "true" or "false" for tracking, and re-reads it on each refreshed
 * emission.
 */
package com.velnemex.data.repository

import com.velnemex.data.service.firebase.ABTestingBoolKeys
import io.reactivex.Observable

abstract class BaseABTestBoolRepository : BaseABTestRepository<ABTestingBoolKeys>() {

    override fun getAbTestTrackingValue(): String = getValue().toString()

    protected open fun getValue(): Boolean {
        return abTestingStorage.getBoolean(this.getAbTestKey())
    }

    protected open fun getValueObservable(): Observable<Boolean> {
        return abTestingStorage.refreshed.map { getValue() }
    }
}
