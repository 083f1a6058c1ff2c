/*
 * Runs the additional steps for one coupon as a Single. It shows an alert titled with the offer
 * title, or an empty title when that is null. It then runs the steps through
 * AdditionalStepsManager and merges their results back with AdditionalStepResultsApplier.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep

import io.reactivex.Single
import io.reactivex.SingleSource

internal class AdditionalStepsFlow(
    private val activity: MultiScanActivity,
    private val couponBuilder: CouponBuilder
) : (List<ShmAdditionalStep>) -> SingleSource<out CouponBuilder> {
    override fun invoke(additionalSteps: List<ShmAdditionalStep>): SingleSource<out CouponBuilder> {
        if (additionalSteps.isNotEmpty()) {
            return activity.showAdditionalStepsAlert(couponBuilder.offer.title.orEmpty(), additionalSteps)
                .flatMap(AdditionalStepsManager(activity, additionalSteps, couponBuilder))
                .map(AdditionalStepResultsApplier(activity, couponBuilder))
        }
        // With no steps, the builder is emitted unchanged and no alert is shown.
        return Single.just(couponBuilder)
    }
}
