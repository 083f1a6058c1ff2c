/*
 * Sets the vertical gaps between rows of a purchases list. Each row's bottom gap, and the first
 * row's top gap, comes from its adapter position and its CellType. The CellType is found by using
 * the adapter's view type as an index into CellType.values(), so view types must match CellType
 * ordinals. Only top and bottom are written here; left and right keep whatever the super call set.
 */
package com.velnemex.features.commons.views.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.sparrow.extensions.fromDpToPx

class OnlinePurchasesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A child with no adapter position keeps only what the super call set.
        if (position == RecyclerView.NO_POSITION) return
        when {
            // The first row is checked before the last, so a one-row list gets the 15dp top and
            // bottom of this case.
            position == 0 -> {
                outRect.top = 15.fromDpToPx()
                outRect.bottom = 15.fromDpToPx()
            }
            // Last row: with itemCount 4 this matches position 3. A HELP_CENTER row ends with 5dp,
            // and any other type ends with 15dp.
            parent.adapter != null && position == (parent.adapter?.itemCount ?: 0) - 1 -> {
                if (CellType.values()[parent.adapter?.getItemViewType(position)!!] == CellType.HELP_CENTER
                ) {
                    outRect.bottom = 5.fromDpToPx()
                } else {
                    outRect.bottom = 15.fromDpToPx()
                }

            }
            else -> {
                // Types not listed here get no bottom gap from this decoration.
                when (CellType.values()[parent.adapter?.getItemViewType(position)!!]) {
                    CellType.PURCHASES_DASHBOARD, CellType.SKELETON_ONLINE_POT -> {
                        outRect.bottom = 23.fromDpToPx()
                    }
                    CellType.SKELETON_ONLINE_ACTIVITY -> {
                        outRect.bottom = 1.fromDpToPx()
                    }
                    CellType.PURCHASES_ONLINE_PAYMENT -> {
                        outRect.bottom = 10.fromDpToPx()
                    }
                    CellType.PURCHASES_ONLINE_PURCHASE -> {
                        // Only rows that are neither first nor last reach this point, so position
                        // + 1 is always inside the adapter. A purchase followed by a payment gets
                        // 10dp; otherwise it gets 1dp.
                        if (CellType.values()[parent.adapter?.getItemViewType(position + 1)!!] == CellType.PURCHASES_ONLINE_PAYMENT
                        ) {
                            outRect.bottom = 10.fromDpToPx()
                        } else {
                            outRect.bottom = 1.fromDpToPx()
                        }
                    }
                    CellType.HEADER -> {
                        outRect.bottom = 15.fromDpToPx()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
