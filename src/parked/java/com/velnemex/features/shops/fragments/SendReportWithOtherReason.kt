package com.velnemex.features.shops.fragments

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.reports.Report
import com.velnemex.core.models.entities.reports.ReportChoice
import com.velnemex.core.models.entities.reports.ReportPost

import io.reactivex.Completable

private suspend fun sendReportWithOtherReason(report: Report, reportChoice: ReportChoice): Completable {
    val post = ReportPost(report, reportChoice)
    // The Completable from sendReport is returned as is; this function neither subscribes to nor
    // awaits it.
    return ApplicationManager.getInstance().reportManager.sendReport(post)
}
