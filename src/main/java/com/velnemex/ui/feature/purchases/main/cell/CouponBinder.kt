/*
 * Turns one coupon model into a recycled coupon row. newViewHolder inflates the coupon layout once
 * per holder. bindViewHolder first configures the coupon view, then handles four optional parts in
 * turn: status reason, star rating, review text and action button. Each part is shown when its
 * value is non-null and hidden otherwise. Because holders are reused, every optional view is set
 * on both paths, so nothing from the previous item stays visible.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.sdk.R
import com.velnemex.databinding.ItemCouponBinding
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.purchases.main.model.SubmissionDetailUIModel
import com.velnemex.ui.feature.purchases.main.view.DetailButtonModel

class CouponBinder : DeprecatedAbstractCellItemsBinder<CouponBinder.ViewHolder, SubmissionDetailUIModel.Coupon>() {

    inner class ViewHolder(val binding: ItemCouponBinding) : RecyclerView.ViewHolder(binding.root)

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        /**
         * Passing false leaves attaching the row to the RecyclerView, while the parent still
         * supplies layout params.
         */
        val binding =
            ItemCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        data: SubmissionDetailUIModel.Coupon,
        position: Int
    ) {
        with(holder.binding) {
            // nbProductText is resolved to text with the row's context before it is handed to the
            // coupon view.
            couponDetailCouponView.configure(
                productUrl = data.productImageUrl,
                title = data.offerTitle,
                subtitle = data.nbProductText.toString(root.context),
                showValidated = data.adminPaid,
                highlight = data.highlight,
                amount = data.amount,
                abandonAction = data.abandonAction
            )
            // The reason supplies both the label and a color resource id, which getColor turns
            // into an actual color.
            data.reason?.let {
                couponDetailStatusTextView.isVisible = true
                couponDetailStatusTextView.text = it.text
                couponDetailStatusTextView.setTextColor(
                    root.context.getColor(it.textColor)
                )
            } ?: run {
                couponDetailStatusTextView.isGone = true
            }
            // The rating views appear only when there is a review and it has a rating; a missing
            // review or a null rating hides both views.
            data.review?.rating?.let { rating ->
                with(couponDetailRatingBarView) {
                    starTint = R.color.color_gray_30
                    isVisible = true
                    this.rating = rating
                }
                with(couponDetailRatingValue) {
                    isVisible = true
                    // The rating reaches the string resource as text through rating.toString().
                    text = resources.getString(R.string.coupon_detail_rating_title, rating.toString())
                }
            } ?: run {
                couponDetailRatingBarView.isGone = true
                couponDetailRatingValue.isGone = true
            }
            // Review text is handled on its own, so a review can show stars without text, or text
            // without stars.
            data.review?.verbatim?.let { verbatim ->
                with(couponDetailReviewTextView) {
                    isVisible = true
                    text = verbatim
                }
            } ?: run {
                couponDetailReviewTextView.isGone = true
            }
            data.action?.let { action ->
                couponDetailSurveyDetailButton.isVisible = true
                // The button model leaves its first field null and takes the label resolved with
                // the row's context, the icon resource and a click listener that runs the action's
                // callback.
                couponDetailSurveyDetailButton.bind(
                    detailButtonModel = DetailButtonModel(
                        null,
                        action.text.toString(root.context),
                        action.iconRes,
                        View.OnClickListener { action.action.invoke() }
                    )
                )
            } ?: run {
                couponDetailSurveyDetailButton.isGone = true
            }
        }
    }
}
