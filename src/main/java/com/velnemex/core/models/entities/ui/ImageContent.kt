/*
 * Describes an image either by remote URL or by drawable resource id with an optional tint, and
 * both cases can be parceled.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

sealed class ImageContent : Parcelable {

    @Parcelize
    data class Url(val imageUrl: String) : ImageContent()

    @Parcelize
    data class Identifier(@DrawableRes val imageId: Int, @ColorInt val imageTint: Int? = null) : ImageContent()
}
