/*
 * Gson-mapped pair of achieved and pending counts that Parceler builds through its two-argument
 * constructor.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class Breakdown
@ParcelConstructor constructor(
    @SerializedName("achieved") val achieved: Int,
    @SerializedName("pending") val pending: Int
)
