/*
 * Supplies the card's image carousel with one page per image URL, each loaded with Glide and
 * scaled to fit. updateOfferIconsUrls replaces the URL list and the optional locked-text string
 * resource together, and isGreyedOut applies to every page; both cause a full redraw. A tap on a
 * page is forwarded to the root view given at construction.
 */
package com.velnemex.sparrow.views.largeOffer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.databinding.ViewOfferImageBinding
import com.velnemex.sparrow.extensions.addSaturation
import com.velnemex.sparrow.extensions.removeSaturation

class OfferImageCarouselAdapter(private val rootView: View) :
    RecyclerView.Adapter<OfferImageCarouselAdapter.PagerViewHolder>()
{

    /**
     * Only a real change calls notifyDataSetChanged, so setting the same value on every card bind
     * doesn't redraw all pages.
     */
    var isGreyedOut = false
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }
    private var lockedTextRes: Int? = null
    private var offerIcons = emptyList<String>()
    fun updateOfferIconsUrls(
        iconUrls: List<String>,
        @StringRes lockedTextRes: Int? = null,
    ) {
        this.lockedTextRes = lockedTextRes
        offerIcons = iconUrls
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PagerViewHolder.from(parent)

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        holder.bind(
            offerIcons[position],
            isGreyedOut,
            lockedTextRes,
        )
        // Forwards the tap as a click on the card root, so the card's own click listener runs.
        holder.itemView.setOnClickListener { rootView.performClick() }
    }

    override fun getItemCount() = offerIcons.size

    /**
     * The private constructor means holders are created only through from.
     */
    class PagerViewHolder private constructor(val binding: ViewOfferImageBinding) :
        RecyclerView.ViewHolder(binding.root)
    {

        fun bind(iconUrl: String, isGreyedOut: Boolean, @StringRes lockedTextRes: Int? = null) {
            Glide.with(binding.root)
                .load(iconUrl)
                .fitCenter()
                .into(binding.ivOfferPageIcon)
            // Saturation and locked text are set on both branches because page holders are reused.
            if (isGreyedOut) {
                binding.ivOfferPageIcon.removeSaturation()
            } else {
                binding.ivOfferPageIcon.addSaturation()
            }
            binding.ivOfferLockedText.visibility =  View.GONE
            lockedTextRes?.let {
                binding.ivOfferLockedText.visibility =  View.VISIBLE
                binding.ivOfferLockedText.setText(lockedTextRes)
            }
        }

        companion object {
            fun from(parent: ViewGroup): PagerViewHolder {
                val binding = ViewOfferImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false)
                return PagerViewHolder(binding)
            }
        }
    }
}
