/*
 * Starts ShowcaseActivity under Robolectric with a plain Application and checks its tab labels in
 * order. It also checks that every ViewPager2 page holds exactly one RecyclerView, and that each
 * row of that list can be created and bound without throwing. JUnit builds a new test instance for
 * each test, so both tests get a freshly set up activity and pager from the fields.
 */
package com.velnemex.sparrow.showcase

import android.app.Application
import android.view.View
import android.view.ViewGroup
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

    private val activity = Robolectric.buildActivity(ShowcaseActivity::class.java).setup().get()
    private val pager = activity.findViewById<ViewPager2>(R.id.viewpager)

    @Test
    fun `the showcase lists the design system's components by kind`() {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The texts are compared as an ordered list, so a renamed, added or reordered tab fails.
        assertEquals(listOf("COLORS", "TYPOGRAPHY", "ACTIONS", "VIEWS"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun `each kind opens on a list that builds every one of its samples`() {
        for (page in 0 until pager.adapter!!.itemCount) {
            // False skips the scroll animation, and idling the main looper lets the pager attach
            // the page before its fragment is looked up.
            pager.setCurrentItem(page, false)
            ShadowLooper.idleMainLooper()
            // The page fragment is found by the tag "f" plus the page index; single() fails unless
            // its view tree holds exactly one RecyclerView.
            val list = lists(activity.supportFragmentManager.findFragmentByTag("f$page")!!.requireView()).single()
            val adapter = list.adapter!!
            assertTrue("page $page is empty", adapter.itemCount > 0)
            // what the list does for each row as it scrolls into sight
            for (position in 0 until adapter.itemCount) {
                // Creating a holder for each row's view type and binding it runs every sample's
                // layout and binding, including rows that would never be scrolled to.
                adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(position)), position)
            }
        }
    }

    /**
     * Depth-first walk of the view tree that collects each RecyclerView, without looking inside a
     * RecyclerView it has found.
     */
    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}
