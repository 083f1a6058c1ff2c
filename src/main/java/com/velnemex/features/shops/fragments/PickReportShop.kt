/*
 * Opens ShopPickerActivity for the report's origin id through RxActivityResult and suspends until
 * the first result arrives. Because of firstOrError, the call fails instead of hanging if the
 * stream ends without a result.
 */
package com.velnemex.features.shops.fragments

import androidx.fragment.app.FragmentActivity

import com.velnemex.data.model.api.Report
import com.velnemex.features.shops.activity.ShopPickerActivity

import kotlinx.coroutines.rx2.await

import rx_activity_result2.RxActivityResult

internal suspend fun ShopsFragment.pickReportShop(report: Report): rx_activity_result2.Result<FragmentActivity> {
    return RxActivityResult.on(requireActivity())
        .startIntent(ShopPickerActivity.newIntent(requireActivity(), report.originId))
        .firstOrError()
        .await()
}
