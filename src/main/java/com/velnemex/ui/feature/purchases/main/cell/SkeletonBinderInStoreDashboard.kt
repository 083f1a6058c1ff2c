/*
 * Supplies a placeholder cell for a recycler list. newViewHolder inflates the dashboard skeleton
 * layout into a holder, and bindViewHolder starts that layout's shimmer animation each time the
 * holder is bound. The bound item and position are never read, so every skeleton cell looks the
 * same.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.SkeletonInstoreDashboardBinding
import com.velnemex.ui.feature.purchases.SkeletonViewContract

@Deprecated("read comment above")
/**
 * Deprecated CellItemBinder that shows a ShimmerFrameLayout skeleton inside a recyclerView cell.
 * */
class SkeletonBinderInStoreDashboard : DeprecatedAbstractCellItemsBinder<SkeletonBinderInStoreDashboard.ViewHolder, SkeletonViewContract.Data>() {

    /**
     * Wraps the inflated skeleton binding so the binder can reach its shimmerFrameLayout without
     * exposing the binding itself.
     */
    inner class ViewHolder(
        private val skeletonInstoreDashboardBinding: SkeletonInstoreDashboardBinding
    ) : RecyclerView.ViewHolder(skeletonInstoreDashboardBinding.root) {

        fun startShimmer() { skeletonInstoreDashboardBinding.shimmerFrameLayout.startShimmer() }
    }

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            SkeletonInstoreDashboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: SkeletonViewContract.Data,
        position: Int
    ) {
        holder.startShimmer()
    }
}
