/*
 * Wraps a SectionTitleHeaderView as a RecyclerView view holder. from builds the view in code from
 * the parent's context, and bind passes each item to configure.
 */
package com.velnemex.sparrow.views.sectionTitleHeader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionTitleHeaderViewCell constructor(private val view: SectionTitleHeaderView) : RecyclerView.ViewHolder(view) {

	companion object {
		fun from(parent: ViewGroup): SectionTitleHeaderViewCell {
			val layoutView = SectionTitleHeaderView(parent.context)
			return SectionTitleHeaderViewCell(layoutView)
		}
	}

	fun bind(uiItem: SectionTitleHeaderUIItem) {
		view.configure(uiItem)
	}

}
