/*
 * Holds a cashback boost read from JSON by kotlinx.serialization and derives its time state by
 * comparing lifecycle dates with PropertiesFactoryHelper.getCurrentDate(). The state checks build
 * on each other: isOpen uses isComing and isClosed, isNearClosing uses isOpen, and isEnded and
 * isRemovable use isClosed. Fields missing from the JSON keep their declared defaults.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.ColorIntSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.helper.PropertiesFactoryHelper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CashbackBoost(
    @SerialName("lifecycle")
    var lifecycle: CashBackBoostLifecycle? = null,

    @SerialName("reward_amount")
    var rewardAmount: Float = 0f,

    @SerialName("required_coupons_count")
    var requiredCouponsCount: Int = 0,

    @SerialName("included_offer_ids")
    var includedOfferIds: List<Long>? = null,

    @SerialName("excluded_offer_ids")
    var excludedOfferIds: List<Long>? = null,

    @SerialName("primary_color")
    @Serializable(with = ColorIntSerializer::class)
    var primaryColor: ColorInt? = null,

    @SerialName("secondary_color")
    @Serializable(with = ColorIntSerializer::class)
    var secondaryColor: ColorInt? = null,

    @SerialName("locked")
    var locked: Boolean = false,

    @SerialName("usable")
    var usable: Boolean = false,

    @SerialName("usability_targets")
    var usabilityTargets: List<String>? = null,

    @SerialName("tab_id")
    var tabId: Int = 0,

    @SerialName("presentation")
    var presentation: CashbackBoostPresentation? = null,

    @SerialName("max_participations_limit")
    var maxParticipationsLimit: Int = 0,

    @SerialName("completed_participations_count")
    var completedParticipationsCount: Int = 0,

    @SerialName("participation")
    var participation: Participation? = null,

    @SerialName("share_data")
    var shareData: Share? = null,
) {
    /**
     * Uses equality, not >=, so with both counts left at the default 0 this is already true.
     */
    val hasReachedMaxParticipation: Boolean
        get() = completedParticipationsCount == maxParticipationsLimit

    /**
     * A null lifecycle or openedAt means the boost is not coming.
     */
    fun isComing() = lifecycle?.openedAt != null && lifecycle!!.openedAt!!.after(PropertiesFactoryHelper.getCurrentDate())

    /**
     * With no lifecycle dates at all, the boost counts as open.
     */
    fun isOpen() = !isComing() && !isClosed()

    fun isNearClosing() = isOpen() && lifecycle?.nearClosedAt != null && lifecycle!!.nearClosedAt!!.before(PropertiesFactoryHelper.getCurrentDate())

    /**
     * before() is strict, so a closedAt equal to the current date is not yet closed.
     */
    fun isClosed() = lifecycle?.closedAt != null && lifecycle!!.closedAt!!.before(PropertiesFactoryHelper.getCurrentDate())

    /**
     * A reached cap ends the boost even before closedAt passes.
     */
    fun isEnded() = isClosed() || lifecycle?.capReached == true

    fun isHidden() = lifecycle?.hiddenAt != null && lifecycle!!.hiddenAt!!.before(PropertiesFactoryHelper.getCurrentDate())

    /**
     * A null capReached is treated like true; a null participation counts as zero coupons, so for
     * example 0 pending plus 0 validated allows removal once closed.
     */
    fun isRemovable() = (lifecycle?.capReached == null || lifecycle?.capReached == true)
        && isClosed()
        && (participation?.pendingCouponsCount ?: 0) + (participation?.validatedCouponsCount ?: 0) == 0
}
