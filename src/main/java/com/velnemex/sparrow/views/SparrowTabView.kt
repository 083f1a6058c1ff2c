/*
 * Wraps an inflated TabLayout that stays hidden until a tab is added, with chainable calls to
 * fill, select and listen to tabs keyed by a Long id. configure rebuilds only when given a new
 * list, then restores an id requested through selectTabAtId if the list holds it.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.google.android.material.tabs.TabLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.SparrowTabLayoutBinding

class SparrowTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by selectTabAtId and never reset, so each later rebuild in configure prefers it over
     * selectedTabPosition whenever the new list contains it.
     */
    private var selectedTabIdDemand: Long? = null

    /**
     * Last list accepted by configure, used to map ids to positions; addTabs alone does not update
     * it.
     */
    private var currentData: List<Pair<Long, String>>? = null

    private val binding: SparrowTabLayoutBinding =
        SparrowTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        visibility = View.GONE
        binding.tabLayout.setSelectedTabIndicatorColor(context.getColor(R.color.accent))
        binding.tabLayout.setTabRippleColor(null)
    }

    abstract class OnTabSelectedListenerAdapter : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
        override fun onTabSelected(tab: TabLayout.Tab) {}
        override fun onTabUnselected(tab: TabLayout.Tab) {}
    }

    fun configure(
        tabs: List<Pair<Long, String>>,
        selectedTabPosition: Int = 0,
        onTabSelectedListenerAdapter: OnTabSelectedListenerAdapter? = null
    ): SparrowTabView {
        // Lists compare by content, so an equal list skips the rebuild and the listener argument
        // is ignored.
        if (tabs != currentData) {
            // Also drops every listener, including ones added through
            // addOnTabSelectedListenerAdapter.
            clear()
            addTabs(tabs)
            currentData = tabs
            val demandedId = selectedTabIdDemand
            if (demandedId != null && tabs.any { it.first == demandedId }) {
                selectTabAtId(demandedId)
            } else {
                selectTabAtPosition(selectedTabPosition)
            }
            // Attached after the selection above, so this listener does not receive that initial
            // selection.
            if (onTabSelectedListenerAdapter != null) {
                binding.tabLayout.addOnTabSelectedListener(onTabSelectedListenerAdapter)
            }
        }
        return this
    }

    fun addTabs(tabs: List<Pair<Long, String>>): SparrowTabView {
        tabs.forEach {
            addTab(it.first, it.second)
        }
        return this
    }

    fun addTab(id: Long, text: String): SparrowTabView {
        binding.tabLayout.addTab(binding.tabLayout.newTab().apply {
            setText(text)
            // The Long id is narrowed to Int, so 4294967297 becomes 1.
            setId(id.toInt())
        })
        visibility = View.VISIBLE
        return this
    }

    fun selectTabAtPosition(position: Int): SparrowTabView {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
        return this
    }

    /**
     * Unknown ids and a null currentData fall back to position 0; with [(7, "A"), (9, "B")], id 9
     * selects position 1 and id 5 selects 0.
     */
    fun selectTabAtId(id: Long): SparrowTabView {
        selectedTabIdDemand = id
        return selectTabAtPosition(
            currentData?.indexOfFirst { it.first == id }
                ?.takeIf { it >= 0 } ?: 0
        )
    }

    fun clear(): SparrowTabView {
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.removeAllTabs()
        return this
    }

    fun addOnTabSelectedListenerAdapter(onTabSelectedListenerAdapter: OnTabSelectedListenerAdapter): SparrowTabView =
        apply {
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListenerAdapter)
        }
}
