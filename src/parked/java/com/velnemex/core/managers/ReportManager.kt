/*
 * Sends a report through the service only if it is valid; an invalid report fails with
 * ReportPostNotValidException.
 */
package com.velnemex.core.managers

import com.velnemex.core.errors.ReportPostNotValidException
import com.velnemex.core.models.entities.reports.ReportPost
import com.velnemex.core.services.ReportService
import com.velnemex.core.services.ReportServiceInterface
import com.velnemex.core.stores.ApplicationStore

import io.reactivex.Completable

class ReportManager(
    private val reportService: ReportServiceInterface = ReportService(ApplicationStore.getInstance().userStore.accessToken)
) {

    fun sendReport(report: ReportPost): Completable {
        // Defer reads isValid at subscription, not when sendReport is called, so each subscription
        // checks the report's current state.
        return Completable.defer {
            if (report.isValid)
                reportService.sendReport(report)
            else
                Completable.error(ReportPostNotValidException(report))
        }
    }

}
