/*
 * Holds a nullable Android version string and a non-null strategy read from JSON and marked for
 * Parceler. @Expose keeps both fields when Gson is set to serialize only exposed fields.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class VersionSupportedServer @ParcelConstructor constructor(
    @Expose
    @SerializedName("android_version")
    val androidVersion: String?,
    @Expose
    @SerializedName("unsupported_versions_strategy")
    val unsupportedVersionsStrategy: UnsupportedVersionsStrategy
)
