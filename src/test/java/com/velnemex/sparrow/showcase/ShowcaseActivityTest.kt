package com.velnemex.sparrow.showcase

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.velnemex.sparrow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// The app's Application is not part of this job: the showcase is the design system's own screen.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowcaseActivityTest {

    @Test
    fun `the showcase lists the design system's components by kind`() {
        val activity = Robolectric.buildActivity(ShowcaseActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("COLORS", "TYPOGRAPHY", "ACTIONS", "VIEWS"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)
        pager.setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        val lists = mutableListOf<RecyclerView>()
        fun collect(view: android.view.View) {
            if (view is RecyclerView && view !== pager.getChildAt(0)) lists += view
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(pager)
        assertTrue(lists.any { (it.adapter?.itemCount ?: 0) > 0 })
    }
}
