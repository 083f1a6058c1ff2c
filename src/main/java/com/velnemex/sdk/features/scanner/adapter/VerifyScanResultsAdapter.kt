/*
 * RecyclerView adapter listing the offers found for a scan. updateList replaces the list and clear
 * empties it, and both then refresh every row. Each row shows a title, an optional subtitle, an
 * icon or spinner for the activation state and a Glide image. A tap on the row sends the offer
 * identifier to the shared listener.
 */
package com.velnemex.sdk.features.scanner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.velnemex.sdk.databinding.ItemVerifyScanBinding
import com.velnemex.sdk.features.scanner.listener.OfferClickListener
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData

/**
 * The offers a scanned product belongs to, with their activation state.
 */
class VerifyScanResultsAdapter(
        private val offerClickListener: OfferClickListener
) : RecyclerView.Adapter<VerifyScanResultsAdapter.ViewHolder>() {

    private var offerItemsData: List<OfferItemData> = emptyList()

    fun updateList(offerItemsData: List<OfferItemData>) {
        // The caller's list is kept by reference, so later changes to it are shown only after
        // another update or refresh.
        this.offerItemsData = offerItemsData
        notifyDataSetChanged()
    }

    fun clear() {
        offerItemsData = emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = ItemVerifyScanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemView, offerClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.onBind(offerItemsData[position])

    override fun getItemCount(): Int = offerItemsData.size

    class ViewHolder(
            private val binding: ItemVerifyScanBinding,
            private val offerClickListener: OfferClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(item: OfferItemData) {
            // The listener is reset on every bind because holders are recycled and must report the
            // offer they show now.
            itemView.setOnClickListener {
                offerClickListener.onOfferClick(item.offerIdentifier)
            }

            binding.title.text = item.title
            // A subtitle must be made visible again when present, since a recycled holder may have
            // hidden it for an earlier item.
            item.subtitle?.let {
                binding.subtitle.visibility = View.VISIBLE
                binding.subtitle.text = it
            } ?: run {
                binding.subtitle.visibility = View.GONE
            }

            // At most one indicator shows: ACTIVATED shows the icon, ACTIVATION_PENDING shows the
            // spinner, and any other state shows neither.
            binding.activatedIcon.visibility =
                    if (item.activationState == OfferItemData.ActivationState.ACTIVATED) View.VISIBLE else View.GONE
            binding.activationSpinner.visibility =
                    if (item.activationState == OfferItemData.ActivationState.ACTIVATION_PENDING) View.VISIBLE else View.GONE

            // The same placeholder is shown while loading and when the load fails.
            Glide.with(itemView.context)
                    .load(item.imageUrl)
                    .placeholder(com.velnemex.sparrow.R.drawable.ic_action_placeholder)
                    .error(com.velnemex.sparrow.R.drawable.ic_action_placeholder)
                    .fitCenter()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.picture)
        }
    }
}
