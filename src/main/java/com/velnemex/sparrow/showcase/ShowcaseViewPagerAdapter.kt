/*
 * Supplies the showcase pages to a ViewPager2, one fragment per ItemType in the list given by the
 * activity. Each page's fragment comes from the enum's fragment property, and its view type is the
 * constant's ordinal.
 */
package com.velnemex.sparrow.showcase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velnemex.sparrow.showcase.colors.ColorListFragment
import com.velnemex.sparrow.showcase.typography.TypographyListFragment
import com.velnemex.sparrow.showcase.views.ActionsListFragment
import com.velnemex.sparrow.showcase.views.ViewsListFragment

internal class ShowcaseViewPagerAdapter(
    activity: FragmentActivity,
    private val typesList: List<ItemType>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = typesList.size

    /**
     * Each call builds a fresh fragment, because the getter below creates a new instance on every
     * access.
     */
    override fun createFragment(position: Int): Fragment = typesList[position].fragment

    /**
     * For example, TYPOGRAPHY gives view type 1 and VIEWS gives 3.
     */
    override fun getItemViewType(position: Int): Int = typesList[position].ordinal

    enum class ItemType {
        COLORS,
        TYPOGRAPHY,
        ACTIONS,
        VIEWS;

        val fragment: Fragment
            get() = when (this) {
                COLORS -> ColorListFragment.newInstance()
                TYPOGRAPHY -> TypographyListFragment.newInstance()
                ACTIONS -> ActionsListFragment.newInstance()
                VIEWS -> ViewsListFragment.newInstance()
            }
    }
}
