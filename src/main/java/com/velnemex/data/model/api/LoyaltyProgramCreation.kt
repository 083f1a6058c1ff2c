/*
 * Holds either a known program with its id and logo URL, or a custom one with just a name and
 * color.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.core.models.entities.ui.ColorInt
import kotlinx.parcelize.Parcelize

sealed class LoyaltyProgramCreation : Parcelable {
    abstract val name: String
    abstract val cardColor: ColorInt

    @Parcelize
    data class Existing(
        override val name: String,
        override val cardColor: ColorInt,
        val id: Int,
        val logoUrl: String,
    ) : LoyaltyProgramCreation()

    @Parcelize
    data class Custom(
        override val name: String,
        override val cardColor: ColorInt,
    ) : LoyaltyProgramCreation()
}
