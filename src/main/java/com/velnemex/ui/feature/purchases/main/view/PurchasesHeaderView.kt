/*
 * Header view for the purchases screen. It inflates its layout into itself and sets its two fixed
 * section titles once at construction. In configure it fills every data-driven child from a
 * PurchasesHeaderUIItem, and the item's text values are resolved to strings against this view's
 * context at that point.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.R
import com.velnemex.databinding.ViewPurchasesHeaderBinding
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.purchases.main.model.PurchasesHeaderUIItem

class PurchasesHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot is true, so the inflated views become children of this ConstraintLayout and
     * need no separate addView.
     */
    private val binding = ViewPurchasesHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.lifetimeSavingsTitle.text = resources.getString((R.string.wallet_dashboard_savings))
        binding.reviewsTitle.text = resources.getString((R.string.wallet_dashboard_reviews))
    }

    fun configure(uiItem: PurchasesHeaderUIItem) {
        binding.sectionTitleButtonHeaderView.configure(uiItem.sectionTitle)
        binding.shopshopAvatar.setImageResource(uiItem.avatar)
        // Passing true animates the indicator from its current progress to the new value, so
        // repeated configure calls show a transition rather than a jump.
        binding.progressIndicator.setProgressCompat(uiItem.progress, true)
        binding.balanceDetails.text = uiItem.balanceFormatted.toString(context)
        binding.withdrawButton.configure(uiItem.buttonUIItem)
        binding.thresholdInfo.text = uiItem.thresholdText.toString(context)
        binding.lifetimeSavingsAmount.text = uiItem.totalRebateAmountFormatted.toString(context)
        binding.reviewsCount.text = uiItem.reviewsCountFormatted.toString(context)
    }
}
