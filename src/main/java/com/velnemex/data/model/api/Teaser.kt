/*
 * Holds optional static, video and interactive teaser variants plus a button, and works out which
 * variant applies.
 */
package com.velnemex.data.model.api

@kotlinx.serialization.Serializable
data class Teaser(
    @ValidateContract.RequiredField
    val staticTeaser: StaticTeaser? = null,
    val videoTeaser: VideoTeaser? = null,
    @kotlinx.serialization.Serializable(with = TransientInteractiveTeaserSerializer::class)
    var interactiveTeaser: InteractiveTeaser? = null,
    val teaserButton: TeaserButton? = null,
    val hasBeenDisplayed: Boolean? = null
) : BaseEntity() {

    /**
     * Priority: interactive only if its HTML validates, then video, then static; null when none
     * qualifies.
     */
    fun getType(): TeaserType? {
        return when {
            interactiveTeaser?.isHtmlValid() == true -> TeaserType.INTERACTIVE
            videoTeaser != null -> TeaserType.VIDEO
            staticTeaser != null -> TeaserType.STATIC
            else -> null
        }
    }
}
