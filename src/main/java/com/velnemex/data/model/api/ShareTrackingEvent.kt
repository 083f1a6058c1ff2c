/*
 * Carries a share event's name and value, serialized with kotlinx under the keys event_name and
 * event_value and handed between Android components as a Parcelable. The Parcel constructor must
 * read fields in the order writeToParcel writes them: a 0/1 flag, the enum constant's name only
 * when the flag is 1, then the value.
 */
package com.velnemex.data.model.api

import android.os.Parcel
import android.os.Parcelable
import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareTrackingEvent(
    @SerialName("event_name")
    @field:ValidateContract.RequiredField val name: TrackingScreenEventName? = null,
    @SerialName("event_value")
    @field:ValidateContract.RequiredField val value: String? = null,
) : BaseEntity(), Parcelable {
    /**
     * A nonzero flag means the constant's name follows; valueOf turns it back into the enum and
     * throws if no constant has that name. The value is read last, so a parcel with flag 0 goes
     * straight to it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { TrackingScreenEventName.valueOf(parcel.readString()!!) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing name, 1 a name that follows
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(name.name)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareTrackingEvent> {
            override fun createFromParcel(parcel: Parcel): ShareTrackingEvent {
                return ShareTrackingEvent(parcel)
            }

            override fun newArray(size: Int): Array<ShareTrackingEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    class TrackingScreenEventNameSerializer : EnumSerializer<TrackingScreenEventName>(TrackingScreenEventName::class)
    @Serializable(with = TrackingScreenEventNameSerializer::class)
    enum class TrackingScreenEventName(val eventScreen: TrackingEventType? = null) {
        BrandLandingPage(TrackingEventType.Screen.BrandLandingPage.Share),
        CashBackBoost(),
        Referral(TrackingEventType.Screen.Referral.Share),
        Offer(TrackingEventType.Screen.OfferInStore.Share),
        Unknown(),
    }
}
