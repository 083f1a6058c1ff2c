/*
 * Models each row of the offers catalog list as one closed set of cell variants, so a when over
 * OffersListCellType can cover all eight without an else branch. Each variant wraps one card item
 * and carries a mutable, nullable tap listener.
 */
package com.velnemex.ui.feature.offersCatalog.main.model

import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem
import com.velnemex.sparrow.views.onboarding.OnboardingCardUIItem
import com.velnemex.sparrow.views.referral.ReferralCardUIItem
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderUIItem
import com.velnemex.sparrow.views.selfPromo.SelfPromoCardUIItem
import com.velnemex.sparrow.views.totalGain.TotalGainCardUIItem
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import java.util.Date

/**
 * Variants that take a listener redeclare it as a constructor property, so it is part of their
 * generated equals, hashCode and copy.
 */
sealed class OffersListCellType(open var offerCellTapListener: OfferCellTapListener?) {
    data class SelfPromoCellUIItem(
        val uiItem: SelfPromoCardUIItem,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    /**
     * openedAt and closedAt have no default, so callers must pass them, even as null; being var,
     * changing them later changes this item's equals and hashCode.
     */
    data class OfferCellUIItem(
        val uiItem: LargeOfferCardUIItem,
        var openedAt: Date?,
        var closedAt: Date?,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    /**
     * Holds the same fields as OfferCellUIItem, but as a separate variant a when branch can handle
     * it on its own.
     */
    data class CornerCellUIItem(
        val uiItem: LargeOfferCardUIItem,
        var openedAt: Date?,
        var closedAt: Date?,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    data class CashbackBoostCellUIItem(
        val uiItem: CashbackBoostTile,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    data class OnboardingCellUIItem(
        val uiItem: OnboardingCardUIItem,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    data class TotalGainCellUIItem(
        val uiItem: TotalGainCardUIItem,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)

    /**
     * Without a listener parameter, the inherited property starts as null and is left out of this
     * class's equals and copy.
     */
    data class SectionTitleCellUIItem(
        val uiItem: SectionTitleHeaderUIItem
    ): OffersListCellType(null)

    data class ReferralCellUIItem(
        val uiItem: ReferralCardUIItem,
        override var offerCellTapListener: OfferCellTapListener? = null
    ): OffersListCellType(offerCellTapListener)
}
