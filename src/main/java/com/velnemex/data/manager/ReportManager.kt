/*
 * Sends a report through the injected report service after checking it locally.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.ReportPost
import com.velnemex.data.model.exception.ReportPostNotValidException
import com.velnemex.data.service.remote.apiService.ReportServiceContract
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReportManager: KoinComponent {
    private val reportService: ReportServiceContract by inject()

    fun sendReport(report: ReportPost): Completable {
        // Deferred so isValid runs at subscription time; an invalid report errors with
        // ReportPostNotValidException and never reaches the service.
        return Completable.defer {
            if (report.isValid()) {
                reportService.sendReport(report)
            } else {
                Completable.error(ReportPostNotValidException(report))
            }
        }
    }
}
