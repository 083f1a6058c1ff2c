/*
 * Binds a Title to a SectionHeaderView created in code that serves as a heading in the home list.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.nisxp.home.data.Title
import com.velnemex.sparrow.showcase.views.SectionHeaderView

class TitleViewHolder(
    private val view: SectionHeaderView
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup): TitleViewHolder {
            return TitleViewHolder(SectionHeaderView(parent.context))
        }
    }

    fun bind(title: Title) {
        view.setPrimaryText(title.mainText)
        // A null or zero count gives an empty secondary text. A count of 4 gives the
        // offers_count_label plural for a quantity of 4.
        view.setSecondaryText(title.count?.takeIf { it != 0 }?.let { getAppContext().resources.getQuantityString(R.plurals.offers_count_label, it, it) } ?: "")
        view.setDescription(title.subText)
        // The animated background is applied only when gradientEnabled is true.
        if (title.gradientEnabled) {
            view.setAnimatedBackground(R.drawable.background_offer_to_come_repeat_drawable)
        }
    }
}
