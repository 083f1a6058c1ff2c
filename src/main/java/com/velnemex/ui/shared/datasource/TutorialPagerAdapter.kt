/*
 * Supplies one TutorialSlideView per slide to a ViewPager. Each page is built and configured on
 * demand from its slide data and removed when the pager destroys it.
 */
package com.velnemex.ui.shared.datasource

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.sparrow.views.TutorialSlideView

class TutorialPagerAdapter(private val tutorialSlideList: List<TutorialSlideData>) : PagerAdapter() {

    override fun getCount(): Int = tutorialSlideList.size

    /**
     * The page view itself is the key object returned by instantiateItem, so an equality check is
     * enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tutorialSlideData = tutorialSlideList[position]
        val view = TutorialSlideView(container.context)
        view.configure(tutorialSlideData)
        container.addView(view, 0)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
