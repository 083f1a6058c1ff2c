/*
 * Base for cell binders: a subclass builds a typed holder for a parent, then fills it from one
 * item at a position.
 */
package com.velnemex.ui.feature.purchases.main.cell

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

@Deprecated("Use AbstractCellItemsBinder that is using binding instead")
abstract class DeprecatedAbstractCellItemsBinder<Holder : RecyclerView.ViewHolder, ItemData> {

    var selectedItem: Int = 0

    abstract fun newViewHolder(parent: ViewGroup): Holder

    abstract fun bindViewHolder(holder: Holder, cellItem: ItemData, position: Int)
}
