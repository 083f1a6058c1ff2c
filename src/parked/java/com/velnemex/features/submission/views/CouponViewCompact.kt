/*
 * Fills a compact coupon row. configure loads the product image with Glide, sets the title and
 * subtitle, and shows or hides an optional tinted highlight badge with an icon and a star rating.
 * init looks up a child view straight away, so the CouponView constructor must already have placed
 * these views. The badge text and the rating bar are explicitly shown or hidden on every configure
 * call, so a reused view does not keep an old badge or rating.
 */
package com.velnemex.features.submission.views

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.sparrow.atoms.RatingBarView

class CouponViewCompact @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CouponView(context, attrs, defStyleAttr) {

    fun configure(productUrl: String,
                  title: String,
                  subtitle: String,
                  highlightWarningText: String?,
                  @DrawableRes highlightWarningImage: Int?,
                  @ColorInt highlightTint: Int?,
                  @ColorInt highlightTextTint: Int?,
                  rating: Int?
    ) {
        val picture = findViewById<ImageFilterView>(R.id.couponViewProductImageView)
        // Clearing the old image first keeps a previous product from showing while the new image
        // loads.
        picture.setImageDrawable(null)
        // DATA caches the original downloaded bytes on disk rather than the decoded, resized
        // result.
        Glide.with(picture)
            .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .load(productUrl)
            .into(picture)

        val titleTextView = findViewById<TextView>(R.id.couponViewTitleTextView)
        titleTextView.text = title

        val subtitleTextView = findViewById<TextView>(R.id.couponViewSubtitleTextView)
        subtitleTextView.text = subtitle

        // Warning text turns the badge on. Without it, both the badge text and its icon are
        // hidden.
        if (highlightWarningText != null) {
            val drawable =
                AppCompatResources.getDrawable(context, R.drawable.submission_history_list_coupon_warning_background)

            // wrap the drawable so a tint can be applied to it
            val wrappedDrawable = drawable!!.run {
                DrawableCompat.wrap(drawable)
            }

            // highlightTint is required whenever warning text is given. A null tint here throws a
            // NullPointerException.
            DrawableCompat.setTint(wrappedDrawable, highlightTint!!)

            findViewById<TextView>(R.id.couponViewHighlightTextView).apply {
                text = highlightWarningText
                visibility = View.VISIBLE
                // With no explicit text tint, the badge falls back to white, the same color init
                // sets.
                setTextColor(highlightTextTint ?: ContextCompat.getColor(
                    context,
                    R.color.nisxp_white
                ))
                background = wrappedDrawable
            }

            // The icon is only touched when an image id is given. With a null id it keeps whatever
            // image and visibility it had before.
            highlightWarningImage?.run {
                findViewById<ImageView>(R.id.couponViewHighlightImageView).apply {
                    setImageResource(highlightWarningImage)
                    // SRC_IN paints the icon's opaque pixels in the highlight tint, so the icon
                    // matches the badge background.
                    setColorFilter(highlightTint, PorterDuff.Mode.SRC_IN)
                    visibility = View.VISIBLE
                }
            }
        } else {
            findViewById<ImageView>(R.id.couponViewHighlightImageView).apply {
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.couponViewHighlightTextView).apply {
                visibility = View.GONE
            }
        }

        // A null rating hides the bar. Otherwise the bar gets yellow stars and the given value and
        // is made visible.
        rating?.run {
            findViewById<RatingBarView>(R.id.couponViewRatingBarView).apply {
                setStarTint(R.color.nisxp_yellow)
                setRating(rating)
                visibility = View.VISIBLE
            }
        } ?: run {
            findViewById<RatingBarView>(R.id.couponViewRatingBarView).apply {
                visibility = View.GONE
            }
        }
    }

    init {
        // Badge text is styled once: white by default, all caps, and a single line that ends in an
        // ellipsis when too long.
        findViewById<TextView>(R.id.couponViewHighlightTextView).apply {
            setTextColor(ContextCompat.getColor(context, R.color.nisxp_white))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            isAllCaps = true
        }
    }
}
