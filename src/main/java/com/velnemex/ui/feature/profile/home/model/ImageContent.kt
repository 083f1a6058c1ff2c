/*
 * Describes an image as either a URL or a local resource id with optional tint, as parcelable
 * sealed variants.
 */
package com.velnemex.ui.feature.profile.home.model

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Deprecated("Use ImageSource instead")
sealed class ImageContent: Parcelable {
    @Parcelize
    data class Url(val imageUrl: String): ImageContent()

    /**
     * The id may be a drawable or a color resource; tint defaults to null.
     */
    @Parcelize
    data class Identifier(
        @DrawableRes @ColorRes val imageId: Int,
        @ColorInt val imageTint: Int? = null
    ): ImageContent()
}
