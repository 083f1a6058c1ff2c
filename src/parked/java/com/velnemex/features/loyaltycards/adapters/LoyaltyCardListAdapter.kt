/*
 * Shows loyalty cards in a RecyclerView, one code-built `LoyaltyCardView` per row. The holder
 * fills that view from a `LoyaltyCardData` entry, which supplies the click listener, colour, logo
 * or name, and badge.
 */
package com.velnemex.features.loyaltycards.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.features.commons.views.LoyaltyCardView
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardListView

class LoyaltyCardListAdapter : RecyclerView.Adapter<LoyaltyCardListAdapter.LoyaltyCardsViewHolder>() {

    /**
     * Only assigning a whole new list refreshes the rows, because the setter calls
     * `notifyDataSetChanged`. Changing the old list in place does nothing. The default list is
     * empty, so the count starts at 0.
     */
    var listOfLoyaltyCards: List<ILoyaltyCardListView.LoyaltyCardData> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = listOfLoyaltyCards.size

    override fun onBindViewHolder(holder: LoyaltyCardsViewHolder, position: Int) {
        holder.display(listOfLoyaltyCards[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCardsViewHolder {
        // `viewType` is ignored. Every row is a `LoyaltyCardView`, which is what lets `display`
        // cast `itemView`.
        val loyaltyProgramItemView = LoyaltyCardView(parent.context)
        return LoyaltyCardsViewHolder(loyaltyProgramItemView)
    }


    class LoyaltyCardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun display(loyaltyCard: ILoyaltyCardListView.LoyaltyCardData) {
            itemView.apply {
                this as LoyaltyCardView
                setOnClickListener(loyaltyCard.onClickListener)
                setCardColor(loyaltyCard.backgroundColor)
                // The logo takes precedence, and the name is set only when `logoUrl` is null.
                if (loyaltyCard.logoUrl == null) {
                    setName(loyaltyCard.name)
                } else {
                    setLogo(loyaltyCard.logoUrl)
                }
                setBadge(loyaltyCard.multipleProgramIndex)
            }
        }
    }
}
