/*
 * Sends a report by delegating to the report router; the Completable signals only success or
 * failure.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.ReportPost
import com.velnemex.data.service.remote.router.ReportRouter

class ReportService(
    private val reportRouter: ReportRouter
) : ReportServiceContract {

    override fun sendReport(report: ReportPost) = reportRouter.postReports(report)
}
