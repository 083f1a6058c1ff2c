/*
 * Binds a submission-detail coupon row. The coupon view is configured from the row data, and each
 * optional part (status reason, rating, review text and action button) is shown when present and
 * set to GONE otherwise. Because holders are recycled, every optional view is explicitly shown or
 * hidden on each bind, so content from an earlier row never lingers. The holder reaches its views
 * through Kotlin synthetic properties via LayoutContainer.
 */
package com.velnemex.features.submission.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.ui.DetailButtonModel
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.submission.presenters.ISubmissionDetailView
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_coupon.*

class CouponBinder :
    AbstractCellItemsBinder<CouponBinder.ViewHolder, ISubmissionDetailView.Data.Coupon>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView?): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun bindViewHolder(holder: ViewHolder, data: ISubmissionDetailView.Data.Coupon, position: Int) {
        holder.couponDetailCouponView.configure(
            data.productImageUrl, data.offerTitle, data.nbProductText,
            data.highlight, data.amount, data.abandonAction
        )

        // textColor is a colour resource id, resolved against the item's context.
        data.reason?.let { reason ->
            holder.couponDetailStatusTextView.visibility = View.VISIBLE
            holder.couponDetailStatusTextView.text = reason.text
            holder.couponDetailStatusTextView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, reason.textColor)
            )
        } ?: run { holder.couponDetailStatusTextView.visibility = View.GONE }

        // The rating bar is shown only when a rating exists, so a review with only verbatim text
        // still hides it.
        if (data.review?.rating != null) {
            holder.couponDetailRatingBarView.let { ratingBar ->
                ratingBar.setStarTint(R.color.nisxp_yellow)
                ratingBar.visibility = View.VISIBLE
                ratingBar.rating = data.review.rating
            }
        } else {
            holder.couponDetailRatingBarView.visibility = View.GONE
        }

        if (data.review?.verbatim != null) {
            holder.couponDetailReviewTextView.visibility = View.VISIBLE
            holder.couponDetailReviewTextView.text = data.review.verbatim
        } else {
            holder.couponDetailReviewTextView.visibility = View.GONE
        }

        // The button callback wraps action.action, so that action runs only when the button is
        // tapped, not at bind time.
        data.action?.let { action ->
            holder.couponDetailSurveyDetailButton.let { button ->
                button.visibility = View.VISIBLE
                button.bind(
                    DetailButtonModel(
                        null,
                        action.text,
                        action.iconRes
                    ) { action.action.invoke() }
                )
            }
        }
            ?: run { holder.couponDetailSurveyDetailButton.visibility = View.GONE }
    }

    // Implementing LayoutContainer lets synthetic properties such as couponDetailStatusTextView
    // resolve through containerView.
    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(
        containerView
    ), LayoutContainer
}
