/*
 * Contract for a page indicator bound to a ViewPager, optionally at a start position; it is itself
 * a page-change listener and also accepts another one.
 */
package com.velnemex.sparrow.atoms

import androidx.viewpager.widget.ViewPager

interface PageIndicator : ViewPager.OnPageChangeListener {

    fun setViewPager(view: ViewPager)

    fun setViewPager(view: ViewPager, initialPosition: Int)

    fun notifyDataSetChanged()

    fun setCurrentItem(item: Int)

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener)

}
