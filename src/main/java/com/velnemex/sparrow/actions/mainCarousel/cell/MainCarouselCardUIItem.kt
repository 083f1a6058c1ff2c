/*
 * One carousel card: its image, accessibility text and a position-taking tap callback.
 */
package com.velnemex.sparrow.actions.mainCarousel.cell

import com.velnemex.foundation.ui.utils.ImageProvider

data class MainCarouselCardUIItem(
    val imageProvider: ImageProvider,
    val contentDescription: String,
    val onTap: (position: Int) -> Unit
)
