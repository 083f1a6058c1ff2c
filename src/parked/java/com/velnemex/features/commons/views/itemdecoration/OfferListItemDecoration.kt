/*
 * Insets offer-list rows so their content lines up with a node width taken from the screen. Each
 * row's view id decides whether it gets side insets, a bottom gap, or both.
 */
package com.velnemex.features.commons.views.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.helpers.MetricsHelper
import kotlin.math.roundToInt

class OfferListItemDecoration : RecyclerView.ItemDecoration() {
    private fun getNodeWidth(): Int {
        val screenWidth: Float = MetricsHelper.getScreenWidth().toFloat()
        // This takes 2.5% off each side of the screen width. A 1080px screen gives 1080 - 54 =
        // 1026.
        return (screenWidth - 2 * (screenWidth * 0.025f)).roundToInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // With a parent width of 1080 and a node width of 1026, this gives 27px. The value is
        // floored at 0 so that a narrower parent never produces negative insets.
        val sidePadding = ((parent.width - getNodeWidth()) / 2).coerceAtLeast(0)
        var horizontalPadding = sidePadding
        var bottomPadding = 0
        val topPadding = 0
        when (view.id) {
            R.id.itemSelection, R.id.node_category_layout -> {
                bottomPadding = sidePadding
                horizontalPadding = 0
            }
            R.id.node_card, R.id.MMT_node_members, R.id.section_footer -> bottomPadding = sidePadding
        }
        outRect.set(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
    }
}
