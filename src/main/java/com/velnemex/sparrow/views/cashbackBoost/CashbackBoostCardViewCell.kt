/*
 * Shows one cashback boost card item in a RecyclerView row. bind first sets the texts, state view,
 * background colour, image and tap handler. It then empties the tag container and adds the item's
 * tags, so a reused holder never keeps tags from its previous item.
 */
package com.velnemex.sparrow.views.cashbackBoost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.databinding.CellCashbackBoostCardBinding
import com.velnemex.sparrow.utils.applyStringSource

class CashbackBoostCardViewCell(
    val binding: CellCashbackBoostCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from the inflated layout, before any item's colour is applied.
     */
    private val defaultCardBackgroundColor = binding.root.cardBackgroundColor

    fun bind(uiItem: CashbackBoostCardUIItem, onTap: () -> Unit) {
        this.setupCell(uiItem, onTap)
        this.clearAllTags()
        this.addTags(uiItem.tagsList)
    }

    private fun setupCell(uiItem: CashbackBoostCardUIItem, onTap: () -> Unit) {
        with(binding) {
            cbbTitle.applyStringSource(uiItem.cashbackBoostTextBodyUIItem.title)
            cbbDescription.applyStringSource(uiItem.cashbackBoostTextBodyUIItem.description)

            stateContainer.configure(uiItem.cashbackBoostStateType)

            // Both branches set a colour because holders are reused; without the fallback, a card
            // with no primaryColor would keep the previous item's tint.
            uiItem.primaryColor?.let { primaryColor ->
                root.setCardBackgroundColor(primaryColor)
            } ?: root.setCardBackgroundColor(defaultCardBackgroundColor)

            Glide.with(cbbImage)
                .load(uiItem.imageUrl)
                .into(cbbImage)

            root.setOnClickListener {
                onTap()
            }
        }
    }

    private fun clearAllTags() {
        binding.tagContainer.removeAllViews()
    }

    private fun addTags(offerTagsList: OfferTagsList) {
        binding.tagContainer.addTags(offerTagsList)
    }

    companion object {

        /**
         * Passing false leaves attaching the view to RecyclerView.
         */
        fun from(parent: ViewGroup): CashbackBoostCardViewCell =
            CashbackBoostCardViewCell(CellCashbackBoostCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
