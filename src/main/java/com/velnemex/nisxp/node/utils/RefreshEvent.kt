/*
 * Refresh notifications for a single offer, saying whether it was clipped or unclipped.
 */
package com.velnemex.nisxp.node.utils

sealed class RefreshEvent(val offerID: Long) {
    data class UnClipEvent(val offerId: Long) : RefreshEvent(offerId)
    data class ClipEvent(val offerId: Long) : RefreshEvent(offerId)
}
