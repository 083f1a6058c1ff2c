/*
 * Keeps the first child of this scroll view vertically centred by giving it a top padding of half
 * the leftover height, never less than minPaddingTop. The padding is recomputed on each measure,
 * once after the first global layout, and whenever minPaddingTop is assigned.
 */
package com.velnemex.sdk.features.survey.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.ScrollView

import com.velnemex.sdk.R

internal class CenteringScrollView : ScrollView {

    /**
     * Lower bound for the computed top padding, in pixels; assigning it reapplies the padding at
     * once.
     */
    var minPaddingTop: Int = 0
        set(minPaddingTop) {
            field = minPaddingTop
            refreshMinPadding()
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenteringScrollView)
        minPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.CenteringScrollView_csv_minPaddingTop, 0)
        typedArray.recycle()

        // The child's height is zero until a layout pass has run, so the padding is recomputed
        // once after the first layout, and the listener then removes itself.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                refreshMinPadding()
            }
        })
        // Lets the child draw inside the top padding while scrolling instead of being cut off at
        // it.
        clipToPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        refreshMinPadding()
    }

    private fun refreshMinPadding() {
        if (childCount > 0) {
            // Example: a measured height of 1000 and a child of 400 give 500 - 200 = 300. A child
            // taller than the view gives a negative value, so minPaddingTop is used.
            val paddingTop = Math.max(measuredHeight / 2 - getChildAt(0).height / 2, minPaddingTop)
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }
}
