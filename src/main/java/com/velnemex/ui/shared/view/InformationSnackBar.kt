/*
 * Shows the receiver view as custom content inside a Material Snackbar found from parentView, with
 * the app's snackbar background colour and the bar moved to the top.
 */
package com.velnemex.ui.shared.view

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.velnemex.R

fun View.showAsInformationSnackBar(
    parentView: View,
    duration: Int = Snackbar.LENGTH_LONG
) {
    // The text is empty because the content comes from the added receiver view; that view must not
    // already have a parent, or addView throws.
    Snackbar.make(parentView, "", duration).run {
        val backgroundColor = this@showAsInformationSnackBar.context.getColor(R.color.background_snackbar_color)
        view.let {
            (it as? Snackbar.SnackbarLayout)?.let { layout ->
                layout.addView(this@showAsInformationSnackBar)
                layout.setBackgroundColor(backgroundColor)

                // Gravity changes only when the layout's params are FrameLayout params; otherwise
                // the bar keeps its default position.
                val params = (layout.layoutParams as? FrameLayout.LayoutParams)
                params?.gravity = Gravity.TOP

                params?.let { layout.layoutParams = it }
            }
            // show() runs even when the view is not a SnackbarLayout. In that case the bar appears
            // empty.
            show()
        }
    }
}
