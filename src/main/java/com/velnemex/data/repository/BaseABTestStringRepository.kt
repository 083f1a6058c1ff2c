/*
 * Base for string A/B tests: the value is read from storage with an empty-string fallback, re-read
 * on each refresh emission and tracked as is.
 */
package com.velnemex.data.repository

import com.velnemex.data.service.firebase.ABTestingStringKeys
import io.reactivex.Observable

abstract class BaseABTestStringRepository : BaseABTestRepository<ABTestingStringKeys>() {

    override fun getAbTestTrackingValue(): String = getValue()

    protected open fun getValue(): String =
        abTestingStorage.getString(getAbTestKey(), "")

    protected open fun getValueObservable(): Observable<String> =
        abTestingStorage.refreshed
            .map {
                getValue()
            }
}
