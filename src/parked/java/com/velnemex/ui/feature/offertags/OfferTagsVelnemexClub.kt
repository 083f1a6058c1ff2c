package com.velnemex.ui.feature.offertags

import com.velnemex.R
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.getGamificationGoalsFromKeys
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offertags.OfferTagsBuilder.TagPriorityLevel

fun OfferTagsBuilder.getGamificationGoals(): GamificationGoals? = gamificationManager.getGamificationGoals()

fun OfferTagsBuilder.getVelnemexClubTag(usabilityTargets: List<String>?, gamificationGoals: GamificationGoals?, isNormalTag: Boolean): List<OfferTagUIItem> {
    // A null target list, no goals, or a null result from the goal lookup all yield an empty list.
    // Otherwise there is one tag per matched goal, in lookup order.
    return usabilityTargets?.let { targets ->
        gamificationGoals?.getGamificationGoalsFromKeys(targets)?.map { goal -> buildVelnemexClubTag(goal, isNormalTag) }.orEmpty()
    } ?: emptyList()
}

/**
 * Both the accessibility and the short label embed the goal name.
 */
private fun buildVelnemexClubTag(gamificationGoal: GamificationGoal, isNormalTag: Boolean) = OfferTagUIItem(
    accessibilityLabel = StringSource.Res(R.string.offer_exclusivity_tag_accessibility, listOf(gamificationGoal.name)),
    color = OfferTagUIItem.ColorType.Custom(R.color.sm_goldenrod),
    displayPriority = TagPriorityLevel.VELNEMEX_CLUB.rawValue,
    icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_velnemex_club),
    title = if (isNormalTag) {
        StringSource.Res(R.string.offer_detail_status_exclusivity_label, listOf(gamificationGoal.name))
    } else {
        null
    }
)
