/*
 * Shows a header of up to three title lines. Values come from XML attributes in init and later
 * from configure, and each property setter writes its text into the matching TextView, hiding the
 * second and third lines when their text is null or blank.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewReviewHeaderBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat

class ReviewHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so that the setters called there find the inflated views.
     */
    private val binding = ViewReviewHeaderBinding.inflate(LayoutInflater.from(context), this)

    var titlePrimaryText = ""
        set(value) {
            // Equal values are skipped, so when the attribute is absent, init's "" matches the
            // initial field and the TextView keeps the layout's own text.
            if (field == value) {
                return
            }
            field = value
            binding.tvTitlePrimary.text = value
        }

    var titleSecondaryText: String? = null
        set(value) {
            field = value
            // GONE means the hidden line takes no space; while it is hidden, the field is updated
            // but the TextView keeps its old text.
            when (value.isNullOrBlank()) {
                true -> binding.tvTitleSecondary.visibility = View.GONE
                false -> {
                    binding.tvTitleSecondary.visibility = View.VISIBLE
                    binding.tvTitleSecondary.text = value
                }
            }
        }

    var titleTertiaryText: String? = null
        set(value) {
            field = value
            when (value.isNullOrBlank()) {
                true -> binding.tvTitleTertiary.visibility = View.GONE
                false -> {
                    binding.tvTitleTertiary.visibility = View.VISIBLE
                    binding.tvTitleTertiary.text = value
                }
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ReviewHeaderView).apply {
            titlePrimaryText = getString(R.styleable.ReviewHeaderView_titlePrimaryText) ?: ""
            // A missing attribute becomes "", which is blank, so these lines start hidden.
            titleSecondaryText = getString(R.styleable.ReviewHeaderView_titleSecondaryText) ?: ""
            titleTertiaryText = getString(R.styleable.ReviewHeaderView_titleTertiaryText) ?: ""
        }.recycle()
        // Announce the primary title as a heading for accessibility services
        binding.tvTitlePrimary.accessibilityCompat({ _, info ->
            info.isHeading = true
        })
    }

    /**
     * Leaving out the optional arguments passes null, which hides those lines.
     */
    fun configure(
        titlePrimaryText: String,
        titleSecondaryText: String? = null,
        titleTertiaryText: String? = null
    ) {
        this.titlePrimaryText = titlePrimaryText
        this.titleSecondaryText = titleSecondaryText
        this.titleTertiaryText = titleTertiaryText
    }
}
