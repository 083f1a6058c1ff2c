package com.velnemex.sparrow.atoms

import androidx.annotation.DrawableRes
import com.velnemex.sparrow.utils.StringSource

/**
 * Text, color and optional icon of a button, as EitherConfiguration carries them.
 */
data class ButtonData(
    val text: StringSource,
    val color: Int,
    @DrawableRes val drawable: Int? = null
)
