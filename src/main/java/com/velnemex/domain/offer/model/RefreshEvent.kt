/*
 * Models offer refresh events keyed by offer id: clip and activate events count as clip-type,
 * while unclip does not.
 */
package com.velnemex.domain.offer.model

sealed class RefreshEvent(val offerId: Long) {
    class ClipEvent(offerId: Long): RefreshEvent(offerId)
    class UnClipEvent(offerId: Long): RefreshEvent(offerId)
    class ActivateEvent(offerId: Long): RefreshEvent(offerId)

    val isAClipEventType: Boolean get() = (this is ClipEvent || this is ActivateEvent)
}
