/*
 * Draws the vertical connector line between bullets over a RecyclerView's rows. For each attached
 * child it converts the child's on-screen visible rect into the RecyclerView's own coordinates. It
 * then paints one segment from the row's top edge down toward the bullet and one from the bullet
 * down to the row's bottom edge. The first child gets no top segment, and children at or past the
 * adapter's last index get no bottom segment.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.sparrow.R

internal class NotchedBulletTextViewDecorator(context: Context, color: Int) : RecyclerView.ItemDecoration() {

    private val bulletSize = context.resources.getDimension(R.dimen.notched_bullet_text_view_bullet_size).toInt()
    private val marginLeft = context.resources.getDimension(R.dimen.spacing_lg).toInt()
    private val lineWidth = context.resources.getDimension(R.dimen.notched_bullet_text_view_line_width).toInt()
    /**
     * Centers the line in the bullet column: with margin 32, bullet 24 and width 2, left is 43 and
     * right is 45.
     */
    private val lineLeft = marginLeft + (bulletSize - lineWidth) / 2
    private val lineRight = lineLeft + lineWidth
    private val paint = Paint().apply { setColor(color) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        // Get parent RecyclerView global rect in order to draw bullet line with accurate Y reference
        val parentGlobalRect = Rect()
        parent.getGlobalVisibleRect(parentGlobalRect)

        val recyclerViewGroup: ViewGroup = parent
        for (index in 0 until recyclerViewGroup.childCount) {

            val child: View = recyclerViewGroup.getChildAt(index)
            val childRect = Rect()
            child.getGlobalVisibleRect(childRect)
            childRect.offset(-parentGlobalRect.left, -parentGlobalRect.top)
            // This is the gap between a row edge and a vertically centered bullet: with height 100
            // and bullet 24 it is 38, so each segment is 38 px long.
            val childCenter = (childRect.height() - bulletSize) / 2

            if (index > 0) {
                // Draw line on top of each item
                c.drawRect(
                    Rect(lineLeft, childRect.top + childCenter, lineRight, childRect.top),
                    paint
                )
            }

            val adapterItemCount = parent.adapter?.itemCount ?: 0
            // An empty adapter gives -1 here, so no bottom segment is drawn.
            if (index < adapterItemCount - 1) {
                // Draw line at the bottom of each item
                c.drawRect(
                    Rect(lineLeft, childRect.bottom - childCenter, lineRight, childRect.bottom),
                    paint
                )
            }
        }
    }
}
