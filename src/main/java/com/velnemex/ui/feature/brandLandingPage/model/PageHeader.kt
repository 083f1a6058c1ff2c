/*
 * Header data: headerLogo holds two optional strings, and isShareable has no default, so callers
 * must set it.
 */
package com.velnemex.ui.feature.brandLandingPage.model

data class PageHeader(
    val headerLogo: Pair<String?, String?>,
    val isShareable: Boolean
)
