/*
 * Shows loyalty cards in a RecyclerView, each row a LoyaltyCardView built in code. Assigning
 * listOfLoyaltyCards redraws every row. On bind, each holder gets its card's data: click listener,
 * colour, then either logo or name, then badge.
 */
package com.velnemex.ui.feature.loyaltyCard.datasource

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardListViewContract
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardView

class LoyaltyCardListAdapter : RecyclerView.Adapter<LoyaltyCardListAdapter.LoyaltyCardsViewHolder>() {

    /**
     * Any reassignment, even of the same list, calls notifyDataSetChanged; changing the contents
     * of a list without reassigning it does not refresh the rows.
     */
    var listOfLoyaltyCards: List<LoyaltyCardListViewContract.LoyaltyCardData> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * There is a single view type, and every holder wraps a new LoyaltyCardView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCardListAdapter.LoyaltyCardsViewHolder {
        val context = parent.context
        val cardView = LoyaltyCardView(context)

        return LoyaltyCardsViewHolder(cardView)
    }

    override fun getItemCount() = listOfLoyaltyCards.size

    override fun onBindViewHolder(holder: LoyaltyCardListAdapter.LoyaltyCardsViewHolder, position: Int) {
        holder.display(listOfLoyaltyCards[position])
    }

    class LoyaltyCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun display(loyaltyCard: LoyaltyCardListViewContract.LoyaltyCardData) {
            // The cast holds because onCreateViewHolder only ever creates LoyaltyCardView items.
            val loyaltyCardView = itemView as LoyaltyCardView
            loyaltyCardView.setOnClickListener(loyaltyCard.onClickListener)
            loyaltyCardView.cardColor = loyaltyCard.backgroundColor

            // A logo takes precedence; the name is set only when logoUrl is null.
            if (loyaltyCard.logoUrl != null) {
                loyaltyCardView.setLogo(loyaltyCard.logoUrl)
            } else {
                loyaltyCardView.setName(loyaltyCard.name)
            }

            // The badge is set on every bind, so a recycled view always gets this card's
            // multipleProgramIndex.
            loyaltyCardView.setBadge(loyaltyCard.multipleProgramIndex)
        }
    }
}
