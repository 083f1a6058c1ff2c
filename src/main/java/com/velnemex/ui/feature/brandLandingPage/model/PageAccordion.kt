/*
 * Holds one accordion entry for the brand landing page; hyperlink pairs a string with a click
 * action, and entries start closed.
 */
package com.velnemex.ui.feature.brandLandingPage.model

import com.velnemex.sparrow.views.ImageVideoView

data class PageAccordion(
    val title: String,
    val either: ImageVideoView.Either,
    val description: String?,
    val hyperlink: Pair<String, () -> Unit>?=null,
    val isOpen: Boolean = false
)
