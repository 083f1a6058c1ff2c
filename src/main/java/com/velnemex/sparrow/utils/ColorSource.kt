/*
 * Describes a colour as a resource id, a packed colour int or a hex string, to be resolved later
 * with a context.
 */
package com.velnemex.sparrow.utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed interface ColorSource {
    data class Res(@ColorRes val value: kotlin.Int) : ColorSource
    data class Int(@ColorInt val value: kotlin.Int) : ColorSource
    data class Hex(val value: String) : ColorSource
}
