/*
 * Makes an ImageView greyscale or restores colour by replacing its colour filter with a saturation
 * matrix. Also loads a URL with Glide after making the view visible.
 */
package com.velnemex.sparrow.extensions

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.removeSaturation() {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
        setSaturation(0F)
    })
}

fun ImageView.addSaturation() {
    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
        setSaturation(1F)
    })
}

fun ImageView.loadUrl(url: String) {
    visibility = View.VISIBLE
    Glide.with(this).load(url).into(this)
}
