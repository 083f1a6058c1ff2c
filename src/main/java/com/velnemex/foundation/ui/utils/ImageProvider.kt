package com.velnemex.foundation.ui.utils

import androidx.annotation.DrawableRes

sealed class ImageProvider {
    data class Local(@DrawableRes val drawable: Int) : ImageProvider()

    /**
     * Null placeholder means no placeholder drawable is supplied.
     */
    data class Remote(
        val imageUrl: String,
        @DrawableRes val placeholder: Int? = null
    ) : ImageProvider()
}
