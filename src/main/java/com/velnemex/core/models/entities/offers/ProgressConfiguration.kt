/*
 * Progress setup taken from JSON and parcels: an integer total and a non-null list of steps, each
 * step holding from, to and value.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class ProgressConfiguration @ParcelConstructor constructor(@field:SerializedName("total") val total: Int,
                                                                @field:SerializedName("steps") val steps: List<ProgressStep>)
