/*
 * Holds optional colors for the parts of the notched bullet list; every field defaults to null, so
 * a caller can pass only some of them.
 */
package com.velnemex.sparrow.views

import com.velnemex.sparrow.utils.ColorSource

data class NotchedBulletTextViewAppearanceData(
    val dividerLineColor: ColorSource? = null,
    val gradientEndColor: ColorSource? = null,
    val gradientStartColor: ColorSource? = null,
    val itemNumberBackgroundColor: ColorSource? = null,
    val itemNumberColor: ColorSource? = null,
    val itemTextColor: ColorSource? = null,
    val notchColor: ColorSource? = null,
    val titleTextColor: ColorSource? = null
)
