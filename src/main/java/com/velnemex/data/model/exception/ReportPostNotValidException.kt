package com.velnemex.data.model.exception

import com.velnemex.data.model.api.ReportPost

/**
 * ReportPostNotValidException :            To be thrown when a report post is not valid.
 */

class ReportPostNotValidException(private val report: ReportPost) : Exception() {
    /**
     * The message is report.toString(), so its format follows ReportPost.
     */
    override val message: String
        get() = report.toString()
}
