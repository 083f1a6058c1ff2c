/*
 * Binds a `TotalGainTile` to a `TotalGainCellView`. `offersManager.lastTotalGain` serves as shared
 * memory, so the amount animates only when it differs from the last value whose animation reached
 * its end. The companion `from` adds elevation and a shadow colour to the view.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.TotalGainTile

@Deprecated("Remove after offersList v2")
class TotalGainViewHolder(
    private val view: TotalGainCellView,
    private val offersManager: OffersManagerContract
) : RecyclerView.ViewHolder(view) {

    fun bind(item: TotalGainTile) {
        view.setValue(item.amountFormatted ?: "")
        // Animation is chosen when no last value is stored or the stored one differs. For example,
        // a stored "10" with a new "15" animates, while a stored "15" with a new "15" shows the
        // end state at once.
        view.toBeAnimated = offersManager.lastTotalGain.let { lasTotalGain ->
            lasTotalGain == null || lasTotalGain != item.amountFormatted
        }
        // When the price animation ends, the amount is recorded and the flag is cleared. Later
        // binds or re-attaches with the same amount then skip the animation.
        view.setAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                offersManager.lastTotalGain = item.amountFormatted
                view.toBeAnimated = false
            }
        })
        // A tap asks the view to replay; the view ignores this until its price animation has
        // finished.
        view.setOnClickListener {
            view.replay()
        }
    }

    companion object {
        fun from(parent: ViewGroup, offersManager: OffersManagerContract): TotalGainViewHolder {
            val view = TotalGainCellView(parent.context)
            view.elevation = view.resources.getDimension(R.dimen.node_list_item_elevation)
            // outlineSpotShadowColor only exists from API 28, so older devices keep the default
            // shadow colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                view.outlineSpotShadowColor = view.context.getColor(com.velnemex.sparrow.R.color.color_click)
            }
            return TotalGainViewHolder(view, offersManager)
        }
    }
}
