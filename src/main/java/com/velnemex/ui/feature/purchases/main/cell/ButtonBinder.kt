/*
 * Gives each cell a bare View created from the parent's context and binds no data to it, so any
 * item type is accepted.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

@Deprecated("Not used, need to be updated in the future")
class ButtonBinder : DeprecatedAbstractCellItemsBinder<ButtonBinder.ViewHolder, Any>() {
    /**
     * The holder exposes the same view as containerView through LayoutContainer.
     */
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(View(parent.context))
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: Any, position: Int) {
    }
}
