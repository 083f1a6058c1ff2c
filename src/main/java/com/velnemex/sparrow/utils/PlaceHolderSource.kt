/*
 * Models a placeholder image as a drawable resource with an optional tint, a Lottie raw resource,
 * or a ready LottieDrawable.
 */
package com.velnemex.sparrow.utils

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieDrawable

sealed interface PlaceHolderSource {

    data class Drawable(@DrawableRes val drawableRes: Int, val tint: ColorSource? = null) :
        PlaceHolderSource

    data class LottieRes(@RawRes val lottieRes: Int) : PlaceHolderSource

    data class Lottie(val drawable: LottieDrawable) : PlaceHolderSource
}
