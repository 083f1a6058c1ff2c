/*
 * Shows a loading placeholder row whose layout is chosen per instance, and starts its shimmer
 * animation each time a holder is bound.
 */
package com.velnemex.features.commons.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.velnemex.R
import com.velnemex.features.commons.interfaces.ISkeletonView
import com.velnemex.features.commons.presenters.IListView
import kotlinx.android.extensions.LayoutContainer

/**
 * layoutRes must contain a ShimmerFrameLayout with the id shimmerFrameLayout; otherwise the lookup
 * at bind returns null and the cast throws.
 */
class SkeletonBinder(@LayoutRes private val layoutRes: Int) : AbstractCellItemsBinder<SkeletonBinder.ViewHolder, ISkeletonView.Data>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Because the shimmer starts on every bind, a recycled holder starts it again for each item it
     * shows.
     */
    override fun bindViewHolder(holder: ViewHolder, cellItem: ISkeletonView.Data, position: Int) {
        (holder.itemView.findViewById<View>(R.id.shimmerFrameLayout) as ShimmerFrameLayout).startShimmer()
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
