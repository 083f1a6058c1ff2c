/*
 * Derives tile display data from a Node: gamification goals matched against its usability targets
 * and their Lottie animations, uppercase pricing labels from the offer's rebate breakdown, and up
 * to five thumbnail URLs.
 */
package com.velnemex.extensions

import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.core.models.entities.ui.TextStyle
import com.velnemex.ui.feature.gamification.getGamificationGoalsBuilder
import com.velnemex.ui.shared.model.LottieJson

/**
 * The builder returns a function applied to the usability targets; null targets or a null result
 * give an empty list.
 */
fun Node.getNodeUsabilitiesAnimationsLottieStatus(goals: List<GamificationGoal>): List<LottieJson> = this.usabilityTargets?.let {
    getGamificationGoalsBuilder(goals)(it)?.mapNotNull { it.usabilityAnimationStatusLottieJson }
} ?: listOf()

fun Node.getNodeGamification(goals: List<GamificationGoal>) : List<GamificationGoal> = this.usabilityTargets?.let {
    getGamificationGoalsBuilder(goals)(it)
} ?: listOf()

/**
 * Missing or blank text gives null, not an empty style.
 */
fun Node.getBeforePricingForTile(colorInt: Int) : TextStyle? = this.offer?.rebateSummaryBreakdown?.before?.takeIf { it.isNotBlank() }?.let { TextStyle(it.toUpperCase(),colorInt) }

fun Node.getHighlightPricingForTile(colorInt: Int) : TextStyle? = this.offer?.rebateSummaryBreakdown?.highlight?.takeIf { it.isNotBlank() }?.let { TextStyle(it.toUpperCase(),colorInt) }

fun Node.getAfterPricingForTile(colorInt: Int) : TextStyle? = this.offer?.rebateSummaryBreakdown?.after?.takeIf { it.isNotBlank() }?.let { TextStyle(it.toUpperCase(),colorInt) }

/**
 * An offer gives its first five non-null slideshow thumbnails; a corner gives the first thumbnail
 * of each child offer, up to five; other tiles give null.
 */
fun Node.getImageUrls(): List<String>? = when (this.tile) {
    NodeTile.OFFER -> this.offer?.presentation?.slideshowImages?.mapNotNull { it.imageThumbnail }?.take(5)
    NodeTile.CORNER -> this.corner?.nodes?.mapNotNull { it.offer?.presentation?.slideshowImages?.firstOrNull()?.imageThumbnail }?.take(5)
    else -> null
}
