/*
 * Base for each report kind, pairing a fixed key and origin with selectable choices.
 */
package com.velnemex.core.models.entities.reports

sealed class Report(val key : String, val originType: OriginType, val originId: Long) {
    abstract fun getChoices(): List<ReportChoice>
}
