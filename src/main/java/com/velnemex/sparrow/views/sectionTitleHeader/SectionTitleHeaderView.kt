/*
 * Shows a section header with a title, optional supportive text and an optional subtitle. XML
 * attributes set the initial text once in the constructor. configure later rebinds every field
 * from a SectionTitleHeaderUIItem and rebuilds the row's heading accessibility info, so a recycled
 * view can be reconfigured.
 */
package com.velnemex.sparrow.views.sectionTitleHeader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewSectionTitleHeaderBinding
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString

class SectionTitleHeaderView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
	 */
	private val binding = ViewSectionTitleHeaderBinding.inflate(LayoutInflater.from(context), this)

	init {
		layoutParams = defaultLayoutParams()
		val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleHeaderView)
		// Attributes left unset in XML return null, so the layout's own text stays.
		styledAttributes.getString(R.styleable.TitleHeaderView_primaryText)?.let {
			binding.titleTextView.text = it
		}
		styledAttributes.getString(R.styleable.TitleHeaderView_secondaryText)?.let {
			binding.supportiveTextView.text = it
		}
		styledAttributes.recycle()
	}

	private fun defaultLayoutParams(): ConstraintLayout.LayoutParams {
		val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		// top margin
		params.setMargins(0, resources.getDimensionPixelSize(R.dimen.spacing_md), 0, 0)
		return params
	}

	fun configure(uiItem: SectionTitleHeaderUIItem) {
		binding.titleTextView.text = uiItem.title.toString(context)
		binding.supportiveTextView.applyStringSource(uiItem.supportiveText)
		// The subtitle is hidden when null, so a reused view never shows an earlier item's
		// subtitle.
		binding.subtitleTextView.isVisible = uiItem.subtitle != null
		binding.subtitleTextView.applyStringSource(uiItem.subtitle)
		binding.selectionTitleRowContainer.accessibilityCompat({ _, info ->
			info.isHeading = true
			val contentDescription = uiItem.supportiveText?.toString(context) ?: ""
			// With title "Offers" and no supportive text, this reads "Offers, " with a trailing
			// separator.
			info.contentDescription = "${uiItem.title.toString(context)}, $contentDescription"
		})
	}
}
