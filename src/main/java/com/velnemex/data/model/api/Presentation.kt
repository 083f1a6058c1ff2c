/*
 * Serializable presentation model that is decoded with its tutorial steps under "user_journey" and
 * exposes them through a cleaning property. The override method lets a PresentationOverride change
 * the detail in place.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Presentation(

        @ValidateContract.RequiredField var detail: Detail? = null,
        val description: Description? = null,
        @SerialName("slideshow") val slideshowImages: List<SlideshowImage>? = null,
        val summary: Summary? = null,
        @SerialName("user_journey") private var internalTutorial: List<TutorialStep?>? = null,
        val tags: List<TagAPI>? = null,
        val list: OfferList
) : BaseEntity() {

    // Null entries are dropped; an empty result is reported as no tutorial
    var tutorial: List<TutorialStep>?
        get() {
            // Example: [a, null, b] yields [a, b], while [null] or an empty list yields null, so
            // callers see either null or a non-empty list.
            val cleanTutorial = internalTutorial?.filterNotNull()
            return if (cleanTutorial.isNullOrEmpty()) {
                null
            } else {
                cleanTutorial
            }
        }
        set(tutorial) {
            internalTutorial = tutorial
        }

    fun override(overridePresentation: PresentationOverride?) {
        overridePresentation?.let {
            // When detail is null, the safe call yields null, so the run block adopts the
            // override's detail. A null override changes nothing.
            detail?.override(it.detail) ?: run {
                detail = it.detail
            }
        }
    }
}
