/*
 * Binds a promo card cell. from inflates the card layout against the parent, and bind loads the
 * item's image and makes a tap on the image call the given callback.
 */
package com.velnemex.sparrow.views.selfPromo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.sparrow.databinding.CellSelfPromoCardBinding

class SelfPromoCardViewCell constructor(val binding: CellSelfPromoCardBinding) : RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun from(parent: ViewGroup): SelfPromoCardViewCell {
			val layoutInflater = LayoutInflater.from(parent.context)
			// Passing false leaves attaching to the RecyclerView, and the parent only supplies
			// layout params.
			val binding = CellSelfPromoCardBinding.inflate(layoutInflater, parent, false)
			return SelfPromoCardViewCell(binding)
		}
	}

	fun bind(uiItem: SelfPromoCardUIItem, onTap: () -> Unit) {
		with(binding) {
			imageView.loadFromImageProvider(uiItem.imageProvider)
			imageView.setOnClickListener { _ ->
				onTap()
			}
		}
	}
}
