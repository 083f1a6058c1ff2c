/*
 * Sealed base for reports about an origin; subclasses supply their choices.
 */
package com.velnemex.data.model.api

sealed class Report(
    val key: String,
    val originType: OriginType,
    val originId: Long,
) {
    abstract val choices: List<ReportChoice>
}
