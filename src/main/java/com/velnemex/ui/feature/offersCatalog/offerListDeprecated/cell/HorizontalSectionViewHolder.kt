/*
 * Shows a horizontally scrolling strip of vertical offer tiles inside one row of an outer list,
 * and reports clicks, swipes and viewed tiles back through callbacks. `from` inflates the row
 * layout and builds the holder. `init` attaches the inner `HorizontalSectionAdapter` to the nested
 * RecyclerView, and `bind` pushes each new `HorizontalTiles` list into it. The inner adapter is an
 * inner class, so its tile rendering and scroll tracking call the holder's callbacks directly. Its
 * `currentList` is the state that `bind`, `onBindViewHolder` and the scroll listener all read.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.ViewHorizontalNodeSectionBinding
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tag.OfferTagsList
import com.velnemex.sparrow.actions.tile.vertical.OfferVerticalTile
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.HorizontalTiles
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile
import kotlin.math.abs

/**
 * The constructor is private, so instances come only from `from`, which supplies the inflated
 * binding.
 */
@Deprecated("Remove after offersList v2")
class HorizontalSectionViewHolder private constructor(
    binding: ViewHorizontalNodeSectionBinding,
    private val onClickTile: (tile: Tile, origin: String) -> Unit,
    val onClickClipButton: (tile: OfferTile) -> Unit,
    val onClickEvent: (trackingEventType: TrackingEventType) -> Unit,
    val updateVisitedTiles: (nodeIdList: List<Long>) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var currentHorizontalTiles: HorizontalTiles? = null
    /**
     * Assigned once in `init`; being inner, the adapter reads this holder's callbacks without them
     * being passed in.
     */
    private val horizontalSectionAdapter: HorizontalSectionAdapter

    companion object {
        fun from(
            parent: ViewGroup,
            onClickTile: (tile: Tile, origin: String) -> Unit,
            onClipButtonClick: (tile: OfferTile) -> Unit,
            onClickEvent: (trackingEventType: TrackingEventType) -> Unit,
            updateVisitedTiles: (nodeIdList: List<Long>) -> Unit,
        ): HorizontalSectionViewHolder {
            // `attachToParent` is false because the outer RecyclerView attaches item views itself.
            val binding = ViewHorizontalNodeSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )

            return HorizontalSectionViewHolder(
                binding,
                onClickTile,
                onClipButtonClick,
                onClickEvent,
                updateVisitedTiles,
            )
        }
    }

    init {
        horizontalSectionAdapter = HorizontalSectionAdapter()
        // Tells the nested list that adapter changes do not resize it, so it can skip relayout of
        // its own bounds.
        binding.rvHorizontalNodes.setHasFixedSize(true)
        binding.rvHorizontalNodes.addItemDecoration(SpaceItemDecoration(6, 6, 6, 6))
        binding.rvHorizontalNodes.adapter = horizontalSectionAdapter
    }

    /**
     * Each call replaces the whole strip with `item.tiles`; the previous list is diffed against
     * the new one by the adapter.
     */
    fun bind(item: HorizontalTiles) {
        currentHorizontalTiles = item
        horizontalSectionAdapter.submitList(item.tiles)
        horizontalSectionAdapter.notifyDataSetChanged()
    }

    /**
     * Renders both `OfferTile` and `CornerTile` with the same `OfferVerticalTile` view type and
     * diffs lists with `DiffUtilTileCallback`.
     */
    inner class HorizontalSectionAdapter : ListAdapter<Tile, HorizontalSectionAdapter.ViewHolder>(
        DiffUtilTileCallback(),
    ) {

        private val scrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Work happens only when scrolling settles, so one fling yields one tracking
                    // event and one visited-tiles report.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        onClickEvent(TrackingEventType.Action.OfferInStore.ScrollThroughPortraitTiles)
                        // Both casts require the layout manager to be a `LinearLayoutManager`; any
                        // other type throws `ClassCastException`.
                        val firstVisibleItemPosition =
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                            (recyclerView.layoutManager as LinearLayoutManager)
                                .findLastVisibleItemPosition()

                        // Either position is `NO_POSITION` when nothing is laid out, such as with
                        // an empty list, and then no report is sent.
                        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                            // Middle positions pass straight through, while the first and last are
                            // measured. For example, with `first=2` and `last=5`, tiles 3 and 4
                            // count. Tile 2, 300 wide with 210 visible, gives 0.7 and is dropped.
                            // Tile 5 with 240 visible gives 0.8 and is kept. The result is `[id3,
                            // id4, id5]`.
                            updateVisitedTiles((firstVisibleItemPosition..lastVisibleItemPosition).map { position ->
                                (currentList[position]
                                    ?.takeUnless {
                                        position == firstVisibleItemPosition || position == lastVisibleItemPosition
                                    }
                                    ?: run {
                                        // Edge items only count when at least 75% of their width is visible
                                        val rect = Rect()

                                        (recyclerView.layoutManager as LinearLayoutManager)
                                            .findViewByPosition(position)
                                            ?.apply {
                                                // Fills `rect` with the part of the view actually on
                                                // screen, so a tile clipped by the strip's edge
                                                // yields a narrower rect than its width.
                                                getGlobalVisibleRect(rect)
                                                val viewWidth = width.toFloat()
                                                val visibleWidth =
                                                    abs(
                                                        rect.left - rect.right,
                                                    )
                                                        .toFloat()
                                                // A zero width is rejected before dividing so the
                                                // ratio is never computed from 0.
                                                if (viewWidth == 0f || visibleWidth / viewWidth < 0.75f) {
                                                    return@map null
                                                }
                                            }
                                            ?: return@map null
                                        // Reached only when the edge view exists and passed the
                                        // width check; a missing view exits earlier through the
                                        // elvis `return@map null`.
                                        currentList[position]
                                    })?.nodeId
                            }.filterNotNull())
                        }
                    }
                }
            }

        /**
         * The scroll listener is registered when this adapter is attached, which happens once
         * `init` sets it on the nested RecyclerView.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(scrollListener)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            return ViewHolder(
                OfferVerticalTile(parent.context),
            )
        }

        /**
         * Only `OfferTile` and `CornerTile` are configured here; any other `Tile` subtype leaves
         * the holder as it was.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tile: Tile? = currentList[position]
            if (tile is OfferTile) {
                (holder.itemView as OfferVerticalTile)
                    .configure(
                        title = tile.offerTitle,
                        logoUrl = tile.offerBrands.firstOrNull().orEmpty(),
                        iconUrls = tile.offerImageUrls,
                        lockedTextRes = R.string
                            .offer_status_locked_label_tile
                            .takeIf { tile.isLocked },
                        contentDescription = buildContentDescription(
                            tile.offerTitle,
                            tile.offerSubtitle,
                            tile.tagsList,
                        ),
                        favoriteButtonUIItem = FavoriteButtonUIItem(
                            offerId = 1L,
                            isFavorite = tile.isFavorite,
                        ).takeIf { tile.canBeAddedToFavorites },
                    ).run {
                        // Clicks report origin `"portrait"` along with the tile so the handler can
                        // tell where the tap came from.
                        setOnClickListener {
                            onClickTile.invoke(tile, "portrait")
                        }

                        // Swiping through image variations sends a tracking event carrying the
                        // tile's title as the headline.
                        onVariationsSwipeAction = {
                            onClickEvent(
                                TrackingEventType.Action.OfferInStore
                                    .SwipeThroughVariations(
                                        headline = tile.offerTitle,
                                        origin = TrackingEventType.Action.OfferInStore
                                            .SwipeThroughVariations.Origin.OfferList,
                                    ),
                            )
                        }

                        // Reached only through the favorite button, which `configure` receives
                        // only when `canBeAddedToFavorites` is true.
                        setOnFavoriteButtonClick {
                            onClickClipButton.invoke(tile)
                        }

                        // Views are recycled, so tags from a previous binding are cleared first or
                        // they would accumulate.
                        clearAllTags()
                        addTags(tile.tagsList)
                    }
            } else if (tile is CornerTile) {
                (holder.itemView as OfferVerticalTile)
                    .configure(
                        title = tile.cornerTitle,
                        logoUrl = tile.cornerBrands.firstOrNull().orEmpty(),
                        iconUrls = tile.cornerImageUrls,
                        lockedTextRes = R.string
                            .offer_status_locked_label_tile
                            .takeIf { tile.isLocked },
                        contentDescription = buildContentDescription(
                            tile.cornerTitle,
                            tile.cornerSubtitle,
                            tile.tagsList,
                        ),
                        favoriteButtonUIItem = null,
                    ).run {
                        // Corner tiles pass `null` for the favorite button and set no favorite
                        // handler, so only tap and swipe are wired.
                        setOnClickListener {
                            onClickTile(tile, "portrait")
                        }

                        onVariationsSwipeAction = {
                            onClickEvent(
                                TrackingEventType.Action.OfferInStore
                                    .SwipeThroughVariations(
                                        headline = tile.cornerTitle,
                                        origin = TrackingEventType.Action.OfferInStore
                                            .SwipeThroughVariations.Origin.OfferList,
                                    ),
                            )
                        }

                        // Same reset as for offer tiles, since a recycled view may have shown
                        // another tile's tags.
                        clearAllTags()
                        addTags(tile.tagsList)
                    }
            }
        }

        override fun getItemCount() = currentList.size

        /**
         * Builds the accessibility text as title, subtitle, then the label of each displayed tag.
         * For example, title "A", subtitle "B" and displayed tags labelled "x" and null give "A,
         * B, x".
         */
        private fun buildContentDescription(
            title: String,
            subtitle: String,
            tagsList: OfferTagsList,
        ): StringSource {
            val sources = mutableListOf(
                StringSource.String("${title}, $subtitle"),
            )
            // Tags without an `accessibilityLabel` are skipped by `mapNotNull`, and each kept
            // label gets its own leading separator.
            sources += tagsList.takeItemsToDisplay().mapNotNull {
                it.accessibilityLabel?.let { label ->
                    StringSource.String(", $label")
                }
            }
            // The pieces are returned as one `StringSource.Concat`, joined in list order.
            return StringSource.Concat(
                sources,
            )
        }

        inner class ViewHolder(offerVerticalTile: OfferVerticalTile) :
            RecyclerView.ViewHolder(offerVerticalTile)
    }
}
