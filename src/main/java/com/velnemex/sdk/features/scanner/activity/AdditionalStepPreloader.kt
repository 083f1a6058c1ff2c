/*
 * Maps one additional step to a source of the steps that should still be shown. Survey steps are
 * checked through the presenter's preloadSurvey for the offer's numeric id and passed on only when
 * SurveyAvailabilityFilter reports them available. Every other step type is emitted unchanged.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.errors.exceptions.ShmIllegalIdentifierTypeException
import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class AdditionalStepPreloader(
    private val couponBuilder: CouponBuilder,
    private val activity: MultiScanActivity
) : (ShmAdditionalStep) -> ObservableSource<out ShmAdditionalStep?> {
    override fun invoke(additionalStep: ShmAdditionalStep): ObservableSource<out ShmAdditionalStep?> {
        if (additionalStep is ShmAdditionalStep.Survey) {
            return if (couponBuilder.offer.identifier is ShmIdentifier.Id) {
                activity.presenter.preloadSurvey((couponBuilder.offer.identifier as ShmIdentifier.Id).id)
                    .toObservable()
                    .flatMap(SurveyAvailabilityFilter(additionalStep))
            } else {
                // An identifier that is not an Id throws straight out of invoke instead of being
                // returned as an error source.
                throw ShmIllegalIdentifierTypeException(couponBuilder.offer.identifier)
            }
        }
        return Observable.just(additionalStep)
    }
}
