/*
 * Routes a report choice: a SHOP type goes to the shop-picking flow, and every other type goes to
 * the other-reason flow.
 */
package com.velnemex.features.shops.fragments

import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.ReportedType

internal suspend fun ShopsFragment.dispatchReportChoice(reportChoice: ReportChoice, report: OfferShopsReport) {
    if (reportChoice.reportedType == ReportedType.SHOP) handleReportWithShop(
        report,
        reportChoice
    ) else handleReportWithOtherReason(report, reportChoice)
}
