/*
 * Builds a long-duration Toast whose custom view is a themed SparrowBannerView. The toast is
 * pinned to the top of the screen, stretched across the width, and pushed down by an offset chosen
 * from Position. Both offsets are computed once, when the object is first used.
 */
package com.velnemex.sparrow.utils

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.velnemex.sparrow.atoms.SparrowBannerView
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.fromSpToPx

object BannerToastBuilder {

    /**
     * Toolbar offset is 56dp; the topbar adds 8dp plus 16sp on top of that.
     */
    private val toolbarHeight: Int = fromDpToPx(56)
    private val topbarHeight: Int = fromDpToPx(8) +
            fromSpToPx(16)

    fun build(message: String, context: Context, style: Int, position: Position = Position.BELOW_TOPBAR): Toast {
        @Suppress("DEPRECATION")
        val toast = Toast(context).apply {
            // FILL_HORIZONTAL with TOP stretches the toast across the screen and anchors it to the
            // top, with the y offset measured downward.
            setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, getYOffset(position))
            duration = Toast.LENGTH_LONG
            // The banner is wrapped in a FrameLayout so that its margin layout params take effect.
            view = FrameLayout(context).apply { addView(getBannerView(message, context, style)) }
        }
        return toast
    }

    enum class Position {
        BELOW_TOOLBAR, BELOW_TOPBAR
    }

    private fun getYOffset(position: Position): Int {
        return when (position) {
            Position.BELOW_TOOLBAR -> toolbarHeight
            // The two heights stack, so the banner sits under both bars: 56dp plus 8dp plus 16sp.
            Position.BELOW_TOPBAR -> toolbarHeight + topbarHeight
        }
    }

    private fun getBannerView(message: String, context: Context, style: Int): SparrowBannerView {
        // the banner takes its style attributes from the wrapped context
        val contextThemeWrapper = ContextThemeWrapper(context, style)
        val sparrowBannerView = SparrowBannerView(contextThemeWrapper)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The banner gets 8dp margins left and right and 4dp margins top and bottom.
        val vMargin = fromDpToPx(4)
        val hMargin = fromDpToPx(8)
        layoutParams.setMargins(hMargin, vMargin, hMargin, vMargin)
        sparrowBannerView.layoutParams = layoutParams
        sparrowBannerView.text = message
        return sparrowBannerView
    }

}
