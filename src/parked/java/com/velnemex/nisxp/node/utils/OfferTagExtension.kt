/*
 * Builds the coloured status tags shown on offers from an Offer's lifecycle, usage, highlight
 * markers, gamification goals and remaining item count. Each tag builder returns null, or an empty
 * or null list, when its condition does not hold. allTags chooses which builders run for a given
 * FamilyTag and appends their results in the order time, lock, club, remaining items. Each tag
 * carries a TagItemId value as its id, which removeTags later matches to drop tags.
 */
package com.velnemex.nisxp.node.utils

import android.content.Context
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.GamificationManager
import com.velnemex.core.models.entities.offers.Offer
import com.velnemex.features.gamification.getGamificationGoalsBuilder
import com.velnemex.features.home.presenters.INodeListView
import com.velnemex.helpers.DateConditionsStatus
import com.velnemex.helpers.DateHelper
import com.velnemex.helpers.PropertiesFactoryHelper
import com.velnemex.sparrow.actions.tag.IconTint
import com.velnemex.sparrow.actions.tag.TagItem
import com.velnemex.sparrow.actions.tag.TagTitle
import java.util.Date

/**
 * Picks at most one tag, by precedence: SUBMITTED if used, else CLOSED, else ENDING or STARTING
 * from the date status, else NEW when allowed and the node is featured as new. For example, an
 * offer that is both used and closed gets only SUBMITTED.
 */
