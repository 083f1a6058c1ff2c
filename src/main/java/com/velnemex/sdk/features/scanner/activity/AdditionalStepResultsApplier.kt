/*
 * Mapping step that hands the user's additional-step results to the presenter, which merges them
 * into the coupon builder captured at construction; the builder the presenter returns is emitted.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.submission.AdditionalStepResult

internal class AdditionalStepResultsApplier(
    private val activity: MultiScanActivity,
    private val couponBuilder: CouponBuilder
) :
    (List<AdditionalStepResult>) -> CouponBuilder {
    override fun invoke(additionalStepResults: List<AdditionalStepResult>): CouponBuilder {
        return activity.presenter.addAdditionalStepsResultToCouponBuilder(
            additionalStepResults,
            couponBuilder
        )
    }
}
