/*
 * RecyclerView holder for a clipped offers row. The from factory builds a ClippedRowView that
 * matches the parent's width, wraps its content height and has spacing_none padding on every side.
 * bind hands the row's adapter to the view before applying the row's current data.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sdk.R
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ClippedOffersRow
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view.ClippedRowView

@Deprecated("Remove after offersList v2")
class ClippedRowViewHolder private constructor(private val view: ClippedRowView) :
    RecyclerView.ViewHolder(view) {

    fun bind(item: ClippedOffersRow) {
        // Reads the row data once, at bind time; later changes are not observed. If the value is
        // null, configure is skipped.
        view.configureAdapter(item.adapter)
        item.data.value?.let { view.configure(it) }
    }

    companion object {
        fun from(parent: ViewGroup): ClippedRowViewHolder {
            val context = parent.context
            val view = ClippedRowView(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.setPadding(
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none)
            )
            view.layoutParams = params
            return ClippedRowViewHolder(view)
        }
    }

}
