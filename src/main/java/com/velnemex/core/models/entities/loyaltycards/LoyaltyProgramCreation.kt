/*
 * Models the program chosen when creating a loyalty card: either a known program with an id and
 * logo URL, or a custom one with only a name and card color.
 */
package com.velnemex.core.models.entities.loyaltycards

import com.velnemex.core.models.entities.ui.ColorInt
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Parceling goes through the converter, which parcels each subtype through its own wrapper.
 */
@Parcel(converter = LoyaltyProgramCreationConverter::class)
sealed class LoyaltyProgramCreation {
    abstract val name: String
    abstract val cardColor: ColorInt

    @Parcel
    data class Existing @ParcelConstructor constructor(
        override val name: String,
        override val cardColor: ColorInt,
        val id: Int,
        val logoUrl: String
    ) : LoyaltyProgramCreation()

    @Parcel
    data class Custom @ParcelConstructor constructor(
        override val name: String,
        override val cardColor: ColorInt
    ) : LoyaltyProgramCreation()
}
