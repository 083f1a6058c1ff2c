/*
 * Defines what an in-store offers screen must handle: tabbed content built from id-and-name pairs,
 * with an optional starting tab and a force-refresh flag; an empty state; and a nullable refresh
 * state.
 */
package com.velnemex.features.home.presenters

import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IHomeInStoreOffersView : IView, ILoadableView {
    fun showContent(data: Data, forceRefresh: Boolean, initialTabPosition: Int?)

    fun showEmptyState()

    fun updateInAppStateBar(state: DataRefreshingState?)

    data class Data(val tabs: List<TabData>)

    data class TabData(val id: Long, val name: String)
}
