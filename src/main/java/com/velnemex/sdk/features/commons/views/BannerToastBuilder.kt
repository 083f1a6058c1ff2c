/*
 * Builds a long-duration Toast that shows a styled BannerView stretched across the top of the
 * screen. build wraps the banner in a FrameLayout so the banner's margins apply. It themes the
 * banner through the style's resource and picks a vertical offset from Position, defaulting to
 * below the topbar.
 */
package com.velnemex.sdk.features.commons.views

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.fromSpToPx

object BannerToastBuilder {

    private val toolbarHeight = 56.fromDpToPx()
    /**
     * Topbar height is 8dp plus 16sp, each converted to pixels, with the sp part truncated to an
     * Int.
     */
    private val topbarHeight = 8.fromDpToPx() + 16.fromSpToPx().toInt()

    @Suppress("DEPRECATION")
    fun build(message: String, context: Context, style: BannerToastStyle, position: Position = Position.BELOW_TOPBAR): Toast {
        val toast = Toast(context)
        // FILL_HORIZONTAL with TOP spans the full width and anchors the toast to the top, so only
        // the y offset varies by position.
        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, getYOffset(position))
        toast.duration = Toast.LENGTH_LONG
        val toastFrameView = FrameLayout(context)
        toastFrameView.addView(message.getBannerView(context, style.resId))
        toast.view = toastFrameView
        return toast
    }

    private fun getYOffset(position: Position): Int {
        return when (position) {
            Position.TOP_SCREEN -> 8.fromDpToPx()
            Position.BELOW_TOOLBAR -> toolbarHeight
            // Stacks both heights, so the banner sits under the 56dp toolbar and then under the
            // topbar as well.
            Position.BELOW_TOPBAR -> toolbarHeight + topbarHeight
        }
    }
    private fun String.getBannerView(context: Context, style: Int): BannerView {
        // Wrapping the context in the style makes that style's attributes the theme defaults that
        // BannerView reads when it loads its attributes, which is how Success and Error look
        // different.
        val bannerView = BannerView(ContextThemeWrapper(context, style))

        bannerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            val toastMarginVertical = 4.fromDpToPx()
            val toastMarginHorizontal = 8.fromDpToPx()
            setMargins(
                toastMarginHorizontal,
                toastMarginVertical,
                toastMarginHorizontal,
                toastMarginVertical
            )
        }
        bannerView.text = this
        return bannerView
    }

    enum class Position {
        TOP_SCREEN,
        BELOW_TOOLBAR,
        BELOW_TOPBAR
    }
}
