/*
 * Shared base for A/B test repositories: subclasses supply the key, tracking name and tracking
 * value, while the base reads values through injected storage and reports the test as a user
 * property, driven by the storage's refreshed stream rather than by callers.
 */
package com.velnemex.data.repository

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.service.firebase.ABTestingKeysContract
import com.velnemex.data.service.firebase.ABTestingStorageContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseABTestRepository<KeyType : ABTestingKeysContract> : KoinComponent {

    private val trackingHelper by inject<TrackingHelperContract>()

    /**
     * Read in init, so Koin must already provide this binding when any subclass is created.
     */
    protected val abTestingStorage: ABTestingStorageContract by inject()
    private val compositeDisposable = CompositeDisposable()

    init {
        // The subscription starts one second after construction, and the abstract getters run only
        // in this callback, not during construction.
        abTestingStorage.refreshed
            .delaySubscription(1, TimeUnit.SECONDS)
            .subscribe {
                trackUserProperty()
            }
            .addTo(compositeDisposable)
    }

    protected open fun trackUserProperty() {
        trackingHelper.setUserProperty(UserProperty.ABTest(getAbTestTrackingName(), getAbTestTrackingValue()))
    }

    abstract fun getAbTestKey(): KeyType
    abstract fun getAbTestTrackingName(): String
    abstract fun getAbTestTrackingValue(): String
}
