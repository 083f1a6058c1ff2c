/*
 * Has the same shape as the other skeleton binders, for the demand detail layout. Each holder gets
 * one inflated binding, and bindViewHolder only starts the shimmer, whatever data item is passed.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.SkeletonInstoreDemandDetailBinding
import com.velnemex.ui.feature.purchases.SkeletonViewContract

@Deprecated("read comment above")
/**
 * Deprecated CellItemBinder that shows a ShimmerFrameLayout skeleton inside a recyclerView cell.
 * */
class SkeletonBinderInStoreDemandDetail : DeprecatedAbstractCellItemsBinder<SkeletonBinderInStoreDemandDetail.ViewHolder, SkeletonViewContract.Data>() {

    /**
     * The binding stays private, and startShimmer is the only thing the binder does with the
     * holder.
     */
    inner class ViewHolder(
        private val skeletonInstoreDemandDetailBinding: SkeletonInstoreDemandDetailBinding
    ) : RecyclerView.ViewHolder(skeletonInstoreDemandDetailBinding.root){

        fun startShimmer() {
            skeletonInstoreDemandDetailBinding.shimmerFrameLayout.startShimmer()
        }
    }
    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            SkeletonInstoreDemandDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: SkeletonViewContract.Data,
        position: Int
    ) {
        // Runs on every bind, so a holder reused for another skeleton position starts its shimmer
        // again.
        holder.startShimmer()
    }
}
