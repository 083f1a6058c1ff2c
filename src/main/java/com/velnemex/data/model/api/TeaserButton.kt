package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so this can travel in Bundles.
 */
@Parcelize
@kotlinx.serialization.Serializable
data class TeaserButton(
    /** Text displayed on the Teaser Button. */
    val text: String? = null
) : Parcelable
