/*
 * Base for A/B tests keyed by group: the current variant is read from shared storage, and each
 * refresh emission is mapped to a fresh variant read.
 */
package com.velnemex.data.repository

import com.velnemex.data.service.firebase.ABTestingGroupKeys
import io.reactivex.Observable

abstract class BaseABTestGroupRepository : BaseABTestRepository<ABTestingGroupKeys>() {

    override fun getAbTestTrackingValue(): String = getVariant().value

    protected open fun getVariant(): ABTestingGroupKeys.Group =
        abTestingStorage.getGroup(getAbTestKey())

    protected open fun getVariantObservable(): Observable<ABTestingGroupKeys.Group> =
        abTestingStorage.refreshed
            .map {
                getVariant()
            }
}
