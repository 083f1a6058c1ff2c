/*
 * Binds a total-gain card item to a RecyclerView row. from inflates the binding without attaching
 * it to the parent, as RecyclerView expects for view holders. bind first fills the views and then
 * plays the side animations and the price digits from the start, and each tap on the card replays
 * them.
 */
package com.velnemex.sparrow.views.totalGain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.CellTotalGainCardBinding
import com.velnemex.sparrow.utils.toString

class TotalGainCardViewCell(val binding: CellTotalGainCardBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun from(parent: ViewGroup): TotalGainCardViewCell {
            val binding = CellTotalGainCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TotalGainCardViewCell(binding)
        }
    }

    fun bind(uiItem: TotalGainCardUIItem) {
        setupUI(uiItem)
        playAllAnimations()
    }

    private fun setupUI(item: TotalGainCardUIItem) = binding.run {
        root.setBackgroundResource(R.drawable.background_gradient_total_gain)
        // A null amount becomes an empty string, which leaves the price view with no children and
        // nothing to play.
        totalGainCardPriceAnimationView.setValue(item.amountFormatted.orEmpty())
        totalGainAnimationLeft.setAnimation(item.leftAnimation)
        totalGainAnimationRight.setAnimation(item.rightAnimation)
        totalGainCardTextView.text = item.totalCashbackAvailable.toString(root.context)
        root.setOnClickListener { playAllAnimations() }
    }

    private fun playAllAnimations() = binding.run {
        totalGainAnimationLeft.run {
            // Resetting the full progress range and rewinding to zero makes a replay start from
            // the first frame even if an earlier run stopped midway.
            setMinAndMaxProgress(0f, 1f)
            progress = 0f
            playAnimation()
        }
        totalGainAnimationRight.run {
            setMinAndMaxProgress(0f, 1f)
            progress = 0f
            playAnimation()
        }
        totalGainCardPriceAnimationView.playWithAnimation()
    }

}
