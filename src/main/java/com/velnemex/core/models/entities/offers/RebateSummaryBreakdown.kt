/*
 * Holds three optional rebate text parts from JSON and joins them into one display string.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Example: before "Save", highlight "20%" and after null give the summary "Save 20% "; all three
 * null give an empty string.
 */
@Parcel(Parcel.Serialization.BEAN)
data class RebateSummaryBreakdown @ParcelConstructor constructor(
    @SerializedName("before") val before: String?,
    @SerializedName("highlight") val highlight: String?,
    @SerializedName("after") val after: String?
) {
    // Only non-null parts are followed by a separating space
    val summary: String
        get() = StringBuilder().append(before?.let { "$it " } ?: "")
            .append(highlight?.let { "$it " } ?: "")
            .append(after ?: "")
            .toString()
}
