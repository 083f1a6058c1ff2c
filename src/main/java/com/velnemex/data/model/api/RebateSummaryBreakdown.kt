/*
 * Serializable three-part text whose summary joins the present parts; missing parts add nothing.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class RebateSummaryBreakdown(
    val before: String? = null,
    val highlight: String? = null,
    val after: String? = null
) {
    val summary: String
        get() {
            // Before and highlight get trailing spaces: before "a", highlight null, after "b"
            // gives "a b".
            val beforePart = before?.let { "$it " }.orEmpty()
            val highlightPart = highlight?.let { "$it " }.orEmpty()
            val afterPart = after.orEmpty()
            return beforePart + highlightPart + afterPart
        }
}
