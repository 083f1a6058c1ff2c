/*
 * Declares sending one report, completing with no value on success.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.reports.ReportPost

import io.reactivex.Completable

interface ReportServiceInterface {
    fun sendReport(report: ReportPost): Completable
}
