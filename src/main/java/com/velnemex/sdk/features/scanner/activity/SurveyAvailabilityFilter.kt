/*
 * Turns the survey availability flag into a step stream. It emits the given step once when the
 * survey is available. Otherwise it completes empty, so the unavailable survey is dropped.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SurveyAvailabilityFilter(private val additionalStep: ShmAdditionalStep) :
    (Boolean) -> ObservableSource<out ShmAdditionalStep> {
    override fun invoke(isSurveyAvailable: Boolean): ObservableSource<out ShmAdditionalStep> {
        if (isSurveyAvailable) {
            return Observable.just(additionalStep)
        }
        //Don't fail the flow when the survey is not available
        return Observable.empty()
    }
}
