/*
 * Hosts three DashboardCardView slots from the inflated layout and fills each one from an optional
 * DashboardCard model.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.R
import com.velnemex.databinding.ItemDashboardBinding

@Deprecated("To remove after wallet 2.0")
class DashboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This two-argument inflate attaches the layout's views to this ConstraintLayout, so the cards
     * become its children.
     */
    private val binding = ItemDashboardBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.color.background)
    }

    fun configure(
        firstCard: DashboardCardView.DashboardCard? = null,
        secondCard: DashboardCardView.DashboardCard? = null,
        thirdCard: DashboardCardView.DashboardCard? = null
    ) {
        // Each non-null model makes its slot visible and configures it, while a null argument
        // leaves that slot's visibility and content unchanged. For example, configure(firstCard =
        // x) touches only the first card.
        firstCard?.let {
            binding.firstCard.isVisible = true
            binding.firstCard.configure(it)
        }
        secondCard?.let {
            binding.secondCard.isVisible = true
            binding.secondCard.configure(it)
        }
        thirdCard?.let {
            binding.thirdCard.isVisible = true
            binding.thirdCard.configure(it)
        }
    }
}
