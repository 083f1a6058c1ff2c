/*
 * Holds a banner's image source, deeplink and tap callback.
 */
package com.velnemex.sparrow.actions.adsBanner

data class AdsBannerUIItem(
    val backgroundImage: String,
    val deeplink: String,
    val onTap: () -> Unit
)
