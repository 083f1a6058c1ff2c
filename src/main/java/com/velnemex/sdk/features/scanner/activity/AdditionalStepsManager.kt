/*
 * Connects the alert's outcome to the presenter, which runs the specific additional steps for the
 * offer and yields their results as a Single.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.core.model.submission.AdditionalStepResult

import io.reactivex.SingleSource

internal class AdditionalStepsManager(
    private val activity: MultiScanActivity,
    private val list: List<ShmAdditionalStep>,
    private val couponBuilder: CouponBuilder
) : (List<ShmAdditionalStep>) -> SingleSource<out List<AdditionalStepResult>?> {
    /**
     * The presenter gets the constructor's step list, the offer identifier and the builder's
     * current product count; for example, three scanned products pass 3.
     */
    override fun invoke(shmAdditionalSteps: List<ShmAdditionalStep>): SingleSource<out List<AdditionalStepResult>?> {
        return activity.presenter.manageSpecificAdditionalSteps(
            activity,
            list,
            couponBuilder.offer.identifier,
            couponBuilder.products.size
        )
    }
}
