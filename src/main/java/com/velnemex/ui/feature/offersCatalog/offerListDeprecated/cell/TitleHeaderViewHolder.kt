/*
 * Binds a Title model to a TitleHeaderView by turning the optional count into a plural label and
 * choosing an optional gradient background. It then passes these, with the main and sub texts, to
 * the view as one TitleHeaderUIItem.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.sparrow.actions.titleHeader.TitleHeaderUIItem
import com.velnemex.sparrow.actions.titleHeader.TitleHeaderView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Title

class TitleHeaderViewHolder(private val view: TitleHeaderView) : RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup): TitleHeaderViewHolder {
            val context = parent.context
            val view = TitleHeaderView(context)
            return TitleHeaderViewHolder(view)
        }
    }

    fun bind(item: Title) {
        item.let {
            // A null or zero count gives an empty string source. Otherwise, for a count of 3, the
            // plural resource is resolved with quantity 3 and 3 as its format argument.
            val countText: StringSource =
                it.count?.takeIf { it != 0 }?.let { counter ->
                    StringSource.ResPlurals(
                        R.plurals.offers_count_label,
                        counter,
                        listOf(counter)
                    )
                } ?: run { StringSource.String("") }

            // When the gradient flag is off, the background is null instead of a drawable resource
            // id.
            val backgroundDrawable = if (item.gradientEnabled) {
                com.velnemex.sparrow.R.drawable.background_offer_to_come_repeat_drawable
            } else {
                null
            }

            val titleHeaderUIItem = TitleHeaderUIItem(
                title = it.mainText,
                itemCount = countText,
                subtitle = it.subText,
                background = backgroundDrawable
            )

            view.configure(titleHeaderUIItem)
        }
    }
}
