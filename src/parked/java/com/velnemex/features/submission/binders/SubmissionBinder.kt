/*
 * Binds a submission cell: a header with title and amount, a click action on the whole item, and a
 * container of coupon rows. Views are found through kotlinx synthetic properties resolved against
 * the holder's LayoutContainer. On each bind the container's children are trimmed or extended with
 * new CouponViewCompact views until there is one child per coupon. Then every child is configured
 * from the coupon at the same index, so coupon views are reused across rebinds.
 */
package com.velnemex.features.submission.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.data.Data
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.submission.views.CouponViewCompact
import com.velnemex.sdk.extensions.fromDpToPx

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_submission.view.*

class SubmissionBinder : AbstractCellItemsBinder<SubmissionBinder.ViewHolder, Data.Purchases.Submission>() {
    // Implementing LayoutContainer lets the synthetic view accessors resolve against
    // containerView.
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_submission, parent, false))
    }

    // The header, click action and coupons are all reset on each bind, so nothing from a recycled
    // submission remains.
    override fun bindViewHolder(holder: ViewHolder, cellItem: Data.Purchases.Submission, position: Int) {
        // header
        holder.containerView.itemSubmissionHeader.configure(cellItem.header.title, cellItem.header.amount)

        // action
        holder.containerView.itemSubmission.setOnClickListener { cellItem.action.invoke() }

        // coupons list: add or remove views so there is one per coupon
        if (holder.containerView.itemSubmissionCouponContainer.childCount > cellItem.coupons.size) {
            // Removing at index coupons.size again and again drops the tail. For example, with 5
            // children and 2 coupons, index 2 is removed three times, leaving children 0 and 1.
            // With no coupons, every child is removed.
            repeat(holder.containerView.itemSubmissionCouponContainer.childCount - cellItem.coupons.size) {
                holder.containerView.itemSubmissionCouponContainer.removeViewAt(cellItem.coupons.size)
            }
        } else if (holder.containerView.itemSubmissionCouponContainer.childCount < cellItem.coupons.size) {
            // New views keep their left and right padding and get 5dp top and bottom. With 1 child
            // and 3 coupons, two views are appended.
            repeat(cellItem.coupons.size - holder.containerView.itemSubmissionCouponContainer.childCount) {
                val editView = CouponViewCompact(holder.itemView.context).apply {
                    setPadding(paddingLeft, fromDpToPx(5), paddingRight, fromDpToPx(5))
                }
                holder.containerView.itemSubmissionCouponContainer.addView(editView)
            }
        }
        // The cast below assumes every child of the container is a CouponViewCompact. After the
        // resize, the child count equals coupons.size, so each index exists.
        cellItem.coupons.forEachIndexed { index, coupon ->
            // get corresponding coupon view
            val couponView = holder.containerView.itemSubmissionCouponContainer.getChildAt(index) as CouponViewCompact
            couponView.configure(
                imageUrl = coupon.productImageUrl,
                title = coupon.offerTitle,
                statusText = coupon.statusText,
                hintTextRes = coupon.highlightText,
                hintDrawableRes = coupon.highlightImageRes,
                hintTextColorRes = coupon.highlightTextTint,
                hintTintColorRes = coupon.highlightTint,
                rating = coupon.rating
            )
        }
    }
}
