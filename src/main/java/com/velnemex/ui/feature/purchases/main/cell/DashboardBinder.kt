/*
 * Shows three dashboard cards in one full-width row by handing them to a DashboardView built in
 * code. Each bind passes the item's first, second and third card, in that order, to the view.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.ui.feature.purchases.main.view.DashboardView

import kotlinx.android.extensions.LayoutContainer

@Deprecated("To remove after wallet 2.0")
class DashboardBinder : DeprecatedAbstractCellItemsBinder<DashboardBinder.ViewHolder, DashboardData>() {
    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            DashboardView(parent.context).apply {
                // The view is not inflated into a parent, so it gets RecyclerView layout params
                // here: full width and wrap-content height.
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        )
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: DashboardData, position: Int) {
        holder.containerView.configure(cellItem.firstCard, cellItem.secondCard, cellItem.thirdCard)
    }

    inner class ViewHolder(override val containerView: DashboardView) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
