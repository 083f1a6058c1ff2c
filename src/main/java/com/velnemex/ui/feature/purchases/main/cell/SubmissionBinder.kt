/*
 * Renders one submission row. bindViewHolder fills the header with the item's title and amount and
 * sends taps on the row to the item's action. It then makes the coupon container hold exactly as
 * many CouponViewCompact children as the item has coupons, and configures each child from the
 * coupon at the same index. Child views survive recycling, so a reused holder only adds or removes
 * the difference.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.databinding.ItemSubmissionBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.utils.toColor
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.purchases.main.model.Data
import com.velnemex.ui.feature.purchases.main.view.CouponViewCompact

class SubmissionBinder : DeprecatedAbstractCellItemsBinder<SubmissionBinder.ViewHolder, Data.Purchases.Submission>() {
    inner class ViewHolder(val binding: ItemSubmissionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            ItemSubmissionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        cellItem: Data.Purchases.Submission,
        position: Int
    ) {
        // The title is built from the holder's context at bind time, while the amount is passed as
        // stored.
        holder.binding.itemSubmissionHeader.configure(
            cellItem.header.title(holder.itemView.context),
            cellItem.header.amount
        )

        // The listener is replaced on each bind so a recycled row runs the current item's action,
        // not the previous one's.
        holder.binding.itemSubmission.setOnClickListener {
            cellItem.action()
        }

        // Recycle the coupon views: drop the extra ones or add the missing ones
        val size = holder.binding.itemSubmissionCouponContainer.childCount
        if (size > cellItem.coupons.size) {
            for (i in cellItem.coupons.size until size) {
                // Always removes at index coupons.size, because each removal shifts later children
                // down. With 5 children and 2 coupons, the loop runs 3 times and empties index 2
                // each time, leaving children 0 and 1.
                holder.binding.itemSubmissionCouponContainer.removeViewAt(cellItem.coupons.size)
            }
        } else if (size < cellItem.coupons.size) {
            for (i in size until cellItem.coupons.size) {
                holder.binding.itemSubmissionCouponContainer.addView(
                    CouponViewCompact(holder.itemView.context).apply {

                        val paddingBottom = fromDpToPx(5)
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                    }
                )
            }
        }

        // The cast relies on the resizing above, which leaves exactly coupons.size children with
        // any added ones being CouponViewCompact.
        cellItem.coupons.forEachIndexed { index, couponData ->
            (holder.binding.itemSubmissionCouponContainer.getChildAt(index) as CouponViewCompact)
                .configure(
                    productUrl = couponData.productImageUrl,
                    title = couponData.offerTitle,
                    subtitle = couponData.statusText.toString(holder.itemView.context),
                    showValidated = couponData.adminPaid,
                    highlightWarningText = couponData.highlightText,
                    highlightWarningImage = couponData.highlightImageRes,
                    highlightTint = couponData.highlightTint?.toColor(holder.itemView.context),
                    highlightTextTint = couponData.highlightTextTint?.toColor(holder.itemView.context),
                    rating = couponData.rating
                )
        }
    }
}
