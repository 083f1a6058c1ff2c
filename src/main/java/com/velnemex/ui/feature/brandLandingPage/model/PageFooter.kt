/*
 * Footer data: a button with its deeplink, optional promo and description texts, hidden by
 * default.
 */
package com.velnemex.ui.feature.brandLandingPage.model

data class PageFooter(
    val buttonText: String,
    val buttonDeeplink: String,
    val promoText: String?,
    val descriptionText: String?,
    val isShowing: Boolean = false
)
