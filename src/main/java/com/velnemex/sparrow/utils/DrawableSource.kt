/*
 * Wraps either a ready drawable or a drawable resource id; drawable() returns the drawable,
 * loading the resource through AppCompatResources.
 */
package com.velnemex.sparrow.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

sealed interface DrawableSource {
    data class Drawable(val value: android.graphics.drawable.Drawable) : DrawableSource
    data class Res(@DrawableRes val value: Int) : DrawableSource

    /**
     * If AppCompatResources returns null, the !! throws.
     */
    fun drawable(context: Context) = when (this) {
        is Drawable -> value
        is Res -> AppCompatResources.getDrawable(context, value)!!
    }
}
