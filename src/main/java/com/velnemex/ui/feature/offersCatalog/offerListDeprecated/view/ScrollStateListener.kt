/*
 * Refreshes the fragment's ads banner when the offer list stops or when a new drag catches a
 * fling. The previous state is kept in the IntRef passed in.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class ScrollStateListener(private val previousScrollState: Ref.IntRef, private val fragment: OfferListFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // SETTLING followed by DRAGGING means a touch stopped a fling mid-motion.
        if (previousScrollState.element == RecyclerView.SCROLL_STATE_SETTLING &&
            newState == RecyclerView.SCROLL_STATE_DRAGGING
        ) {
            fragment.refreshAdsBanner(recyclerView)
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.refreshAdsBanner(recyclerView)
        }

        // This runs last so both checks above compare against the prior state.
        previousScrollState.element = newState
    }
}
