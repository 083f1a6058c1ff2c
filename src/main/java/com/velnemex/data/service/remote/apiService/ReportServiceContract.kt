/*
 * Declares report submission as a Completable with no result value.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.ReportPost
import io.reactivex.Completable

interface ReportServiceContract {
    fun sendReport(report: ReportPost): Completable
}
