/*
 * Describes one accordion row for initAccordions, including its media, an optional hyperlink label
 * with its action, and its initial open state.
 */
package com.velnemex.nisxp.brand_page.data

import com.velnemex.sparrow.views.ImageVideoView

data class PageAccordion(
    val title: String,
    val either: ImageVideoView.Either,
    val description: String?,
    val hyperlink: Pair<String, () -> Unit>? = null,
    val isOpen: Boolean = false // Default is close = false
)
