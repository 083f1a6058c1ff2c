/*
 * Submission overlay kind, serialized through SubmissionOverlaySerializer and convertible to the
 * shared SDK enum.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionOverlay
import kotlinx.serialization.Serializable

@Serializable(with = SubmissionOverlaySerializer::class)
enum class SubmissionOverlay {
    RECEIPT,
    NONE,
    ;

    /**
     * Maps each value to the same-named ShmSubmissionOverlay constant.
     */
    fun toShmSubmissionOverlay() = when(this) {
        RECEIPT -> ShmSubmissionOverlay.RECEIPT
        NONE -> ShmSubmissionOverlay.NONE
    }
}