fun Offer.timeTagOrNull(context : Context, nodeId: Long, showNewTagIfPossible: Boolean = true): TagItem?{
    // Computed once and reused for both the closed test and the date-condition tag.
    val dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(this.lifecycle, this.isEshop)
    // Fetched from the application-wide offers manager on every call, although only the NEW branch
    // reads it.
    val nodeFeaturingState : INodeListView.NodeFeaturingState = ApplicationManager.getInstance().offersManager.getNodeFeaturingState(nodeId)
    return when{
        isUsed -> TagItem(
            title = TagTitle(
                text = context.getString(R.string.offer_detail_status_used_label)
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_success,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_bohemian_rhapsody,
            id = TagItemId.SUBMITTED.tagId
        )
        dateConditionsStatus.isClosed -> TagItem(
            title = TagTitle(
                contentDescription = context.getString(R.string.offers_ended_tag_label),
                text = context.getString(R.string.offer_detail_status_ended_label)
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_icon_arrow_clock,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_bohemian_rhapsody,
            id = TagItemId.CLOSED.tagId
        )
        // Control reaches the NEW check only when the date status is neither NEAR_CLOSED_DATE nor
        // NOT_OPENED_YET, because those are the only statuses the helper maps to a tag.
        dateConditionTagOrNull(context, dateConditionsStatus) != null -> dateConditionTagOrNull(context, dateConditionsStatus)
        // showNewTagIfPossible suppresses only this branch and leaves the other branches
        // unchanged.
        showNewTagIfPossible && nodeFeaturingState == INodeListView.NodeFeaturingState.NEW -> TagItem(
            title = TagTitle(
                text = context.getString(R.string.offer_list_unseen_offer_tile_label)
            ),
            colorId = R.color.nisxp_white,
            drawableId = R.drawable.ic_action_match,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white),
            backgroundColorId = R.color.nisxp_blue,
            id = TagItemId.NEW.tagId
        )
        else -> null
    }
}

/**
 * Maps the two time-window statuses to tags and every other status to null. The !! calls rely on
 * lifecycle being present whenever either of these statuses is reported.
 */
private fun Offer.dateConditionTagOrNull(context : Context, dateConditionsStatus: DateConditionsStatus): TagItem?{
    return when(dateConditionsStatus) {
        // The spoken description measures time left from Date(). The visible label counts from
        // closedAt to PropertiesFactoryHelper.getCurrentDate(), so the two texts read the current
        // time from different sources.
        DateConditionsStatus.NEAR_CLOSED_DATE -> TagItem(
            title = TagTitle(
                contentDescription = DateHelper.getTimeLeftMessage(Date(), this.lifecycle!!.closedAt),
                text = context.getString(
                    R.string.offer_detail_status_near_closed_label,
                    DateHelper.getTimeBetweenDateMessage(
                        iniDate = this.lifecycle!!.closedAt,
                        endDate = PropertiesFactoryHelper.getCurrentDate(),
                        resources = context.resources
                    )
                )
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_icon_arrow_clock,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_bohemian_rhapsody,
            id = TagItemId.ENDING.tagId
        )
        // Same layout as the ending tag, but built from openedAt, with a green background and the
        // STARTING id.
        DateConditionsStatus.NOT_OPENED_YET -> TagItem(
            title = TagTitle(
                contentDescription = DateHelper.getTimeBetweenDateMessageReduced(
                    iniDate = this.lifecycle!!.openedAt,
                    endDate = Date()
                ),
                text = context.getString(
                    R.string.offer_detail_status_displayed_label,
                    DateHelper.getTimeBetweenDateMessage(
                        iniDate = this.lifecycle!!.openedAt,
                        endDate = PropertiesFactoryHelper.getCurrentDate(),
                        resources = context.resources
                    )
                )
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_icon_arrow_clock,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_green,
            id = TagItemId.STARTING.tagId
        )
        else -> null
    }
}

fun Offer.lockTagOrNull(context: Context): TagItem?{
    if(highLights.isNullOrEmpty()) return null

    return when {
        // "locked" is tested before "unlocked", so it takes precedence when both match.
        this.highLights.contains("locked") -> TagItem(
            title = TagTitle(
                text = context.getString(R.string.offer_detail_status_locked_label)
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_icon_locker,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_back_in_black,
            id = TagItemId.LOCKED.tagId
        )
        // Reached only when the "locked" test above did not match.
        this.highLights.contains("unlocked") -> TagItem(
            title = TagTitle(
                text = context.getString(R.string.offer_detail_status_unlocked_label)
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_icon_locker_open,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_back_in_black,
            id = TagItemId.UNLOCKED.tagId
        )
        else -> null
    }
}

/**
 * Returns null when usabilityTargets or the goal list is null, else one tag per matching goal.
 * Every tag shares the VELNEMEX_CLUB id and is tinted with its goal's colour.
 */
fun Offer.velnemexClubTagOrNull( context : Context, gamificationManager: GamificationManager): List<TagItem>?{
    // getGamificationGoalsBuilder(goals) returns a function that is then applied to
    // usabilityTargets. getAllGoals() is queried only when usabilityTargets is non-null.
    val goals = this.usabilityTargets?.let { gamificationManager.getAllGoals().goals?.let { goals -> getGamificationGoalsBuilder(goals)(it) } }
    // An empty goal result maps to an empty list, not to null.
    return goals?.map {
        TagItem(
            title = TagTitle(
                text = context.getString(R.string.offer_detail_status_exclusivity_label, it.name)
            ),
            colorId = R.color.nisxp_white,
            drawableId = R.drawable.ic_icon_star,
            drawableTint = IconTint.ColorTint(it.colorInt.value),
            backgroundColorId = R.color.nisxp_purple,
            id = TagItemId.VELNEMEX_CLUB.tagId
        )
    }
}

fun Offer.multipleProductsTagOrNull( context : Context): TagItem? {
    // Passes false as the eshop flag instead of this.isEshop.
    val dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(this.lifecycle, false)
    // A tag needs an open, bought, multiple-use offer with a non-null, non-zero remaining count.
    // For example, remainingItems = 3 yields the renewable label formatted with 3 and the
    // contentDescription "3".
    return if(! dateConditionsStatus.isClosed &&
        this.isBought &&
        this.isUsabilityMultiple &&
        this.submissionSettings.productSelection.remainingItems != null &&
        (this.submissionSettings.productSelection.remainingItems != 0)) {
        // Re-reads the property chain with !! after the checks above have excluded null.
        val number = this.submissionSettings.productSelection.remainingItems!!.toInt()
        val remainingText = context.getString(R.string.offer_detail_status_renewable_label,number)
        TagItem(
            title = TagTitle(
                contentDescription = number.toString(),
                text = remainingText
            ),
            colorId = R.color.nisxp_white_binary,
            drawableId = R.drawable.ic_remaining_items,
            drawableTint = IconTint.ResourceTint(resId = R.color.nisxp_white_binary),
            backgroundColorId = R.color.nisxp_blue,
            id = TagItemId.REMAINING_ITEMS.tagId
        )
    }else null
}

/**
 * Returns an empty list for a null offer. Only OfferListOfferTags and All honour
 * showNewTagIfPossible, since both detail families pass false. Only OfferDetailsTags and All add
 * the remaining items tag.
 */
fun Offer?.allTags(context : Context, nodeId: Long, gamificationManager: GamificationManager, familyTag: FamilyTag = FamilyTag.All, showNewTagIfPossible: Boolean = true): List<TagItem>{
    val tags = mutableListOf<TagItem>()

    if (this != null) {
        when(familyTag){
            // List tiles get the time tag (with NEW if allowed), the lock tag and club tags, but
            // no remaining items tag.
            FamilyTag.OfferListOfferTags -> {
                //Adding time tag
                timeTagOrNull(context, nodeId, showNewTagIfPossible)?.let { tags.add(it) }

                //Adding lock tag
                lockTagOrNull(context)?.let { tags.add(it) }

                //Adding velnemex club tag
                velnemexClubTagOrNull(context, gamificationManager = gamificationManager)?.let { tags.addAll(it) }
            }
            // Corner tags show only ENDING or STARTING, so used, closed and new offers get no
            // corner tag here.
            FamilyTag.OfferListCornerTags -> {
                val dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(this.lifecycle, this.isEshop)
                dateConditionTagOrNull(context, dateConditionsStatus)?.let { tags.add(it) }
            }
            // Same as OfferListOfferTags, except that NEW is never shown.
            FamilyTag.CornerDetailsTags -> {
                //Adding time tag
                timeTagOrNull(context, nodeId, false)?.let { tags.add(it) }

                //Adding lock tag
                lockTagOrNull(context)?.let { tags.add(it) }

                //Adding velnemex club tag
                velnemexClubTagOrNull(context, gamificationManager = gamificationManager)?.let { tags.addAll(it) }
            }
            // Same as CornerDetailsTags, with the remaining items tag appended last.
            FamilyTag.OfferDetailsTags -> {
                //Adding time tag
                timeTagOrNull(context, nodeId, false)?.let { tags.add(it) }

                //Adding lock tag
                lockTagOrNull(context)?.let { tags.add(it) }

                //Adding velnemex club tag
                velnemexClubTagOrNull(context, gamificationManager = gamificationManager)?.let { tags.addAll(it) }

                //Adding multiple products tag
                multipleProductsTagOrNull(context)?.let { tags.add(it) }
            }
            // Same set as OfferDetailsTags, but NEW follows showNewTagIfPossible.
            FamilyTag.All -> {
                //Adding time tag
                timeTagOrNull(context, nodeId, showNewTagIfPossible)?.let { tags.add(it) }

                //Adding lock tag
                lockTagOrNull(context)?.let { tags.add(it) }

                //Adding velnemex club tag
                velnemexClubTagOrNull(context, gamificationManager = gamificationManager)?.let { tags.addAll(it) }

                //Adding multiple products tag
                multipleProductsTagOrNull(context)?.let { tags.add(it) }
            }

        }
    }

    return tags
}

/**
 * Drops every tag with the given id, so VELNEMEX_CLUB removes all club tags at once.
 */
fun List<TagItem>.removeTags(tagItemId: TagItemId) : List<TagItem> = this.filter{ it.id != tagItemId.tagId }
