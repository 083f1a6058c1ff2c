/*
 * Banner row made of an optional icon and a line of text, inflated from its binding into this
 * ConstraintLayout. Each public property pushes its value straight into the bound views through
 * its setter. init sets a minimum height and then fills the properties from XML or theme
 * attributes.
 */
package com.velnemex.sdk.features.commons.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sdk.databinding.ShmViewBannerBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.R

class BannerView(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These setters read binding, which is declared further down. They only run from init, after
     * binding is initialized, because property initializers and init blocks run in declaration
     * order. Moving init above binding would break them.
     */
    var text: String? = null
        set(value) {
            field = value
            binding.bannerTextView.text = value
        }

    var textColor: Int = context.getColor(R.color.white)
        set(value) {
            field = value
            binding.bannerTextView.setTextColor(value)
        }

    /**
     * A drawable resource id. Null hides the icon with GONE and clears its drawable, so the icon
     * takes no space.
     */
    var icon: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.bannerIcon.visibility = View.VISIBLE
                binding.bannerIcon.setImageResource(value)
            } else {
                binding.bannerIcon.visibility = View.GONE
                binding.bannerIcon.setImageDrawable(null)
            }
        }

    /**
     * A color int, where null removes any tint. Because init maps 0 to null, a tint attribute of 0
     * leaves the icon untinted.
     */
    var iconTint: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.bannerIcon.imageTintList = ColorStateList.valueOf(value)
            } else {
                binding.bannerIcon.imageTintList = null
            }
        }

    var binding: ShmViewBannerBinding = ShmViewBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        this.minHeight = MIN_HEIGHT.fromDpToPx()
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, com.velnemex.sdk.R.styleable.BannerView, 0, 0)
        try {
            text = typedArray.getString(com.velnemex.sdk.R.styleable.BannerView_android_text)
            textColor = typedArray.getColor(com.velnemex.sdk.R.styleable.BannerView_android_textColor, context.getColor(R.color.white))
            // getResourceId returns 0 when the attribute is absent, so 0 becomes null and the icon
            // is hidden.
            icon = typedArray.getResourceId(com.velnemex.sdk.R.styleable.BannerView_android_icon, 0).takeIf { it != 0 }
            iconTint = typedArray.getColor(com.velnemex.sdk.R.styleable.BannerView_iconTint, 0).takeIf { it != 0 }

        } finally {
            // The TypedArray is recycled even if one of the reads throws.
            typedArray.recycle()
        }
    }

    companion object {
        private const val MIN_HEIGHT = 50
    }
}
