/*
 * Models each kind of image the view helpers accept as one sealed type: a bitmap, a tintable
 * drawable resource, a Lottie drawable or raw resource, or a URL with placeholder and
 * transformation.
 */
package com.velnemex.sparrow.utils

import android.util.Size
import com.airbnb.lottie.LottieDrawable

sealed interface ImageSource {
    data class Bitmap(val bitmap: android.graphics.Bitmap) : ImageSource
    data class Drawable(val drawableRes: Int, val tint: ColorSource? = null) : ImageSource
    data class Lottie(val drawable: LottieDrawable) : ImageSource
    data class LottieRes(val lottieRes: Int, val size: Size? = null) : ImageSource
    data class Url(
        val url: String,
        val placeholder: PlaceHolderSource? = null,
        val transformation: Transformation = Transformation.None
    ) : ImageSource
}
