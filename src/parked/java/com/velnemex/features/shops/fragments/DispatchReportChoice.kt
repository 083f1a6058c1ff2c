package com.velnemex.features.shops.fragments

import com.velnemex.core.models.entities.reports.OfferShopsReport
import com.velnemex.core.models.entities.reports.ReportChoice
import com.velnemex.core.models.entities.reports.ReportedType

/**
 * Only SHOP choices take the shop-picking path; every other reported type goes the other-reason
 * way.
 */
internal suspend fun ShopsFragment.dispatchReportChoice(reportChoice: ReportChoice, report: OfferShopsReport) {
    if (reportChoice.reportedType == ReportedType.SHOP) handleReportWithShop(
        report,
        reportChoice
    ) else handleReportWithOtherReason(report, reportChoice)
}
