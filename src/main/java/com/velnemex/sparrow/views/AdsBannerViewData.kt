/*
 * Carries an ad banner's background image source, deeplink and tap callback.
 */
package com.velnemex.sparrow.views

data class AdsBannerViewData(
    val backgroundImage: String,
    val deeplink: String,
    val touchUp: () -> Unit,
)
