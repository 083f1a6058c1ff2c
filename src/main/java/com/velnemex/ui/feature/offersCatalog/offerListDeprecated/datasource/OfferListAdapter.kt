/*
 * Backs a RecyclerView of offer catalog rows with one mutable list of ChildType items, which
 * updateCategories rebuilds from an OfferTab and a sort type. On the home page the list starts
 * with carousel, clipped-offers and button-header rows. These are followed by an optional header
 * image and then either a flat sorted tile list or category titles, section titles and tiles. View
 * types come from each item's viewType, and onBindViewHolder casts the holder by the item's class,
 * so the two mappings must stay in step. The other public methods patch rows in place after the
 * build, and a scroll listener reports visible tiles to the view model when scrolling stops.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource

import android.graphics.Rect
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOption
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortResult
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.ButtonHeaderViewCell
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.CashBackViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.ClippedRowViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.CornerViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.HeaderImageViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.HorizontalSectionViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.MainCarouselRowViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.OfferViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.OnboardingViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.ReferralViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.SectionTitleHeaderViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.SelfPromoViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell.TotalGainViewHolder
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ButtonHeaderRow
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CarouselOfferRow
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CashbackBoostTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ChildType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ClippedOffersRow
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.HeaderImage
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.HorizontalTiles
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferListActions
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTab
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OnboardingTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ReferralTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SectionOrientation
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.SelfPromoTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Title
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.TotalGainTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.ViewType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import kotlin.math.absoluteValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OfferListAdapter(
    private val offerListViewModel: OfferListViewModel,
    private val actions: OfferListActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    /**
     * Insertion cursor into items while a build runs. Each add goes at this index and then moves
     * it forward, so rows keep the order they were added in.
     */
    private var currentIndex = 0
    /**
     * Dependencies resolved lazily through Koin, because this class is a KoinComponent.
     */
    private val offersManager: OffersManagerContract by inject()
    private val marketHandler: MarketRepositoryContract by inject()
    private val offerTagsBuilder: OfferTagsBuilderContract by inject()

    /**
     * The adapter's only data source: getItemCount, getItemViewType and onBindViewHolder all read
     * positions from this list.
     */
    private val items: MutableList<ChildType> = mutableListOf()
    /**
     * Position of the ClippedOffersRow, or -1 when the current list has none (any list built for a
     * non-home tab).
     */
    private var clippedRowIndex = -1

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Visibility is reported only once scrolling settles, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The casts require the RecyclerView to use a LinearLayoutManager; any other
                // layout manager makes them throw.
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION || lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return
                }

                // Skips reporting when the layout still shows positions past the end of the list,
                // as can happen right after items change.
                if (lastVisibleItemPosition >= items.size) {
                    return
                }

                // Rows in the middle of the range always count if they are Tiles. Non-tile rows
                // map to null and are dropped before reporting.
                val visibleTiles = (firstVisibleItemPosition..lastVisibleItemPosition).map {
                    // Tiles at the edges only count when at least 75% of their height is on screen
                    if ((it == firstVisibleItemPosition || it == lastVisibleItemPosition) && items[it] is Tile) {
                        val rect = Rect()
                        val view = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(it)
                        view?.getGlobalVisibleRect(rect)
                        val visiblePercentage = view?.height?.let {
                            // The visible height is the height of the on-screen rect, divided by
                            // the full view height. For example, 160 visible pixels of a 200-pixel
                            // view gives 0.8, which counts, while 140 gives 0.7, which is dropped.
                            // A zero-height view yields 0.
                            if (it.toFloat() == 0f) 0f else (rect.top - rect.bottom).absoluteValue / it.toFloat()
                        }
                        if (visiblePercentage != null && visiblePercentage >= 0.75f) {
                            (items[it] as? Tile)?.nodeId
                        } else {
                            // A missing view or a low visible share leaves the edge tile out.
                            null
                        }
                    } else {
                        (items[it] as? Tile)?.nodeId
                    }
                }

                // Only the node IDs of the tiles judged visible are sent, with nulls removed.
                offerListViewModel.updateVisitedTiles(visibleTiles.filterNotNull())
            }
        }
    }

    /**
     * Rebuilds the whole list: the fixed home rows come first, then the tab content is inserted
     * after them starting at the cursor. A null tab leaves only what updateCarouselAndClippedRows
     * adds, which is nothing, because its home-page check also fails.
     */
    fun updateCategories(tab: OfferTab?, sortType: OffersSortingType) {
        updateCarouselAndClippedRows(tab?.homePage, sortType)
        // Moves the cursor to the end of the fixed rows, e.g. 3 after carousel, clipped and button
        // header, or 4 when a sort title was also added.
        currentIndex = items.count()
        tab?.tabHeaderImageUrl?.let {
            items.add(currentIndex, HeaderImage(it))
            notifyItemChanged(currentIndex)
            currentIndex++
        }

        // The flat sorted list applies only to the home page with a non-default sort. Any other
        // case falls through to the category and section layout.
        if (tab?.homePage == true && sortType != OffersSortingType.DEFAULT) {
            // NEW_OFFERS maps to NEWEST and EXPIRATION_DATE to EXPIRING_FIRST. Every other type
            // maps to DEFAULT.
            val tiles = when (sortType) {
                OffersSortingType.NEW_OFFERS -> SortOffersOptionTypes.NEWEST
                OffersSortingType.EXPIRATION_DATE -> SortOffersOptionTypes.EXPIRING_FIRST
                else -> SortOffersOptionTypes.DEFAULT
            }.let { type ->
                val sortOption = SortOffersOption.from(type, offersManager)
                // With no categories, the tile list is empty and only the fixed rows and header
                // image remain.
                tab.tabCategories?.let { categories ->
                    when (val result = sortOption.sortCategories(categories)) {
                        is SortResult.OfferTiles -> result.tiles
                        else -> {
                            Log.e("OfferListAdapter", "sortCategories() did not return OfferTiles")
                            // Fallback when category sorting gives no OfferTiles: tiles from every
                            // section are flattened, and duplicates by nodeId keep their first
                            // occurrence. For example, a tile in two sections appears once.
                            val sections = categories.map { it.categorySections }.flatten()
                            val tiles = sections.map { it.sectionTiles }.flatten().distinctBy { it.nodeId }
                            when (val sectionResult = sortOption.sortTiles(tiles)) {
                                is SortResult.OfferTiles -> sectionResult.tiles
                                else -> {
                                    Log.e("OfferListAdapter", "sortOffers() did not return OfferTiles")
                                    // If tile sorting also fails, the deduplicated tiles are shown
                                    // in their original order.
                                    tiles
                                }
                            }
                        }
                    }
                }.orEmpty()
            }

            // Sorted tiles go in as individual rows, with no titles between them.
            items.addAll(currentIndex, tiles)
            notifyItemRangeChanged(currentIndex, itemCount)
            currentIndex += tiles.size
        } else {
            // Category titles are added only when their count is above zero. Section titles are
            // added whenever present.
            tab?.tabCategories?.forEach { category ->
                category.categoryTitle?.let {
                    if (it.count!! > 0) {
                        items.add(currentIndex, it)
                        notifyItemRangeChanged(currentIndex, itemCount)
                        currentIndex++
                    }
                }
                category.categorySections.forEach { section ->
                    section.sectionTitle?.let {
                        items.add(currentIndex, it)
                        notifyItemRangeChanged(currentIndex, itemCount)
                        currentIndex++
                    }
                    // A horizontal section becomes a single HorizontalTiles row holding all its
                    // tiles. Any other orientation adds each tile as its own row.
                    when (section.sectionOrientation) {
                        SectionOrientation.HORIZONTAL -> {
                            items.add(currentIndex, HorizontalTiles(section.sectionTiles))
                            notifyItemRangeChanged(currentIndex, itemCount)
                            currentIndex++
                        }
                        else -> {
                            items.addAll(currentIndex, section.sectionTiles)
                            notifyItemRangeChanged(currentIndex, itemCount)
                            currentIndex += section.sectionTiles.size
                        }
                    }
                }
            }
        }
        // A full refresh at the end makes the RecyclerView rebind every row against the rebuilt
        // list, whichever branch ran.
        notifyDataSetChanged()
    }

    /**
     * Counts position only among OfferTile and CornerTile rows, skipping every other row type. For
     * example, in [carousel, clipped, button, OfferTile A, Title, CornerTile B], B gives 1. A tile
     * not in the list gives -1.
     */
    fun getTrackingIndexOf(tile: Tile): Int {
        return items
            .filter { it is OfferTile || it is CornerTile }
            .indexOf(tile)
    }

    /**
     * Registers the visibility listener once the adapter is attached, so tile reporting works only
     * while the adapter is attached to a list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type must match a case here. An unknown type throws IllegalStateException.
        return when (ViewType.fromType(viewType)) {
            ViewType.HEADER_IMAGE -> HeaderImageViewHolder.from(parent)
            ViewType.TITLE -> SectionTitleHeaderViewHolder.from(parent)
            ViewType.OFFER -> OfferViewHolder.from(parent = parent)
            ViewType.CORNER -> CornerViewHolder.from(parent)
            // VERTICAL_TILES rows are built as HorizontalSectionViewHolder, which receives the
            // tile callbacks at creation rather than at bind time.
            ViewType.VERTICAL_TILES -> HorizontalSectionViewHolder
                .from(
                    parent = parent,
                    onClickTile = actions.onClickTile,
                    onClipButtonClick = actions.onClickFavoriteButton,
                    onClickEvent = actions.onClickEvent,
                    updateVisitedTiles = actions.updateVisitedTiles
                )

            ViewType.SELF_PROMO -> SelfPromoViewHolder.from(parent)
            // The market is read from marketHandler each time one of these holders is created.
            ViewType.ONBOARDING -> OnboardingViewHolder.from(
                parent = parent,
                marketItem = marketHandler.getMarket()
            )

            ViewType.REFERRAL -> ReferralViewHolder.from(
                parent = parent,
                marketItem = marketHandler.getMarket()
            )

            ViewType.TOTAL_GAIN -> TotalGainViewHolder.from(
                parent = parent,
                offersManager = offersManager
            )

            ViewType.CASHBACK_BOOST -> CashBackViewHolder.from(parent)
            ViewType.CLIPPED_ROW -> ClippedRowViewHolder.from(parent = parent)
            ViewType.CAROUSEL_OFFER_ROW -> MainCarouselRowViewHolder.from(parent)
            ViewType.BUTTON_HEADER_ROW -> ButtonHeaderViewCell.from(parent)
            else -> throw IllegalStateException("")
        }
    }

    /**
     * Each branch casts the holder to the class created for that item's view type, so an item
     * whose viewType points at a different holder would throw ClassCastException. Items of any
     * class not listed here are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeaderImage -> (holder as HeaderImageViewHolder).bind(item = item)
            is Title -> (holder as SectionTitleHeaderViewHolder).bind(item = item)
            is OfferTile -> (holder as OfferViewHolder).bind(
                item = item,
                onClickTile = actions.onClickTile,
                onClickClipButton = actions.onClickFavoriteButton,
                onClickEvent = actions.onClickEvent
            )

            is CornerTile -> (holder as CornerViewHolder).bind(
                item = item,
                onClickTile = actions.onClickTile,
                onClickEvent = actions.onClickEvent
            )

            is HorizontalTiles -> (holder as HorizontalSectionViewHolder).bind(item = item)
            is SelfPromoTile -> (holder as SelfPromoViewHolder).bind(
                item = item,
                onClickEvent = actions.onClickEvent,
                onHandleDeeplink = actions.onHandleDeeplink
            )

            is TotalGainTile -> (holder as TotalGainViewHolder).bind(item = item)
            is OnboardingTile -> (holder as OnboardingViewHolder).bind(
                item = item,
                onHandleDeeplink = actions.onHandleDeeplink
            )

            is ReferralTile -> (holder as ReferralViewHolder).bind(
                item = item,
                onHandleDeeplink = actions.onHandleDeeplink
            )

            is CashbackBoostTile -> (holder as CashBackViewHolder).bind(
                item = item,
                onClickTile = actions.onClickTile,
                onClickEvent = actions.onClickEvent
            )

            is ClippedOffersRow -> (holder as ClippedRowViewHolder).bind(
                item = item
            )

            is CarouselOfferRow -> (holder as MainCarouselRowViewHolder).bind(
                item = item,
                onCarouselEventListener = offerListViewModel.onCarouselEventListener,
                carouselEnableScroll = offerListViewModel.carouselEnableScroll
            )

            is ButtonHeaderRow -> (holder as ButtonHeaderViewCell).bind(
                item = item,
                customSortActive = (offerListViewModel.customSortActive)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType.type
    }

    override fun getItemCount(): Int = items.size

    /**
     * Empties the list and resets the cursor before any new rows are added. On the home page this
     * places the carousel at 0 and the clipped row at 1, and sets clippedRowIndex to match.
     */
    private fun updateCarouselAndClippedRows(onHomePage: Boolean?, sortType: OffersSortingType) {
        items.clear()
        currentIndex = 0
        if (onHomePage == true) {
            items.add(
                currentIndex,
                CarouselOfferRow(
                    data = offerListViewModel.carousel
                )
            )
            currentIndex++
            items.add(
                currentIndex,
                ClippedOffersRow(
                    data = offerListViewModel.clippedData,
                    adapter = offerListViewModel.clippedAdapter
                )
            )
            // Must equal the clipped row's actual position, which updateFavoritesOffersRow relies
            // on when it replaces that row.
            clippedRowIndex = 1

            enableSortingButton(sortType)
        } else {
            clippedRowIndex = -1
        }
    }

    /**
     * Called with the cursor still at 1, so the first increment puts the button header at 2. The
     * cursor then ends at 3, or at 4 when a sort title follows.
     */
    private fun enableSortingButton(sortType: OffersSortingType) {
        currentIndex++
        items.add(currentIndex, ButtonHeaderRow(offerListViewModel.buttonHeaderUIItem))
        currentIndex++
        if (sortType != OffersSortingType.DEFAULT) {
            val res = when (sortType) {
                OffersSortingType.NEW_OFFERS -> StringSource.Res(R.string.sort_button_option_newest_offer_list_title)
                OffersSortingType.EXPIRATION_DATE -> StringSource.Res(R.string.sort_button_option_expiration_date_offer_list_title)
                else -> null
            }
            res?.let {
                // The sort title is created with count 0. This shows that the count-above-zero
                // check applies only to category titles added in updateCategories.
                items.add(currentIndex, Title(it, count = 0))
                notifyItemChanged(currentIndex)
                currentIndex++
            }
        }
    }

    /**
     * Replaces the clipped row with a fresh one built from the view model's current data. It does
     * this only when the stored index is in range and still holds a ClippedOffersRow.
     */
    fun updateFavoritesOffersRow() {
        if (clippedRowIndex > -1) {
            if (items.size > clippedRowIndex && items[clippedRowIndex] is ClippedOffersRow) {
                items[clippedRowIndex] = ClippedOffersRow(
                    data = offerListViewModel.clippedData,
                    adapter = offerListViewModel.clippedAdapter
                )
                notifyItemChanged(clippedRowIndex)
            }
        }
    }

    /**
     * Updates only the first match, whether it is a top-level OfferTile or one nested in a
     * HorizontalTiles row. The tile is changed in place, and the row containing it is redrawn.
     */
    fun updateFavoritesByOfferId(offerId: Long, isFavorite: Boolean) {
        loop@ for ((index, item) in items.withIndex()) {
            if (item is OfferTile && item.offerId == offerId) {
                item.isFavorite = isFavorite
                notifyItemChanged(index)
                break@loop
            }
            if (item is HorizontalTiles) {
                for (tile in item.tiles) {
                    if (tile is OfferTile && tile.offerId == offerId) {
                        tile.isFavorite = isFavorite
                        // The redraw targets the whole horizontal row's position, because the
                        // nested tile has no position of its own in this adapter.
                        notifyItemChanged(index)
                        break@loop
                    }
                }
            }
        }
    }

    /**
     * Replaces the first top-level OfferTile or CornerTile with the same nodeId. Tiles nested in
     * horizontal rows and unmatched tiles are left alone.
     */
    fun updateTile(tile: Tile) {
        val index = items.indexOfFirst { (it is OfferTile && it.nodeId == tile.nodeId) || (it is CornerTile && it.nodeId == tile.nodeId) }
        if (index >= 0) {
            items[index] = tile
            notifyItemChanged(index)
        }
    }

    /**
     * A tile flagged toRemove deletes the matching row, which shifts every later position down by
     * one; any other tile replaces the row in place.
     */
    fun updateCashbackBoostTile(tile: CashbackBoostTile) {
        val index = items.indexOfFirst { (it is CashbackBoostTile && it.nodeId == tile.nodeId) }
        if (index >= 0) {
            if (tile.toRemove) {
                items.removeAt(index)
                notifyItemRemoved(index)
            } else {
                items[index] = tile
                notifyItemChanged(index)
            }
        }
    }

    fun updateHorizontalTile(tile: Tile) {
        // The first HorizontalTiles row whose list holds the tile, found by equality, is updated.
        // It is a no-op when no row holds it.
        val index = items.indexOfFirst { it is HorizontalTiles && it.tiles.contains(tile) }
        if (index >= 0) {
            // Because the row was found by equality, this index points at an equal tile, which is
            // then swapped for the given instance.
            val offerTileIndex = (items[index] as HorizontalTiles).tiles.indexOf(tile)
            (items[index] as HorizontalTiles).tiles[offerTileIndex] = tile
            notifyItemChanged(index)
        }
    }

    /**
     * Rebuilds tags for every OfferTile, both top-level and nested in horizontal rows. A null
     * goals argument is treated as an empty goals list.
     */
    fun updateTileForTag(gamificationGoals: GamificationGoals? = null) {
        items.withIndex().iterator().forEach { item ->
            if (item.value is OfferTile) {
                items[item.index] = handleOfferTile(item.value as OfferTile, gamificationGoals)
                notifyItemChanged(item.index)
            }
            if (item.value is HorizontalTiles) {
                (item.value as HorizontalTiles).tiles.withIndex().iterator().forEach { index ->
                    if (index.value is OfferTile) {
                        (item.value as HorizontalTiles).tiles[index.index] = handleOfferTile(index.value as OfferTile, gamificationGoals)
                        // A horizontal row is redrawn once for each OfferTile it holds, all at the
                        // row's own position.
                        notifyItemChanged(item.index)
                    }
                }
            }
        }
    }

    /**
     * Appends the built tags to the tile's existing tagsList and returns the same instance, so
     * callers store back the object they passed in.
     */
    private fun handleOfferTile(offerTile: OfferTile, gamificationGoals: GamificationGoals?): OfferTile {
        offerTile.tagsList.addTagsToList(
            offerTagsBuilder.getTagsListForVelnemexClub(
                usabilityTargets = offerTile.offerUsabilityTargets,
                goals = gamificationGoals?.goals.orEmpty()
            )
        )

        return offerTile
    }
}
