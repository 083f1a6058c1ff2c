/*
 * Holds the sticky footer's texts, deeplink and a visibility flag that defaults to hidden.
 */
package com.velnemex.nisxp.brand_page.data

data class PageFooter(
    val buttonText: String,
    val buttonDeeplink: String,
    val promoText: String?,
    val descriptionText: String?,
    val isShowing: Boolean = false
)
