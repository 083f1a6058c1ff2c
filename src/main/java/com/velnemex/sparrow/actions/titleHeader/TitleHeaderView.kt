/*
 * Shows a header row with a title, an optional item count and subtitle, and an optional background
 * drawable. The XML attributes primaryText and secondaryText can preset the title and count text
 * at inflation, and configure later overwrites both from a TitleHeaderUIItem. configure also marks
 * the row container as an accessibility heading whose description joins the title and count.
 */
package com.velnemex.sparrow.actions.titleHeader

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewTitleHeaderBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString

class TitleHeaderView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewTitleHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = defaultLayoutParams()

        // Every attribute is read before recycle, because a TypedArray must not be used once it is
        // returned to the pool; a missing attribute leaves the inflated text as it is.
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TitleHeaderView)
        typedArray.getString(R.styleable.TitleHeaderView_primaryText)?.let {
            binding.titleTextView.text = it
        }
        typedArray.getString(R.styleable.TitleHeaderView_secondaryText)?.let {
            binding.itemCountTextView.text = it
        }
        typedArray.recycle()
    }

    fun configure(uiItem: TitleHeaderUIItem) {
        binding.titleTextView.text = uiItem.title.toString(context)
        binding.itemCountTextView.applyStringSource(uiItem.itemCount)
        // Subtitle and background are hidden when null. A null background skips
        // setBackgroundResource, so a reused view keeps its earlier drawable but stays hidden.
        binding.subtitleTextView.isVisible = uiItem.subtitle != null
        binding.subtitleTextView.applyStringSource(uiItem.subtitle)
        binding.customBackground.isVisible = uiItem.background != null
        uiItem.background?.let {
            binding.customBackground.setBackgroundResource(it)
        }
        binding.selectionTitleRowContainer.accessibilityCompat({ _, info ->
            info.isHeading = true
            // With no count this reads, for example, 'Offers, ' with a trailing comma.
            info.contentDescription = "${uiItem.title.toString(context)}, ${uiItem.itemCount?.toString(context) ?: ""}"
        })
    }

    // Inside apply, setPadding resolves to this view, since ConstraintLayout.LayoutParams has no
    // such method. The view gets left l, top xxl_2, right xxl and bottom xs padding.
    private fun defaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply {
            setPadding(
                resources.getDimensionPixelSize(R.dimen.sparrow_spacing_l),
                resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xxl_2),
                resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xxl),
                resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xs),
            )
        }
}
