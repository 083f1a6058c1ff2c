/*
 * Supplies a header cell for tab sections. newViewHolder builds a styled text view in code instead
 * of inflating a layout, and bindViewHolder writes the item's textSource into it.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.R
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.purchases.main.model.Data

import kotlinx.android.extensions.LayoutContainer

@Deprecated("Used in InStorePurchasesFragment, replace with @BindingAdapter('bind:initHeaderTitle')")
class TabHeaderTextBinder :
    DeprecatedAbstractCellItemsBinder<TabHeaderTextBinder.ViewHolder, Data.Common.TabHeader>() {
    /**
     * The holder's root is the text view itself, which bindViewHolder casts back to
     * AppCompatTextView.
     */
    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun newViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            AppCompatTextView(parent.context).apply {
                // The text appearance is applied before the text color, so the explicit brand
                // color overrides any color the style sets.
                setTextAppearance(context, R.style.Velnemex_Text_Body_SemiBold)
                setTextColor(context.getColor(R.color.brand_black_05))
                setBackgroundColor(context.getColor(R.color.brand_black))
            }
        )
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        data: Data.Common.TabHeader,
        position: Int,
    ) {
        (holder.itemView as AppCompatTextView).applyStringSource(data.textSource)
    }
}
