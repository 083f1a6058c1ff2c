/*
 * Holds five optional lifecycle dates read from JSON and passed through Parceler's bean wrapper,
 * and builds a Lifecycle from them only when every date is set.
 */
package com.velnemex.core.models.entities.offers.override

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.core.models.entities.offers.Lifecycle
import java.util.Date
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class LifecycleOverride @ParcelConstructor constructor(
        @SerializedName("displayed_at")
        val displayedAt: Date?,
        @SerializedName("opened_at")
        val openedAt: Date?,
        @SerializedName("near_closed_at")
        val nearClosedAt: Date?,
        @SerializedName("closed_at")
        val closedAt: Date?,
        @SerializedName("hidden_at")
        val hiddenAt: Date?
) : BaseEntity() {

    /**
     * Each elvis returns null from the whole method before Lifecycle is built, so one missing
     * date, such as closedAt, gives null even when the other four are set.
     */
    fun toLifecycle(): Lifecycle? {
        return Lifecycle(
                displayedAt = displayedAt ?: return null,
                openedAt = openedAt ?: return null,
                nearClosedAt = nearClosedAt ?: return null,
                closedAt = closedAt ?: return null,
                hiddenAt = hiddenAt ?: return null
        )
    }

}
