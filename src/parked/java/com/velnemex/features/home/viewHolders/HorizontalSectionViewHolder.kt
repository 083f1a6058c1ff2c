/*
 * Builds a home-list row holding a horizontally scrolling strip of portrait tiles, and reports
 * which of those tiles the user has actually seen. bind hands the tile list of a HorizontalTiles
 * item to the inner ListAdapter, which creates one OfferVerticalTile per item and fills it from
 * either an OfferTile or a CornerTile. When the strip stops scrolling, the adapter's scroll
 * listener logs a tracking event, gathers the node ids of visible tiles and passes them to
 * offerListViewModel.updateVisitedTiles. Tile clicks and heart taps also go to the shared view
 * model.
 */
package com.velnemex.features.home.viewHolders

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.CornerTile
import com.velnemex.nisxp.home.data.HorizontalTiles
import com.velnemex.nisxp.home.data.OfferTile
import com.velnemex.nisxp.home.data.Tile
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.actions.tile.OfferVerticalTile
import kotlin.math.abs

/**
 * The constructor is private, so instances come only from the companion's from(), which inflates
 * the row layout first.
 */
class HorizontalSectionViewHolder private constructor(
    private val view: View,
    private val userRepository: IUserRepository,
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.ViewHolder(view) {
    private var currentHorizontalTiles: HorizontalTiles? = null
    /**
     * One adapter per row holder; it is kept and reused each time the holder is rebound to another
     * item.
     */
    private val horizontalSectionAdapter = HorizontalSectionAdapter()

    /**
     * Setup runs once per holder rather than in bind, so rebinding never stacks another item
     * decoration or resets the adapter.
     */
    init {
        view.findViewById<RecyclerView>(R.id.rvHorizontalNodes).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.rvHorizontalNodes).addItemDecoration(
            SpaceItemDecoration(
                6,
                6,
                6,
                6
            )
        )
        view.findViewById<RecyclerView>(R.id.rvHorizontalNodes).adapter = horizontalSectionAdapter
    }

    fun bind(item: HorizontalTiles) {
        currentHorizontalTiles = item
        horizontalSectionAdapter.submitList(item.tiles)
        // Forces every bound tile to redraw, on top of whatever changes the diff from submitList
        // reports.
        horizontalSectionAdapter.notifyDataSetChanged()
    }

    /**
     * Declared inner so its tiles and scroll listener can reach offerListViewModel and
     * userRepository of the enclosing holder.
     */
    inner class HorizontalSectionAdapter :
        ListAdapter<Tile, HorizontalSectionAdapter.ViewHolder>(
            DiffUtilTileCallback()
        ) {

        override fun getItemCount(): Int = currentList.size

        /**
         * viewType is not used: OfferTile and CornerTile items both render into the same
         * OfferVerticalTile view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val tile = OfferVerticalTile(parent.context)
            return ViewHolder(tile)
        }

        inner class ViewHolder(private val offerVerticalTile: OfferVerticalTile) :
            RecyclerView.ViewHolder(offerVerticalTile)

        private val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only when scrolling settles gives one tracking event and one visibility
                // report per gesture, not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    offerListViewModel.logTrackingEvent(Event.Action.OfferInStore.ScrollThroughPortraitTiles)
                    val startIndex =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val endIndex =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Both positions are NO_POSITION when nothing is laid out, such as with an
                    // empty list, and then nothing is reported.
                    if (startIndex != RecyclerView.NO_POSITION && endIndex != RecyclerView.NO_POSITION) {
                        // Middle items in the inclusive range count as seen outright; only the
                        // first and last may be cut off by the screen edge.
                        val visibleItems: List<Long?> = (startIndex..endIndex).toList().map { i ->
                            if ((i == startIndex || i == endIndex) && currentList[i] != null) {
                                // The on-screen part of the edge tile is measured through
                                // getGlobalVisibleRect, while the full width comes from the view
                                // itself.
                                val endViewRect = Rect()
                                (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                                    i
                                )?.getGlobalVisibleRect(endViewRect)

                                val endWidth = endViewRect.run {
                                    (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(
                                        i
                                    )?.width?.toFloat()
                                }

                                // Edge items only count when at least 75% of their width is visible
                                if (endWidth != null && endWidth != 0f) {
                                    // Visible fraction is the on-screen width over the full width:
                                    // a 200px tile showing 160px gives 0.8 and counts, while one
                                    // showing 140px gives 0.7 and is dropped.
                                    val visibilityValue = abs(endViewRect.left - endViewRect.right) / endWidth
                                    if (visibilityValue >= 0.75f) {
                                        currentList[i]?.nodeId
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                currentList[i]?.nodeId
                            }
                        }
                        // Nulls stand for edge tiles that did not pass the check, and they are
                        // removed before the ids are handed over.
                        offerListViewModel.updateVisitedTiles(visibleItems.filterNotNull())
                    }
                }
            }
        }

        /**
         * The listener is added on each attach, so the visibility report covers whichever
         * RecyclerView this adapter is attached to.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(scrollListener)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val node = currentList[position]
            when (node) {
                is OfferTile -> {
                    // A missing first brand or first image URL is passed as an empty string rather
                    // than null.
                    holder.itemView.let { it as OfferVerticalTile }.configure(
                        node.offerTitle,
                        node.offerSubtitle,
                        node.offerBrands.firstOrNull() ?: "",
                        node.offerImageUrls.firstOrNull() ?: "",
                        node.isClippable,
                    ).apply {
                        setOnClickListener {
                            offerListViewModel.tileClick(node, "portrait")
                        }
                        // The heart is shown only for clippable offers when the user is logged in.
                        // Otherwise it is turned off explicitly, so a recycled view does not keep
                        // the heart from an earlier tile.
                        if (node.isClippable && userRepository.isLogged()) {
                            setClippable(true)
                            setClipped(node.isClipped)
                            setOnHeartClick {
                                offerListViewModel.tileClipAction(node, node.isClipped)
                                // The view model is told the state before the tap, and then the
                                // tile's own flag is flipped so the next tap sends the opposite
                                // action.
                                node.isClipped = !node.isClipped
                            }
                        } else {
                            setClippable(false)
                        }
                        // Tags are cleared first because the view is recycled and would otherwise
                        // add to the previous tile's tags.
                        clearAllTags()
                        addTags(node.offerTags)
                    }
                }

                is CornerTile -> {
                    // Corner tiles are always built as not clippable and never get a heart
                    // handler.
                    holder.itemView.let { it as OfferVerticalTile }.configure(
                        node.cornerTitle,
                        node.cornerSubtitle,
                        node.cornerBrands.firstOrNull() ?: "",
                        node.cornerImageUrls.firstOrNull() ?: "",
                        false
                    ).apply {
                        setOnClickListener {
                            offerListViewModel.tileClick(node, "portrait")
                        }
                        clearAllTags()
                        addTags(node.cornerTags)
                    }
                }
            }
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            userRepository: IUserRepository,
            offerListViewModel: OfferListViewModel
        ): HorizontalSectionViewHolder {
            // Inflating with attachToRoot false leaves adding the view to the RecyclerView, which
            // does this itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_horizontal_node_section, parent, false)
            return HorizontalSectionViewHolder(view, userRepository, offerListViewModel)
        }
    }
}
