/*
 * Shows the offers catalog as a RecyclerView list of OffersListCellType items, which are diffed by
 * OffersListCellTypeDiffUtil when a new list is submitted. For each position, getItemViewType maps
 * the item's subclass to a ViewType int, and onCreateViewHolder turns that int back into the
 * matching cell view holder. onBindViewHolder then dispatches on the same subclass to a bind
 * helper, whose tap lambdas forward to the item's offerCellTapListener. The type mapping and the
 * holder casts must agree across all three methods. A ClippedOffer payload takes a shorter path
 * that only rebinds the clip button.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.datasource

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.views.largeOffer.LargeOfferCardViewCell
import com.velnemex.sparrow.views.onboarding.OnboardingCardViewCell
import com.velnemex.sparrow.views.referral.ReferralCardViewCell
import com.velnemex.sparrow.views.sectionTitleHeader.SectionTitleHeaderViewCell
import com.velnemex.sparrow.views.selfPromo.SelfPromoCardViewCell
import com.velnemex.sparrow.views.totalGain.TotalGainCardViewCell
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.CashBackViewHolder

class OffersListAdapter : ListAdapter<OffersListCellType, RecyclerView.ViewHolder>(OffersListCellTypeDiffUtil()) {

    /**
     * RecyclerView keys its recycling pools on these ints, so each entry needs a distinct value
     * that getItemViewType and fromType both use.
     */
    enum class ViewType(val type: Int) {
        CASHBACK_BOOST(type = 1),
        CORNER(type = 2),
        OFFER(type = 3),
        ONBOARDING(type = 4),
        REFERRAL(type = 5),
        SELF_PROMO(type = 6),
        SECTION_TITLE(type = 7),
        TOTAL_GAIN(type = 8);

        companion object {
            /**
             * first throws NoSuchElementException when no entry matches, so an int outside 1 to 8,
             * such as 9, crashes holder creation.
             */
            fun fromType(type: Int) = entries.first { it.type == type }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // CORNER and OFFER both build LargeOfferCardViewCell, but their different ints keep corner
        // and offer holders in separate pools.
        return when (ViewType.fromType(viewType)) {
            ViewType.CASHBACK_BOOST -> {
                CashBackViewHolder.from(parent)
            }
            ViewType.CORNER -> {
                LargeOfferCardViewCell.from(parent)
            }
            ViewType.OFFER -> {
                LargeOfferCardViewCell.from(parent)
            }
            ViewType.ONBOARDING -> {
                OnboardingCardViewCell.from(parent)
            }
            ViewType.REFERRAL -> {
                ReferralCardViewCell.from(parent)
            }
            ViewType.SELF_PROMO -> {
                SelfPromoCardViewCell.from(parent)
            }
            ViewType.SECTION_TITLE -> {
                SectionTitleHeaderViewCell.from(parent)
            }
            ViewType.TOTAL_GAIN -> {
                TotalGainCardViewCell.from(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This reads the same currentList position that getItemViewType used, so the item's
        // subclass matches the holder built for it.
        val item = currentList[position]
        // Each safe cast yields null if the holder does not fit the item, and the helper then
        // skips binding, leaving the recycled view's old content.
        when (item) {
            is OffersListCellType.CashbackBoostCellUIItem -> onBindCashbackBoostCell(item, holder as? CashBackViewHolder)
            is OffersListCellType.CornerCellUIItem -> onBindCornerOfferCell(item, holder as? LargeOfferCardViewCell)
            is OffersListCellType.OfferCellUIItem -> onBindOfferCell(item, holder as? LargeOfferCardViewCell)
            is OffersListCellType.OnboardingCellUIItem -> onBindOnboardingCell(item, holder as? OnboardingCardViewCell)
            is OffersListCellType.ReferralCellUIItem -> onBindReferralCell(item, holder as? ReferralCardViewCell)
            is OffersListCellType.SelfPromoCellUIItem -> onBindSelfPromoCell(item, holder as? SelfPromoCardViewCell)
            is OffersListCellType.SectionTitleCellUIItem -> onBindSectionTitleHeaderCell(item, holder as? SectionTitleHeaderViewCell)
            is OffersListCellType.TotalGainCellUIItem -> onBindTotalGainCell(item, holder as? TotalGainCardViewCell)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the last payload is checked. If it is ClippedOffer, only the clip button is
        // rebound. An empty payload list or any other payload falls back to a full bind.
        when(payloads.lastOrNull()) {
            is OfferCardPayload.ClippedOffer -> {
                (holder as? LargeOfferCardViewCell)?.bindClipButton((payloads.lastOrNull() as OfferCardPayload.ClippedOffer).uiItem)
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    /**
     * The branches must mirror onBindViewHolder. A subclass mapped to the wrong int would get a
     * holder that its bind cast rejects.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is OffersListCellType.CashbackBoostCellUIItem -> ViewType.CASHBACK_BOOST.type
            is OffersListCellType.CornerCellUIItem -> ViewType.CORNER.type
            is OffersListCellType.OfferCellUIItem -> ViewType.OFFER.type
            is OffersListCellType.OnboardingCellUIItem -> ViewType.ONBOARDING.type
            is OffersListCellType.ReferralCellUIItem -> ViewType.REFERRAL.type
            is OffersListCellType.SelfPromoCellUIItem -> ViewType.SELF_PROMO.type
            is OffersListCellType.SectionTitleCellUIItem -> ViewType.SECTION_TITLE.type
            is OffersListCellType.TotalGainCellUIItem -> ViewType.TOTAL_GAIN.type
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<OffersListCellType>,
        currentList: MutableList<OffersListCellType>
    ) {
        // This only delegates to ListAdapter and adds no behaviour of its own.
        super.onCurrentListChanged(previousList, currentList)
    }

    private fun onBindCashbackBoostCell(cellType: OffersListCellType.CashbackBoostCellUIItem,
                                        holder: CashBackViewHolder?) {
        // The two callback arguments are ignored. Any tap reports the whole cell, and the third
        // argument is passed as null.
        holder?.bind(cellType.uiItem, { _, _ -> cellType.offerCellTapListener?.tapOnCell(cellType) }, null)
    }

    /**
     * Offer cells wire two callbacks: a card tap reports the cell, and a clip tap reports the clip
     * button item as a favorite.
     */
    private fun onBindOfferCell(cellType: OffersListCellType.OfferCellUIItem,
                                holder: LargeOfferCardViewCell?) {
        holder?.bind(cellType.uiItem,
                { cellType.offerCellTapListener?.tapOnCell(cellType) },
                { clipButtonUIItem -> cellType.offerCellTapListener?.tapOnFavorite(clipButtonUIItem) })
    }

    /**
     * Onboarding, referral and self-promo cells each take a single tap callback that reports the
     * whole cell.
     */
    private fun onBindOnboardingCell(cellType: OffersListCellType.OnboardingCellUIItem,
                                     holder: OnboardingCardViewCell?) {
        holder?.bind(cellType.uiItem, { cellType.offerCellTapListener?.tapOnCell(cellType) })
    }

    private fun onBindReferralCell(cellType: OffersListCellType.ReferralCellUIItem,
                                   holder: ReferralCardViewCell?) {
        holder?.bind(cellType.uiItem, { cellType.offerCellTapListener?.tapOnCell(cellType) })
    }

    private fun onBindSelfPromoCell(cellType: OffersListCellType.SelfPromoCellUIItem,
                                    holder: SelfPromoCardViewCell?) {
        holder?.bind(cellType.uiItem, { cellType.offerCellTapListener?.tapOnCell(cellType) })
    }

    /**
     * Section titles get no callbacks, so this adapter reports no taps from them.
     */
    private fun onBindSectionTitleHeaderCell(cellType: OffersListCellType.SectionTitleCellUIItem,
                                             holder: SectionTitleHeaderViewCell?) {
        holder?.bind(cellType.uiItem)
    }

    private fun onBindCornerOfferCell(cellType: OffersListCellType.CornerCellUIItem,
                                      holder: LargeOfferCardViewCell?) {
        // The empty clip lambda means clip taps on corner cells never reach the listener, unlike
        // offer cells that share the same holder class.
        holder?.bind(cellType.uiItem,
                { cellType.offerCellTapListener?.tapOnCell(cellType) },
                {  })
    }

    private fun onBindTotalGainCell(cellType: OffersListCellType.TotalGainCellUIItem,
                                    holder: TotalGainCardViewCell?) {
        // Total gain cells are bound for display only, with no tap forwarding.
        holder?.bind(cellType.uiItem)
    }

}
