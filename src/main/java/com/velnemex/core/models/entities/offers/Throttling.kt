/*
 * Holds one nullable date read by Gson from the JSON key throttled_until, and is marked for
 * Parceler.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import java.util.Date
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Throttling @ParcelConstructor constructor(
    @SerializedName("throttled_until")
    val throttledUntil: Date?
)
