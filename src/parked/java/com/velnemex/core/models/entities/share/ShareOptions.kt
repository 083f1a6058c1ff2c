/*
 * Carries share content as parcelable nested groups and converts it into a Share. toShare copies
 * each group's fields into a new mutable holder object and passes title and outline straight
 * through.
 */
package com.velnemex.core.models.entities.share

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each nested type is parcelized too, because every property of a parcelized class must be
 * parcelable.
 */
@Parcelize
data class ShareOptions(
    val common: Common,
    val privateMessage: PrivateMessage,
    val publicMessage: PublicMessage,
    val title: String,
    val outline: String,
    val trackingEvent: TrackingEvent
) : Parcelable {
    @Parcelize
    data class Common(val publicUrl: String, val imageUrl: String) : Parcelable

    @Parcelize
    data class PrivateMessage(val title: String, val text: String) : Parcelable

    @Parcelize
    data class PublicMessage(val text: String) : Parcelable

    @Parcelize
    data class TrackingEvent(val eventName: String, val eventValue: String) : Parcelable

    /**
     * Arguments are positional, so their order decides which Share parameter each fills, and every
     * call builds fresh holders.
     */
    fun toShare(): Share = Share(
        title,
        outline,
        PrivateMessageShare()
            .apply {
                mTitle = privateMessage.title
                mMessage = privateMessage.text
            },
        PublicMessageShare().apply { mMessage = publicMessage.text },
        CommonShare()
            .apply {
                mPublicUrl = common.publicUrl
                mImageUrl = common.imageUrl
            },
        ShareTrackingEvent()
            .apply {
                mName = trackingEvent.eventName
                mValue = trackingEvent.eventValue
            }
    )
}
