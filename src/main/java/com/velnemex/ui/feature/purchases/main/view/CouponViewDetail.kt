/*
 * Detailed coupon row that fills the shared layout with an image, title, subtitle, validated
 * badge, an always-visible highlight text, an optional amount and an optional abandon button. Each
 * optional part is hidden when its argument is null.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.sparrow.R

class CouponViewDetail @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CouponView(context, attrs, defStyleAttr) {

    fun configure(
        productUrl: String,
        title: String,
        subtitle: String,
        showValidated: Boolean = false,
        highlight : String,
        amount : String?,
        abandonAction : (()->Unit)?
    ) {
        binding.apply {
            couponViewProductImageView.apply {
                // Clears the previous image before loading the new URL, and caches the fetched
                // source data on disk.
                setImageDrawable(null)
                Glide
                    .with(this)
                    .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                    .load(productUrl)
                    .into(this)
            }
            couponValidated.visibility = if (showValidated) View.VISIBLE else View.GONE
            couponViewTitleTextView.text = title
            couponViewSubtitleTextView.text = subtitle
            // Unlike the compact row, this row always shows the highlight, in white with the sb16
            // typography.
            couponViewHighlightTextView.apply {
                visibility = View.VISIBLE
                text = highlight
                setTextColor(this@CouponViewDetail.context.getColor(R.color.sparrow_colors_contrasts_white_primary))
                setTextAppearance(this@CouponViewDetail.context,R.style.sparrow_typographies_sb16)
            }

            // A null amount hides the amount text.
            amount?.let{
                couponViewAmountTextView.apply {
                    text = it
                    visibility = View.VISIBLE
                }
            }?:run {
                couponViewAmountTextView.visibility = View.GONE
            }


            // The abandon icon is visible only when an action is given, and tapping it invokes
            // that action.
            couponViewAbandonImageView.visibility = if(abandonAction==null)
                View.GONE else View.VISIBLE
            abandonAction?.let { action ->
                couponViewAbandonImageView.setOnClickListener { action.invoke() }
            }
        }
    }
}
