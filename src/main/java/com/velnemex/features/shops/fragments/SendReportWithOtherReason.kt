/*
 * Builds a ReportPost from the report and choice and returns the manager's Completable without
 * subscribing to it. Nothing is sent until the caller awaits or subscribes.
 */
package com.velnemex.features.shops.fragments

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.Report
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.ReportPost

import io.reactivex.Completable

internal suspend fun sendReportWithOtherReason(report: Report, reportChoice: ReportChoice): Completable {
    val post = ReportPost(report, reportChoice)
    return ApplicationManager.getInstance().reportManager.sendReport(post)
}
