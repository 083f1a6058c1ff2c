/*
 * Describes one promo card by id, image and optional deeplink.
 */
package com.velnemex.sparrow.views.selfPromo

import com.velnemex.foundation.ui.utils.ImageProvider

data class SelfPromoCardUIItem(
	val nodeId: Long,
	val imageProvider: ImageProvider,
	val deeplinkUrl: String? = null
)
