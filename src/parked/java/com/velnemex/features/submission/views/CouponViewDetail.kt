/*
 * Fills a detailed coupon card. configure loads the product image, writes the title, the subtitle
 * and a required highlight text, then shows an optional amount and an optional abandon button.
 * Unlike the compact row, the highlight is always visible; init makes it visible once. The amount
 * and the abandon icon are shown or hidden on every configure call, so a reused view does not keep
 * stale values.
 */
package com.velnemex.features.submission.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R

class CouponViewDetail : CouponView {

    /**
     * The three constructors cover creation from code and XML inflation, with or without a default
     * style attribute.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun configure(
        productUrl: String,
        title: String,
        subtitle: String,
        highlight: String,
        amount: String?,
        abandonAction: (() -> Unit)?
    ) {
        val picture = findViewById<ImageFilterView>(R.id.couponViewProductImageView)
        picture.setImageDrawable(null)
        Glide.with(picture)
            .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
            .load(productUrl)
            .into(picture)

        findViewById<TextView>(R.id.couponViewTitleTextView).apply {
            text = title
        }
        findViewById<TextView>(R.id.couponViewSubtitleTextView).apply {
            text = subtitle
        }
        findViewById<TextView>(R.id.couponViewHighlightTextView).apply {
            text = highlight
        }

        amount?.run {
            findViewById<TextView>(R.id.couponViewAmountTextView).apply {
                text = amount
                visibility = View.VISIBLE
            }
        } ?: run {
            findViewById<TextView>(R.id.couponViewAmountTextView).apply {
                visibility = View.GONE
            }
        }
        // The click listener is attached only when an action is given. When the icon is GONE it
        // takes no clicks, even if an earlier listener is still set.
        abandonAction?.run {
            findViewById<ImageView>(R.id.couponViewAbandonImageView).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    abandonAction()
                }
            }
        } ?: run {
            findViewById<ImageView>(R.id.couponViewAbandonImageView).apply {
                visibility = View.GONE
            }
        }

    }

    init {
        // The highlight is visible from construction because configure always receives a highlight
        // string.
        findViewById<TextView>(R.id.couponViewHighlightTextView).apply {
            visibility = View.VISIBLE
        }
    }
}
