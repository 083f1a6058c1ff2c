/*
 * RecyclerView holder for a ButtonHeaderView row. The from factory builds a view that matches the
 * parent's width and wraps its content height, with spacing_md padding on top and spacing_none on
 * the other sides. bind configures the view from the row data and mirrors a LiveData flag into the
 * button's active state.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sdk.R
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderView
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ButtonHeaderRow

@Deprecated("Remove after offersList v2")
class ButtonHeaderViewCell(private val view: ButtonHeaderView) :
    RecyclerView.ViewHolder(view) {

    fun bind(item: ButtonHeaderRow, customSortActive: LiveData<Boolean>) {
        view.configure(item.data)
        // The view's context is cast to LifecycleOwner, so the host context must be one or a
        // ClassCastException is thrown. Every bind call adds a new observer tied to that owner,
        // and LiveData drops it when the owner is destroyed.
        customSortActive.observe(view.context as LifecycleOwner, { view.setButtonActive(it) })
    }

    companion object {
        fun from(parent: ViewGroup): ButtonHeaderViewCell {
            val context = parent.context
            val view = ButtonHeaderView(context)
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.setPadding(
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_md),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                view.context.resources.getDimensionPixelSize(R.dimen.spacing_none)
            )
            view.layoutParams = params
            return ButtonHeaderViewCell(view)
        }
    }

}
