/*
 * Resolves a ColorSource to a packed colour and applies it as a text colour, an image or drawable
 * filter, a button icon tint or a button background tint.
 */
@file:JvmName("ColorSourceKt")

package com.velnemex.sparrow.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.button.MaterialButton

@ColorInt
fun ColorSource.toColor(context: Context): Int {
    // Hex strings go through Color.parseColor, which throws IllegalArgumentException on an unknown
    // format; resource ids are resolved with the context's theme.
    return when (this) {
        is ColorSource.Hex -> Color.parseColor(value)
        is ColorSource.Res -> context.getColor(value)
        is ColorSource.Int -> value
    }
}

fun TextView.applyTextColor(colorSource: ColorSource) {
    val context = this.context
    setTextColor(colorSource.toColor(context))
}

fun ImageView.applyImageTint(colorSource: ColorSource) {
    val context = this.context
    // SRC_IN paints the colour only where the image has pixels, keeping the image's alpha shape.
    setColorFilter(colorSource.toColor(context), PorterDuff.Mode.SRC_IN)
}

fun MaterialButton.applyIconTint(colorSource: ColorSource) {
    val context = this.context
    iconTint = ColorStateList.valueOf(colorSource.toColor(context))
}

fun MaterialButton.applyBackgroundTint(colorSource: ColorSource) {
    val context = this.context
    backgroundTintList = ColorStateList.valueOf(colorSource.toColor(context))
}

/**
 * A drawable has no context, so the caller supplies one to resolve resource colours.
 */
fun Drawable.applyImageTint(colorSource: ColorSource, context: Context) {
    setColorFilter(colorSource.toColor(context), PorterDuff.Mode.SRC_IN)
}
