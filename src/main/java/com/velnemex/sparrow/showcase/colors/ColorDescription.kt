/*
 * Describes one listed color: its label, color resource and printable value.
 */
package com.velnemex.sparrow.showcase.colors

import androidx.annotation.ColorRes

internal data class ColorDescription(
    val name: String,
    @ColorRes val res: Int,
    val formattedValue: String,
)
