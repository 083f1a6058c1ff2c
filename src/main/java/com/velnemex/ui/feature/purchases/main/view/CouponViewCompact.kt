/*
 * Compact coupon row that fills the shared coupon layout from plain values: product image, title,
 * subtitle, a validated badge, an optional tinted highlight label with an icon, and an optional
 * star rating. Each optional part gets its visibility set in both the present and absent branches
 * of configure. A reused view therefore shows only what the latest call asked for.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.RatingBarView

class CouponViewCompact @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CouponView(context, attrs, defStyleAttr) {

    init {
        // The highlight label is styled once here: white, single line, ellipsized at the end and
        // upper-cased. configure then changes only its text, color and background.
        binding.couponViewHighlightTextView.apply {
            setTextColor(context.getColor(R.color.sparrow_colors_contrasts_white_primary))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            isAllCaps = true
        }
    }

    fun configure(
        productUrl: String,
        title: String,
        subtitle: String,
        showValidated: Boolean = false,
        highlightWarningText: String?,
        @DrawableRes highlightWarningImage: Int?,
        highlightTint: Int?,
        highlightTextTint : Int?,
        rating: Int?

    ) = binding.run {
            couponViewProductImageView.apply {
                // Clears any earlier image before Glide loads the new URL. Glide caches the
                // fetched source data on disk.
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
            // Accessibility reads the title and subtitle together, for example "Coffee, 2 for 1".
            couponViewTitleTextView.contentDescription = "$title, $subtitle"

            if (highlightWarningText != null) {
                val couponLabelBackgroundDrawable = AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_information_primary_8
                )!!
                val wrappedDrawable = DrawableCompat.wrap(couponLabelBackgroundDrawable)
                // highlightTint must be non-null whenever highlightWarningText is given, because
                // the !! throws on null. The tint colors the wrapped background drawable and,
                // further below, the icon.
                DrawableCompat.setTint(wrappedDrawable, highlightTint!!)
                couponViewHighlightTextView.apply {
                    text = highlightWarningText
                    visibility = View.VISIBLE
                    // When highlightTextTint is null, the label falls back to white.
                    setTextColor(highlightTextTint ?: context.getColor(R.color.sparrow_colors_contrasts_white_primary))
                    background = wrappedDrawable
                }
                // The icon appears only when both a highlight text and an image resource are
                // passed; otherwise it is hidden.
                highlightWarningImage?.let {
                    couponViewHighlightImageView.apply {
                        setImageResource(it)
                        setColorFilter(highlightTint, PorterDuff.Mode.SRC_IN)
                        visibility = View.VISIBLE
                    }
                } ?: run {
                    couponViewHighlightImageView.visibility = View.GONE
                }
            } else {
                couponViewHighlightImageView.visibility = View.GONE
                couponViewHighlightTextView.visibility = View.GONE
            }

            // A null rating hides the stars. Any value is shown with the information-primary star
            // tint.
            rating?.let {
                couponViewRatingBarView.apply {
                    starTint = R.color.sparrow_colors_information_primary
                    this.rating = it
                    visibility = View.VISIBLE
                }
            }?: run {
                couponViewRatingBarView.visibility = View.GONE
            }
        }
}
