/*
 * Builds the tag lists that offer screens display. Each per-screen method wraps the private
 * getOfferTagsList with a display count and two flags: whether the new status is checked and
 * whether tags carry text. getOfferTagsList gathers time-status, limitation, lock-status, club and
 * remaining-coupon tags from extension functions, drops nulls and sorts by TagPriorityLevel
 * values. The managers are internal, which makes them reachable from extension functions declared
 * outside the class body.
 */
package com.velnemex.ui.feature.offertags

import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.model.api.GamificationGoal
import com.velnemex.data.model.api.Offer
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList

class OfferTagsBuilder(
    internal val offersManager: OffersManagerContract,
    internal val gamificationManager: GamificationManager
) : OfferTagsBuilderContract {

    /**
     * Offers list: up to 2 tags, new status checked, titles shown; the arguments match
     * getTagsListForCornerAndBrand exactly.
     */
    override fun getTagsListForOffersList(nodeId: Long, offer: Offer?) =
        OfferTagsList(
            numberOfItemsToDisplay = 2,
            tagsList = getOfferTagsList(
                nodeId = nodeId,
                offer = offer,
                shouldCheckIfIsNew = true,
                showTexts = true
            )
        )

    /**
     * My selection: 1 tag, no new check, and showTexts false leaves titles null in the limitation
     * and lock-status builders.
     */
    override fun getTagsListForMySelection(nodeId: Long, offer: Offer?) =
        OfferTagsList(
            numberOfItemsToDisplay = 1,
            tagsList = getOfferTagsList(
                nodeId = nodeId,
                offer = offer,
                shouldCheckIfIsNew = false,
                showTexts = false
            )
        )

    override fun getTagsListForCornerAndBrand(nodeId: Long, offer: Offer?) =
        OfferTagsList(
            numberOfItemsToDisplay = 2,
            tagsList = getOfferTagsList(
                nodeId = nodeId,
                offer = offer,
                shouldCheckIfIsNew = true,
                showTexts = true
            )
        )

    /**
     * Header: 2 tags, icons without text.
     */
    override fun getTagsListForOfferDetailsHeader(nodeId: Long, offer: Offer?) =
        OfferTagsList(
            numberOfItemsToDisplay = 2,
            tagsList = getOfferTagsList(
                nodeId = nodeId,
                offer = offer,
                shouldCheckIfIsNew = false,
                showTexts = false
            )
        )

    /**
     * Passes a null count instead of the 1 or 2 used elsewhere, with titles shown and no new
     * check.
     */
    override fun getTagsListForOfferDetailsContent(nodeId: Long, offer: Offer?) =
        OfferTagsList(
            numberOfItemsToDisplay = null,
            tagsList = getOfferTagsList(
                nodeId = nodeId,
                offer = offer,
                shouldCheckIfIsNew = false,
                showTexts = true
            )
        )

    /**
     * Unlike getOfferTagsList this list is not sorted, so the time-status tag stays ahead of the
     * club tags whatever their priorities; a null time-status tag is filtered out.
     */
    override fun getTagsListForCashbackBoost(cashbackBoost: CashbackBoost) =
        OfferTagsList(
            numberOfItemsToDisplay = 1,
            tagsList = listOf(
                getTimeStatusTagForCashbackBoost(cashbackBoost),
                *getVelnemexClubTag(
                    usabilityTargets = cashbackBoost.usabilityTargets,
                    gamificationGoals = getGamificationGoals(),
                    isNormalTag = true
                ).toTypedArray()
            ).filterNotNull()
        )

    override fun getTagsListForVelnemexClub(
        usabilityTargets: List<String>,
        goals: List<GamificationGoal>
    ): List<OfferTagUIItem> =
        getVelnemexClubTag(
            usabilityTargets = usabilityTargets,
            gamificationGoals = getGamificationGoals(),
            isNormalTag = true
        )

    /**
     * Example: a locked offer with two API tags and showTexts true gives two priority 5 tags then
     * the priority 6 lock tag; sortedBy is stable, so equal priorities keep their API order. A
     * null offer yields no limitation or lock tag.
     */
    private fun getOfferTagsList(
        nodeId: Long,
        offer: Offer?,
        shouldCheckIfIsNew: Boolean,
        showTexts: Boolean
    ) =
        listOf(
            getTimeStatusTag(
                offer,
                shouldShowNewStatus(
                    nodeId = nodeId,
                    viewShowNewStatus = shouldCheckIfIsNew
                ),
                showTexts
            ),
            *getLimitationTags(offer?.presentation?.tags, showTexts).toTypedArray(),
            getLockedOrUnlockedTag(offer, showTexts),
            *getVelnemexClubTag(
                usabilityTargets = offer?.usabilityTargets,
                gamificationGoals = getGamificationGoals(),
                isNormalTag = showTexts
            ).toTypedArray(),
            getRemainingCouponsTag(offer, showTexts)
        ).filterNotNull().sortedBy { it.displayPriority }

    /**
     * rawValue is the sort key in getOfferTagsList: 0 sorts first and 8 last, so renumbering
     * reorders tags on every screen built from it.
     */
    enum class TagPriorityLevel(val rawValue: Int) {
        SUBMITTED(0),
        STARTING(1),
        ENDING(2),
        CLOSED(3),
        NEW(4),
        LIMITATIONS(5),
        LOCKED_OR_UNLOCKED(6),
        VELNEMEX_CLUB(7),
        REMAINING_COUPONS(8)
    }

}
