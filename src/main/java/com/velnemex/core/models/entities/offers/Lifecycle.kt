/*
 * Holds the five dates of an offer's lifecycle, mapped by Gson from snake_case keys and all marked
 * as required. Parceler builds it through the annotated constructor. Its dates can be replaced
 * later by a LifecycleOverride.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.core.models.entities.offers.override.LifecycleOverride

import java.util.Date

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Lifecycle @ParcelConstructor constructor(
    @SerializedName("displayed_at")
    @field:IValidate.RequiredField
    var displayedAt: Date,

    @SerializedName("opened_at")
    @field:IValidate.RequiredField
    var openedAt: Date,

    @SerializedName("near_closed_at")
    @field:IValidate.RequiredField
    var nearClosedAt: Date,

    @SerializedName("closed_at")
    @field:IValidate.RequiredField
    var closedAt: Date,

    @SerializedName("hidden_at")
    @field:IValidate.RequiredField
    var hiddenAt: Date
) : BaseEntity() {

    /**
     * Each non-null date in the override replaces the matching date here, and null dates keep
     * their current value. For example, an override with only closedAt set changes closedAt alone.
     * A null override changes nothing.
     */
    fun override(overrideLifecycle: LifecycleOverride?) {
        overrideLifecycle ?: return
        overrideLifecycle.displayedAt?.let { this.displayedAt = it }
        overrideLifecycle.openedAt?.let { this.openedAt = it }
        overrideLifecycle.nearClosedAt?.let { this.nearClosedAt = it }
        overrideLifecycle.closedAt?.let { this.closedAt = it }
        overrideLifecycle.hiddenAt?.let { this.hiddenAt = it }
    }
}
