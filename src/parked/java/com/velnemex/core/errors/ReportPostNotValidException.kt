/*
 * Exception whose message is simply the toString text of the rejected report.
 */
package com.velnemex.core.errors

import com.velnemex.core.models.entities.reports.ReportPost

class ReportPostNotValidException(private val report: ReportPost) : Exception() {
    override fun getMessage(): String? = report.toString()
}
