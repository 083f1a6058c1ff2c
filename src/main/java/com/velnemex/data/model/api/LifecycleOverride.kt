/*
 * Holds five optional lifecycle timestamps, read from JSON by kotlinx.serialization under
 * snake_case keys through DateSerializer, and carried across Android Parcels. toLifecycle turns
 * them into a Lifecycle only when all five are present. Parceling writes each nullable Date as a
 * Serializable, and the Creator reads them back in that fixed order.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LifecycleOverride(
    @SerialName("displayed_at")
    @Serializable(with = DateSerializer::class)
    val displayedAt: Date? = null,
    @SerialName("opened_at")
    @Serializable(with = DateSerializer::class)
    val openedAt: Date? = null,
    @SerialName("near_closed_at")
    @Serializable(with = DateSerializer::class)
    val nearClosedAt: Date? = null,
    @SerialName("closed_at")
    @Serializable(with = DateSerializer::class)
    val closedAt: Date? = null,
    @SerialName("hidden_at")
    @Serializable(with = DateSerializer::class)
    val hiddenAt: Date? = null
) : BaseEntity(), Parcelable {

    // Only yields a Lifecycle when every date is set.
    fun toLifecycle(): Lifecycle? {
        // Each `?: return null` leaves the function before Lifecycle is built, so a single missing
        // date, say closedAt, makes the whole result null.
        return Lifecycle(
            displayedAt = displayedAt ?: return null,
            openedAt = openedAt ?: return null,
            nearClosedAt = nearClosedAt ?: return null,
            closedAt = closedAt ?: return null,
            hiddenAt = hiddenAt ?: return null
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Keep these writes in constructor order, because createFromParcel reads them back by
        // position with no keys.
        parcel.writeSerializable(displayedAt)
        parcel.writeSerializable(openedAt)
        parcel.writeSerializable(nearClosedAt)
        parcel.writeSerializable(closedAt)
        parcel.writeSerializable(hiddenAt)
    }

    class Creator : Parcelable.Creator<LifecycleOverride> {
        override fun createFromParcel(parcel: Parcel) = LifecycleOverride(
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<LifecycleOverride?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, the name Android looks up when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LifecycleOverride> = Creator()
    }
}
