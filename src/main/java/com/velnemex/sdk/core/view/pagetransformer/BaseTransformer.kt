package com.velnemex.sdk.core.view.pagetransformer

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Page transformer whose subclasses move each page for its position: 0 for the page shown, -1
 * and 1 for the pages on its left and right.
 */
abstract class BaseTransformer : ViewPager.PageTransformer {

    protected abstract fun onTransform(view: View, position: Float)

    override fun transformPage(page: View, position: Float) {
        onTransform(page, position)
    }
}
