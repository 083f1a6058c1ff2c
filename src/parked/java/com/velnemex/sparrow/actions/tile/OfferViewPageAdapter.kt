/*
 * A RecyclerView adapter that shows one page per offer icon URL. All pages share three things: the
 * icon list, the greyed-out flag and an optional locked text resource. Any change to these makes
 * every page rebind through notifyDataSetChanged. Taps on a page are forwarded to rootView, so the
 * host view handles clicks. Each holder re-applies saturation and locked-text visibility when it
 * binds.
 */
package com.velnemex.sparrow.actions.tile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velnemex.sparrow.databinding.ViewOfferImageBinding
import com.velnemex.sparrow.extensions.addSaturation
import com.velnemex.sparrow.extensions.removeSaturation

class OfferViewPageAdapter(
    private val rootView: View,
) : RecyclerView.Adapter<OfferViewPageAdapter.PagerViewHolder>() {

    private var offerIcons: List<String> = listOf()

    /**
     * The setter notifies only when the value actually changes, so setting the same value again
     * does not rebind every page.
     */
    var isGreyedOut: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    private var lockedTextRes: Int? = null

    /**
     * A single locked text resource is applied to every page. Leaving it at its default of null
     * hides the locked text on all pages.
     */
    fun updateOfferIconsUrls(iconUrls: List<String>, lockedTextRes: Int? = null) {
        this.lockedTextRes = lockedTextRes
        this.offerIcons = iconUrls
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
        return PagerViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
        // Each position indexes directly into offerIcons, which is safe because getItemCount
        // returns that list's size.
        holder.bind(offerIcons[position], isGreyedOut, this.lockedTextRes)
        holder.itemView.setOnClickListener {
            // Forward item clicks to the hosting view
            rootView.performClick()
        }
    }

    override fun getItemCount(): Int {
        return offerIcons.size
    }

    /**
     * The constructor is private, so holders can only be created through from.
     */
    class PagerViewHolder private constructor(private val binding: ViewOfferImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(iconUrl: String, isGreyedOut: Boolean, lockedTextRes: Int? = null) {
            Glide.with(binding.root)
                .load(iconUrl)
                .fitCenter()
                .into(binding.ivOfferPageIcon)

            // Saturation is set explicitly in both branches because a recycled holder may still
            // carry the state from its previous bind.
            if (isGreyedOut) {
                binding.ivOfferPageIcon.removeSaturation()
            } else {
                binding.ivOfferPageIcon.addSaturation()
            }

            with(binding) {
                // The text is hidden first so that a recycled page never keeps a locked label when
                // lockedTextRes is now null.
                ivOfferLockedText.isGone = true
                lockedTextRes?.let {
                    ivOfferLockedText.isVisible = true
                    ivOfferLockedText.setText(it)
                }
            }
        }

        companion object {
            fun from(parent: ViewGroup): PagerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToParent is false because RecyclerView attaches the item view itself.
                val binding = ViewOfferImageBinding.inflate(layoutInflater, parent, false)
                return PagerViewHolder(binding)
            }
        }
    }
}
