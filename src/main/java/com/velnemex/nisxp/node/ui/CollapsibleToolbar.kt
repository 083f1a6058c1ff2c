/*
 * Drives this MotionLayout's animation from the scrolling of a parent AppBarLayout. Once attached,
 * the view listens for offset changes, and each change moves the motion progress.
 */
package com.velnemex.nisxp.node.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener {

    // Maps the app bar's collapse ratio onto the motion progress
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is zero when expanded and grows negative as the bar collapses. With a range
        // of 300, an offset of -150 gives 0.5 and -300 gives 1.
        this.progress = -verticalOffset.toFloat() / appBarLayout?.totalScrollRange!!.toFloat()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }
}
