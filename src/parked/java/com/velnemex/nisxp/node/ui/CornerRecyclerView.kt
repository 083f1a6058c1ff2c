/*
 * Chooses a single-column list or a multi-column grid for corner tiles from the screen width,
 * once, when the view is built. The chosen layout mode is remembered, and when an adapter is set
 * it is told to lay tiles out full-screen only in list mode.
 */
package com.velnemex.nisxp.node.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.helpers.MetricsHelper
import com.velnemex.nisxp.node.tile.CornerTilesAdapter
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.extensions.fromDpToPx

class CornerRecyclerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // Kept separately from RecyclerView's own adapter so it can be returned as a
    // CornerTilesAdapter.
    private var adapter: CornerTilesAdapter? = null

    // Set only by the initialize methods during init, and read when an adapter arrives.
    private var managerState = ManagerState.LINEAR

    init {
        setHasFixedSize(true)
        // Narrow screens get a single column, wider ones as many columns as fit
        val screenWidth = MetricsHelper.getScreenWidth()
        if (screenWidth <= MIN_WIDTH_FOR_SCREEN_GRID.fromDpToPx()) {
            initializeLinear()
        } else {
            // Integer division drops the remainder. At a density of 3, a 1200 px screen is wider
            // than 1122 px, so it gets a grid, and 1200 / 519 gives 2 columns.
            val gridCount = screenWidth / MIN_WIDTH_FOR_SPAN.fromDpToPx()
            initializeGrid(gridCount)
        }
    }

    @Suppress("unused")
    override fun getAdapter(): CornerTilesAdapter? = adapter

    fun setAdapter(adapterValue: CornerTilesAdapter?) {
        adapterValue?.let {
            // A null or an identical adapter is ignored, so passing null never detaches the
            // current one.
            if (adapter != it) {
                this.adapter = it
                // The mode is pushed to the adapter before it is handed to RecyclerView, so the
                // first bind already uses the right tile size.
                when (managerState) {
                    ManagerState.LINEAR -> {
                        adapter!!.isFullScreen = true
                    }

                    ManagerState.GRID -> {
                        adapter!!.isFullScreen = false
                    }
                }
                super.setAdapter(adapter)
            }
        }
    }

    private fun initializeLinear() {
        managerState = ManagerState.LINEAR
        layoutManager = LinearLayoutManager(context)
        // Init calls exactly one initialize method, so the spacing decoration is added once.
        addItemDecoration(SpaceItemDecoration(4, 4, 4, 4))
    }

    private fun initializeGrid(gridCount: Int = 2) {
        managerState = ManagerState.GRID
        layoutManager = GridLayoutManager(context, gridCount, RecyclerView.VERTICAL, false)
        addItemDecoration(SpaceItemDecoration(4, 4, 4, 4))
    }

    enum class ManagerState {
        LINEAR,
        GRID
    }

    private companion object {
        const val MIN_WIDTH_FOR_SPAN = 173
        const val MIN_WIDTH_FOR_SCREEN_GRID = 374
    }
}
