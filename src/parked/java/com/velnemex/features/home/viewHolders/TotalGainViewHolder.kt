/*
 * Shows the user's total gain in a TotalGainCellView and decides whether its change animation
 * plays. OffersManager keeps the last amount shown. bind compares the new amount against it, and
 * the end of the animation writes the new amount back, so later binds with the same value stay
 * still.
 */
package com.velnemex.features.home.viewHolders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.managers.OffersManager
import com.velnemex.core.models.entities.totalgain.TotalGainCellView
import com.velnemex.nisxp.home.data.TotalGainTile

class TotalGainViewHolder(private val view: TotalGainCellView, private val offersManager: OffersManager) :
    RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup, offersManager: OffersManager): TotalGainViewHolder {
            return TotalGainViewHolder(TotalGainCellView(parent.context).also {
                it.elevation = it.resources.getDimension(R.dimen.node_list_item_elevation)
                // outlineSpotShadowColor exists only from Android P (API 28), so older versions
                // keep the default shadow colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.outlineSpotShadowColor = ContextCompat.getColor(it.context, R.color.fourth_30P)
                }
            }, offersManager)
        }
    }

    fun bind(totalGain: TotalGainTile) {
        with(view) {
            setValue(totalGain.amountFormatted ?: "")
            // Animate only when the amount differs from the last one shown
            setToBeAnimated(offersManager.getLastTotalGain()?.let { it != totalGain.amountFormatted } ?: true)
            setAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The amount is saved only once the animation ends. Animation is then switched
                    // off so that a rebind does not play it again.
                    offersManager.setLastTotalGain(totalGain.amountFormatted)
                    setToBeAnimated(false)
                }
            })
            setOnClickListener {
                replay()
            }
        }
    }
}
