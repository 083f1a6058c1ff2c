package com.velnemex.ui.feature.node.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.ui.feature.node.datasource.CornerTilesAdapter

/**
 * The tiles of a corner: one full-width column on narrow screens, else as many columns as fit.
 */
class CornerRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // Kept separately so getAdapter returns the typed adapter.
    private var adapter: CornerTilesAdapter? = null

    private var managerState = ManagerState.LINEAR

    init {
        setHasFixedSize(true)
        val screenWidth = ScreenHelper.screenWidth
        if (screenWidth <= MIN_WIDTH_FOR_SCREEN_GRID.fromDpToPx()) {
            initializeLinear()
        } else {
            initializeGrid(screenWidth / MIN_WIDTH_FOR_SPAN.fromDpToPx())
        }
    }

    override fun getAdapter(): CornerTilesAdapter? = adapter

    fun setAdapter(adapterValue: CornerTilesAdapter?) {
        // A null adapter is ignored and the same one is not set twice.
        adapterValue?.let {
            if (adapter != it) {
                adapter = it
                // A single column means full-width tiles; grid columns do not.
                it.isFullScreen = managerState == ManagerState.LINEAR
                super.setAdapter(it)
            }
        }
    }

    private fun initializeLinear() {
        managerState = ManagerState.LINEAR
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(SpaceItemDecoration(4, 4, 4, 4))
    }

    private fun initializeGrid(gridCount: Int) {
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
