/*
 * Shows a row with a text label and an optional icon, building its child views from a generated
 * view binding and filling them from XML attributes at construction. Each public property stores
 * its value and pushes it straight into the matching child view, so code can change the banner
 * after inflation by plain assignment. XML values go through those same setters in initAttributes,
 * which runs once from init after the minimum height is set.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.fromDpToPx
import android.view.LayoutInflater
import com.velnemex.sparrow.databinding.ViewSparrowBannerBinding

class SparrowBannerView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding = ViewSparrowBannerBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        private const val MIN_HEIGHT = 50
    }

    var text: String? = null
        set(value) {
            field = value
            binding.sparrowBannerTextView.text = value
        }
    /**
     * The initializer only fills the backing field; the text view gets this color when
     * initAttributes assigns textColor through the setter.
     */
    var textColor: Int = ContextCompat.getColor(context, R.color.white)
        set(value) {
            field = value
            binding.sparrowBannerTextView.setTextColor(value)
        }

    /**
     * A drawable resource id; null hides the icon view with GONE and clears its drawable so no
     * earlier image remains.
     */
    var icon: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.sparrowBannerIcon.visibility = View.VISIBLE
                binding.sparrowBannerIcon.setImageResource(it)
            } ?: kotlin.run {
                binding.sparrowBannerIcon.visibility = View.GONE
                binding.sparrowBannerIcon.setImageDrawable(null)
            }
        }
    /**
     * null removes any tint, leaving the drawable's own colors.
     */
    var iconTint: Int? = null
        set(value) {
            field = value
            value?.let {
                binding.sparrowBannerIcon.imageTintList = ColorStateList.valueOf(it)
            } ?: kotlin.run {
                binding.sparrowBannerIcon.imageTintList = null
            }
        }

    init {
        // Inflate first: every property setter below writes to child views of this layout.
        // 50 dp, converted to pixels for the current screen density.
        minHeight = MIN_HEIGHT.fromDpToPx()

        initAttributes(context, attrs = attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SparrowBannerView, 0, 0).apply {
            try {
                text = getString(R.styleable.SparrowBannerView_android_text)

                textColor = getColor(
                    R.styleable.SparrowBannerView_android_textColor,
                    ContextCompat.getColor(context, R.color.white)
                )

                // Resource id 0 means the attribute is absent, so it maps to null and the icon
                // stays hidden.
                val icon = getResourceId(R.styleable.SparrowBannerView_android_icon, 0)
                this@SparrowBannerView.icon = if (icon != 0) icon else null

                // Because 0 is the fallback, a tint of fully transparent black (0x00000000) is
                // read as no tint.
                val iconTint = getColor(R.styleable.SparrowBannerView_iconTint, 0)
                this@SparrowBannerView.iconTint = if (iconTint != 0) iconTint else null
            } finally {
                // recycle runs in finally so the typed array is returned even if reading a value
                // throws.
                recycle()
            }
        }
    }
}
