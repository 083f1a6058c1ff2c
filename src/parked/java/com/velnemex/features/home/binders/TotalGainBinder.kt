/*
 * Binds the total gain cell of the node list and decides whether the amount should animate. It
 * compares the formatted amount with the last gain stored on the app-wide OffersManager, and when
 * the animation ends it writes the amount back, so later binds with the same value stay still. A
 * tap either forwards the cell's deeplink to the node list view or replays the animation.
 */
package com.velnemex.features.home.binders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.OffersManager
import com.velnemex.core.models.entities.totalgain.TotalGainCellView
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.presenters.INodeListView
import kotlinx.android.extensions.LayoutContainer

class TotalGainBinder(private val nodesListView: INodeListView) :
        AbstractCellItemsBinder<TotalGainBinder.ViewHolder, INodeListView.TotalGainData>() {

    /**
     * A shared manager instance, so lastTotalGain persists across binds and across holders.
     */
    private val offersManager: OffersManager = ApplicationManager.getInstance().offersManager

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val view = TotalGainCellView(parent.context)
        view.elevation = view.resources.getDimension(R.dimen.node_list_item_elevation)

        // outlineSpotShadowColor exists only on API 28 (P) and above, so older devices keep the
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineSpotShadowColor = ContextCompat.getColor(view.context, R.color.fourth_30P)
        }

        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: INodeListView.TotalGainData, position: Int) {
        holder.itemView.apply {
            this as TotalGainCellView

            setValue(cellItem.amountFormatted)

            // Example: a stored "12,00" against a new "15,00" animates; equal strings do not; no
            // stored value animates.
            val lastGain = offersManager.lastTotalGain
            val thereIsANewGain = lastGain == null || lastGain != cellItem.amountFormatted
            setToBeAnimated(thereIsANewGain)

            // The amount is recorded only once the animation completes, so an interrupted
            // animation plays again on the next bind.
            setAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    offersManager.lastTotalGain = cellItem.amountFormatted
                    setToBeAnimated(false)
                }
            })

            // The click listener is set on every bind, replacing the one from the holder's
            // previous item.
            if (cellItem.deeplink != null) {
                holder.itemView.setOnClickListener {
                    nodesListView.onSelfPromoClicked(cellItem.id, cellItem.deeplink)
                }
            } else {
                holder.itemView.setOnClickListener {
                    (holder.itemView as TotalGainCellView).replay()
                }
            }
        }
    }

    /**
     * Throws if the container view is null.
     */
    inner class ViewHolder(override val containerView: View?) : BaseViewHolder(containerView!!), LayoutContainer
}
