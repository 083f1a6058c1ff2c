/*
 * Progress entity filled from JSON by Gson and parcelled by Parceler. It holds a heading typed as
 * non-null, optional content, optional done and maximum iteration counts, and a breakdown list
 * typed as non-null.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Progress @ParcelConstructor constructor(@field:SerializedName("heading") val heading: String,
                                                   @field:SerializedName("content") val content: String?,
                                                   @field:SerializedName("done_iterations") val doneIterations: Int?,
                                                   @field:SerializedName("max_iterations") val maxIterations: Int?,
                                                   @field:SerializedName("breakdown") val breakdowns: List<Breakdown>)
