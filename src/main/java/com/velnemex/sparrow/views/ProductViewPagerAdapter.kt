/*
 * Adapts the product list to pager pages: each position inflates an offer card and binds its
 * image, its name and an optional tap action. Replacing the list with an unequal one rebinds
 * everything through notifyDataSetChanged.
 */
package com.velnemex.sparrow.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.databinding.ItemOfferCarouselBinding
import com.velnemex.sparrow.extensions.loadUrl

class ProductViewPagerAdapter(

) : RecyclerView.Adapter<ProductViewPagerAdapter.VariationCardPagerViewHolder>() {

    var products: List<OfferVariationWithIndicator.Product> = listOf()
        set(value) {
            if (field == value) return
            field = value
            // Redraws every page, since no diff between the old and new lists is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): VariationCardPagerViewHolder {
        return VariationCardPagerViewHolder.from(viewGroup)
    }

    override fun getItemCount(): Int {
        return products.count()
    }

    override fun onBindViewHolder(
        holder: VariationCardPagerViewHolder,
        position: Int
    ) {
        // The position is below getItemCount, which reads this same list.
        val data = products[position]
        holder.bind(data)
    }

    class VariationCardPagerViewHolder(private val binding: ItemOfferCarouselBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: OfferVariationWithIndicator.Product) {
            binding.productIcon.loadUrl(data.productImageUrl)
            binding.productTitle.text = data.productName
            with(binding.root) {
                // A tap listener is attached only when spoken feedback is off; with a null action
                // the tap does nothing.
                if (!data.spokenFeedbackEnabled) {
                    setOnClickListener {
                        data.productClickAction?.invoke()
                    }
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): VariationCardPagerViewHolder {
                // Inflated without attaching, since the RecyclerView adds the holder's view
                // itself.
                return VariationCardPagerViewHolder(
                    ItemOfferCarouselBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            }
        }
    }
}
