/*
 * Binds a list of OfferItemData into RecyclerView rows built from ItemQuotientVerifyScanBinding.
 * The adapter holds the current list, which updateList or clear replaces wholesale before a full
 * refresh, and onBindViewHolder hands each item to its ViewHolder. ViewHolder.onBind sets text,
 * visibility, colours and the image, and forwards row taps with the offer's identifier to the
 * OfferClickListener given at construction.
 */
package com.velnemex.sdk.features.scanner.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.sharedentities.ShmOfferDetail
import com.velnemex.sdk.databinding.ItemQuotientVerifyScanBinding
import com.velnemex.sdk.features.scanner.listener.OfferClickListener
import com.velnemex.sdk.features.scanner.model.OfferItemData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

internal class QuotientVerifyScanResultsAdapter(
        private val offerClickListener: OfferClickListener
) : RecyclerView.Adapter<QuotientVerifyScanResultsAdapter.ViewHolder>() {

    /**
     * Current rows; starts empty, so getItemCount returns 0 until updateList is called.
     */
    private var offerItemsData: List<OfferItemData> = emptyList()

    /**
     * Keeps the given list reference and redraws every row, since no per-item difference is
     * computed.
     */
    fun updateList(offerItemsData: List<OfferItemData>) {
        this.offerItemsData = offerItemsData
        notifyDataSetChanged()
    }

    fun clear() {
        offerItemsData = emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ItemQuotientVerifyScanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(itemView, this.offerClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.onBind(offerItemsData[position])

    override fun getItemCount(): Int = offerItemsData.size

    /**
     * Views are recycled, so onBind sets each optional view's visibility and colour in both
     * branches; skipping one would leave values from a previously bound offer on screen.
     */
    class ViewHolder(
            private val binding: ItemQuotientVerifyScanBinding,
            private val offerClickListener: OfferClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: OfferItemData) {

            // Precondition: every item needs non-null additionalDetails; a null one throws
            // NullPointerException here before any view is touched.
            val additionalDetails = item.additionalDetails!!

            // The listener is replaced on each bind, so a recycled row reports the identifier of
            // the item it now shows.
            itemView.setOnClickListener {
                offerClickListener.onOfferClick(item.offerIdentifier)
            }

            binding.activated.visibility = if (additionalDetails.isActivated) View.VISIBLE else View.GONE
            binding.name.text = item.title
            item.subtitle?.let {
                binding.savingSummary.visibility = View.VISIBLE
                binding.savingSummary.text = it
            } ?: run {
                binding.savingSummary.visibility = View.GONE
            }

            additionalDetails.purchaseCondition?.let {
                binding.purchaseCondition.visibility = View.VISIBLE
                binding.purchaseCondition.text = it

                // Both when expressions must stay exhaustive over OfferType, so a new value needs
                // an entry in each; COUPON gives text #494746 with the icon hidden, CONTINUITY
                // gives #21827A with the icon shown.
                val purchaseConditionColor = when (additionalDetails.offerType) {
                    ShmOfferDetail.OfferType.COUPON -> "#494746"
                    ShmOfferDetail.OfferType.CONTINUITY -> "#21827A"
                }

                val barIconVisibility = when (additionalDetails.offerType) {
                    ShmOfferDetail.OfferType.COUPON -> View.GONE
                    ShmOfferDetail.OfferType.CONTINUITY -> View.VISIBLE
                }
                // Color.parseColor throws IllegalArgumentException on a malformed string, so the
                // colour literals above must keep the #RRGGBB form.
                binding.purchaseCondition.setTextColor(Color.parseColor(purchaseConditionColor))
                binding.purchaseConditionIcon.visibility = barIconVisibility

            } ?: run {
                binding.purchaseCondition.visibility = View.GONE
                binding.purchaseConditionIcon.visibility = View.GONE
            }

            additionalDetails.availabilityDescription?.let {
                binding.availabilityDescription.visibility = View.VISIBLE
                binding.availabilityDescription.text = it
            } ?: run {
                binding.availabilityDescription.visibility = View.GONE
            }

            binding.expiration.text = additionalDetails.expirationDate
            // The expiring-soon icon and the colour change together; the text shows expirationDate
            // in both cases.
            if (additionalDetails.isExpiringSoon) {
                binding.expiringSoonIcon.visibility = View.VISIBLE
                binding.expiration.setTextColor(
                        ContextCompat.getColor(
                                itemView.context,
                                R.color.shm_quotient_scan_item_offer_expiring_text_color
                        )
                )
            } else {
                binding.expiringSoonIcon.visibility = View.GONE
                binding.expiration.setTextColor(
                        ContextCompat.getColor(
                                itemView.context,
                                R.color.shm_quotient_scan_item_offer_expiration_text_color
                        )
                )
            }

            // The same placeholder shows while loading and when the load fails, and the image
            // crossfades in once it arrives.
            Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.ic_product_placeholder)
                    .error(R.drawable.ic_product_placeholder)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.picture)
        }
    }
}
