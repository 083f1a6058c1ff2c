/*
 * Creates and fills the view holder for one main carousel card. newInstance inflates the card
 * layout without attaching it, since the RecyclerView adds holder views itself. bind then copies
 * an item's image, description and tap callback onto that view. Because a holder can be bound
 * again for another item, bind sets the listener and description on every call.
 */
package com.velnemex.sparrow.actions.mainCarousel.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewItemMainCarouselBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat

class MainCarouselCardViewCell(
    val binding: ViewItemMainCarouselBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun newInstance(parent: ViewGroup): MainCarouselCardViewCell {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ViewItemMainCarouselBinding.inflate(
                layoutInflater, parent, false
            )
            return MainCarouselCardViewCell(binding)
        }
    }

    fun bind(item: MainCarouselCardUIItem, position: Int) {
        binding.root.apply {
            binding.carouselItemImageView.loadFromImageProvider(item.imageProvider)
            // Uses the position passed to bind, so a card bound at index 2 reports 2 until it is
            // bound again.
            setOnClickListener {
                item.onTap(position)
            }
            contentDescription = item.contentDescription
            // Adds a click action labelled with the offer detail hint, so screen readers say what
            // tapping the card does.
            accessibilityCompat { _, info ->
                info.addAction(
                    AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        context.getString(R.string.offer_detail_accessibility_hint)
                    )
                )
            }
        }
    }
}
