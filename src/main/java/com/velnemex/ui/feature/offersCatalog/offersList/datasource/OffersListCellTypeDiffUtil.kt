/*
 * Compares offer-catalog list cells for a RecyclerView DiffUtil. DiffUtil first asks
 * areItemsTheSame, then areContentsTheSame for matched pairs, then getChangePayload for pairs
 * whose contents differ. Identity uses one key field per cell variant, content uses full equality,
 * and a change in favourite state yields a targeted payload.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.datasource

import androidx.recyclerview.widget.DiffUtil
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType

class OffersListCellTypeDiffUtil : DiffUtil.ItemCallback<OffersListCellType>() {
    /**
     * Matches only cells of the same variant, each by its own key. The key is nodeId for most
     * variants, deeplinkUrl for onboarding and referral, title for section titles and
     * amountFormatted for total gain. So a total-gain cell whose amount goes from 10 to 12 counts
     * as a removal plus an insertion, not an update.
     */
    override fun areItemsTheSame(oldItem: OffersListCellType, newItem: OffersListCellType): Boolean {
        if (oldItem is OffersListCellType.CashbackBoostCellUIItem && newItem is OffersListCellType.CashbackBoostCellUIItem) {
            return oldItem.uiItem.nodeId == newItem.uiItem.nodeId
        } else if (oldItem is OffersListCellType.CornerCellUIItem && newItem is OffersListCellType.CornerCellUIItem) {
            return oldItem.uiItem.nodeId == newItem.uiItem.nodeId
        } else if (oldItem is OffersListCellType.OfferCellUIItem && newItem is OffersListCellType.OfferCellUIItem) {
            return oldItem.uiItem.nodeId == newItem.uiItem.nodeId
        } else if (oldItem is OffersListCellType.OnboardingCellUIItem && newItem is OffersListCellType.OnboardingCellUIItem) {
            return oldItem.uiItem.deeplinkUrl == newItem.uiItem.deeplinkUrl
        } else if (oldItem is OffersListCellType.ReferralCellUIItem && newItem is OffersListCellType.ReferralCellUIItem) {
            return oldItem.uiItem.deeplinkUrl == newItem.uiItem.deeplinkUrl
        } else if (oldItem is OffersListCellType.SelfPromoCellUIItem && newItem is OffersListCellType.SelfPromoCellUIItem) {
            return oldItem.uiItem.nodeId == newItem.uiItem.nodeId
        } else if (oldItem is OffersListCellType.SectionTitleCellUIItem && newItem is OffersListCellType.SectionTitleCellUIItem) {
            return oldItem.uiItem.title == newItem.uiItem.title
        } else if (oldItem is OffersListCellType.TotalGainCellUIItem && newItem is OffersListCellType.TotalGainCellUIItem) {
            return oldItem.uiItem.amountFormatted == newItem.uiItem.amountFormatted
        }
        // Cells of different variants are never the same item.
        return false
    }

    override fun areContentsTheSame(oldItem: OffersListCellType, newItem: OffersListCellType): Boolean {
        // Relies on the cell types' equals, so any differing field marks the pair as changed.
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: OffersListCellType, newItem: OffersListCellType): Any? {
        // Yields null for non-offer cells or a missing favourite button, so such pairs compare
        // equal and fall through to the default payload.
        val oldIsFavorite = (oldItem as? OffersListCellType.OfferCellUIItem)?.uiItem?.favoriteButtonUIItem?.isFavorite
        val newIsFavorite = (newItem as? OffersListCellType.OfferCellUIItem)?.uiItem?.favoriteButtonUIItem?.isFavorite

        // A change of the favourite state gets a dedicated payload so only the clip state is rebound
        return if (oldIsFavorite != newIsFavorite) {
            // The cast holds because DiffUtil only asks for payloads on pairs that areItemsTheSame
            // matched, and those share a variant.
            OfferCardPayload.ClippedOffer(
                (newItem as OffersListCellType.OfferCellUIItem).uiItem
            )

        } else super.getChangePayload(oldItem, newItem)
    }
}
