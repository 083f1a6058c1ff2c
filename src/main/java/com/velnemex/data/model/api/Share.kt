/*
 * Holds a share's title, outline, private, public and common message parts and an optional
 * tracking event, and can be serialized with kotlinx or parcelled by hand. writeToParcel and
 * CREATOR must handle the fields in the same order.
 */
package com.velnemex.data.model.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * trackingEvent defaults to null, so kotlinx treats it as optional, while the other fields carry
 * RequiredField.
 */
@Serializable
data class Share(
    @field : ValidateContract.RequiredField val title: String,
    @field : ValidateContract.RequiredField val outline: String,
    @field : ValidateContract.RequiredField @SerialName("private_message") val privateMessage: PrivateMessageShare,
    @field : ValidateContract.RequiredField @SerialName("public_message") val publicMessage: PublicMessageShare,
    @field : ValidateContract.RequiredField val common: CommonShare,
    @SerialName("tracking_event") var trackingEvent: ShareTrackingEvent? = null
) : BaseEntity(), Parcelable {

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<Share> = object : Parcelable.Creator<Share> {
            // Reads fields in the order writeToParcel writes them; a null title or outline throws
            // through !!.
            override fun createFromParcel(parcel: Parcel) = Share(
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<PrivateMessageShare>().createFromParcel(parcel),
                parcelableCreator<PublicMessageShare>().createFromParcel(parcel),
                CommonShare.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    // Reached only when the int flag is nonzero, matching writeInt(1) in
                    // writeToParcel.
                    ShareTrackingEvent.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<Share>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(title)
            writeString(outline)
            privateMessage.writeToParcel(this, flags)
            publicMessage.writeToParcel(this, flags)
            common.writeToParcel(this, flags)
            // Writes 1 and then the event, or only 0 when it is null.
            trackingEvent?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }
}
