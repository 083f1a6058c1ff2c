/*
 * Carries an optional replacement detail that can be applied to a Presentation or turned into one.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class PresentationOverride(

    var detail: Detail? = null
) {

    fun toPresentation(): Presentation? {
        // No detail gives null; otherwise only detail is set, with an OfferList(false).
        return detail?.let {
            Presentation(it, null, null, null, null, null, OfferList(false))
        }
    }
}
