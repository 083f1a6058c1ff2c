/*
 * Holds one text style's display name, style resource, size and weight label.
 */
package com.velnemex.sparrow.showcase.typography

import androidx.annotation.StyleRes

data class TypographyDescription(
    val name: String,
    @StyleRes val style: Int,
    val size: Float,
    val weight: String
)
