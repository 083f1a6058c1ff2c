/*
 * Flattens an offer tab into one list of mixed rows (header image, titles, single tiles and
 * horizontal tile rows) and shows it in a RecyclerView, picking a view holder for each row from
 * the row's ViewType code. updateCategories rebuilds the whole list, while unclipByOfferId,
 * updateTile and updateHorizontalTile change single rows in place and redraw only those rows. Once
 * the adapter is attached, a scroll listener tells the OfferListViewModel which tiles were on
 * screen each time scrolling stops. getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree, because the holder created for a row's type is cast to the class that its item expects.
 */
package com.velnemex.nisxp.home.adapters

import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.OffersManager
import com.velnemex.features.home.viewHolders.CarouselViewHolder
import com.velnemex.features.home.viewHolders.CornerViewHolder
import com.velnemex.features.home.viewHolders.HeaderImageViewHolder
import com.velnemex.features.home.viewHolders.HorizontalSectionViewHolder
import com.velnemex.features.home.viewHolders.OfferViewHolder
import com.velnemex.features.home.viewHolders.OnboardingViewHolder
import com.velnemex.features.home.viewHolders.ReferralViewHolder
import com.velnemex.features.home.viewHolders.SelectionViewHolder
import com.velnemex.features.home.viewHolders.SelfPromoViewHolder
import com.velnemex.features.home.viewHolders.TitleViewHolder
import com.velnemex.features.home.viewHolders.TotalGainViewHolder
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.Carousel
import com.velnemex.nisxp.home.data.ChildType
import com.velnemex.nisxp.home.data.CornerTile
import com.velnemex.nisxp.home.data.HeaderImage
import com.velnemex.nisxp.home.data.HorizontalTiles
import com.velnemex.nisxp.home.data.OfferTab
import com.velnemex.nisxp.home.data.OfferTile
import com.velnemex.nisxp.home.data.OnboardingTile
import com.velnemex.nisxp.home.data.ReferralTile
import com.velnemex.nisxp.home.data.SectionOrientation
import com.velnemex.nisxp.home.data.Selection
import com.velnemex.nisxp.home.data.SelfPromoTile
import com.velnemex.nisxp.home.data.Tile
import com.velnemex.nisxp.home.data.Title
import com.velnemex.nisxp.home.data.TotalGainTile
import com.velnemex.nisxp.home.data.ViewType
import kotlin.math.abs

class OfferListAdapter(private val offerListViewModel: OfferListViewModel, private val userRepository: IUserRepository) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from the application singleton and used only to build TotalGainViewHolder.
     */
    private val offersManager: OffersManager = ApplicationManager.getInstance().offersManager
    /**
     * Insertion point while updateCategories builds the list; because items is cleared first and
     * the index grows by exactly what is added, it always equals items.size, so every add appends.
     */
    private var currentIndex: Int = 0
    private var items = mutableListOf<ChildType>()

    /**
     * Rows are built in this order: the header image if the tab has one, then for each category
     * its title, then for each section its title followed by its tiles. A null tab leaves the list
     * empty. Example: a tab with a header, one category whose title has count 3, and one vertical
     * section of two tiles gives [HeaderImage, Title, Tile, Tile].
     */
    fun updateCategories(currentTab: OfferTab?) {
        currentIndex = 0
        items.clear()
        currentTab?.tabHeaderImageUrl?.let {
            items.add(currentIndex, HeaderImage(it))
            notifyItemChanged(currentIndex)
            currentIndex++
        }

        currentTab?.tabCategories?.forEach { tabCategories ->
            tabCategories.categoryTitle?.let {
                // A title is kept only when its count is above zero and its text is not blank;
                // count must not be null here, or !! throws.
                if (it.count!! > 0 && it.mainText.isNotBlank()) {
                    items.add(currentIndex, it)
                    notifyItemRangeChanged(currentIndex, itemCount)
                    currentIndex++
                }
            }
            tabCategories.categorySections.forEach { section ->
                section.sectionTitle?.let {
                    if (it.count!! > 0 && it.mainText.isNotBlank()) {
                        items.add(currentIndex, it)
                        notifyItemRangeChanged(currentIndex, itemCount)
                        currentIndex++
                    }
                }
                // A horizontal section becomes one row that holds all of its tiles, while any
                // other orientation adds each tile as a row of its own.
                if (section.sectionOrientation == SectionOrientation.HORIZONTAL) {
                    items.add(currentIndex, HorizontalTiles(section.sectionTiles))
                    notifyItemRangeChanged(currentIndex, itemCount)
                    currentIndex++
                } else {
                    items.addAll(currentIndex, section.sectionTiles)
                    notifyItemRangeChanged(currentIndex, itemCount)
                    currentIndex += section.sectionTiles.size
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Gives the position among OfferTile and CornerTile rows only, skipping headers, titles and
     * horizontal rows, or -1 if the tile is absent. Example: for [HeaderImage, Title, OfferTile A,
     * CornerTile B], B gives 1.
     */
    fun getTrackingIndexOf(tile: Tile) = items.filter { it is OfferTile || it is CornerTile }.indexOf(tile)

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Runs only once scrolling has stopped, and requires the RecyclerView to use a
            // LinearLayoutManager.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val firstVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                if (firstVisiblePosition != -1 && lastVisiblePosition != -1) {
                    val visitedTilesId = (firstVisiblePosition..lastVisiblePosition).map {
                        // Rows strictly between the first and last visible positions are fully on
                        // screen and count whenever they are tiles; the two edge rows may be cut
                        // off, so they count only when enough of them shows.
                        if (it == firstVisiblePosition || it == lastVisiblePosition) {
                            if (items[it] is Tile) {
                                val rect = Rect()
                                val lm = recyclerView.layoutManager as LinearLayoutManager
                                val view = lm.findViewByPosition(it)
                                var isVisible = false

                                view?.let { theView ->
                                    theView.getGlobalVisibleRect(rect)
                                    // getGlobalVisibleRect clips the rect to the on-screen part,
                                    // so its height is the visible height; top minus bottom is
                                    // negative, hence the abs below. Example: 150 px visible of a
                                    // 200 px view gives 0.75, which counts as visible.
                                    val totalHeight = rect.top - rect.bottom
                                    val itemHeight = theView.height.toFloat()
                                    // A zero-height view is skipped so there is no division by
                                    // zero, and it stays not visible.
                                    if (itemHeight != 0f) {
                                        val visibleRatio = abs(totalHeight)/itemHeight
                                        isVisible = visibleRatio >= 0.75f
                                    }
                                }

                                if (isVisible) {
                                    (items[it] as Tile).nodeId
                                } else {
                                    null
                                }
                            }  else {
                                null
                            }
                        } else {
                            (items[it] as? Tile)?.nodeId
                        }
                    }.filterNotNull()
                    // Called once for each idle state, with the node ids in screen order; the list
                    // may be empty.
                    offerListViewModel.updateVisitedTiles(visitedTilesId)
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * viewType is the code produced by getItemViewType; the VERTICAL_TILES code is drawn by
     * HorizontalSectionViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (ViewType.fromType(viewType)) {
        ViewType.CAROUSEL -> CarouselViewHolder.from(parent, offerListViewModel)
        ViewType.SELECTION -> SelectionViewHolder.from(parent, offerListViewModel)
        ViewType.HEADER_IMAGE -> HeaderImageViewHolder.from(parent)
        ViewType.TITLE -> TitleViewHolder.from(parent)
        ViewType.OFFER -> OfferViewHolder.from(parent, userRepository, offerListViewModel)
        ViewType.CORNER -> CornerViewHolder.from(parent, offerListViewModel)
        ViewType.VERTICAL_TILES -> HorizontalSectionViewHolder.from(parent, userRepository, offerListViewModel)
        ViewType.SELF_PROMO -> SelfPromoViewHolder.from(parent, offerListViewModel)
        ViewType.ONBOARDING -> OnboardingViewHolder.from(parent, offerListViewModel)
        ViewType.REFERRAL -> ReferralViewHolder.from(parent, offerListViewModel)
        ViewType.TOTAL_GAIN -> TotalGainViewHolder.from(parent, offersManager)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder made for that item's
        // type, so if the two mappings disagree the cast throws ClassCastException.
        when (val currentItem = items[position]) {
            is Carousel -> (holder as CarouselViewHolder).bind(currentItem)
            is Selection -> (holder as SelectionViewHolder).bind(currentItem)
            is HeaderImage -> (holder as HeaderImageViewHolder).bind(currentItem)
            is Title -> (holder as TitleViewHolder).bind(currentItem)
            is OfferTile -> (holder as OfferViewHolder).bind(currentItem)
            is CornerTile -> (holder as CornerViewHolder).bind(currentItem)
            is HorizontalTiles -> (holder as HorizontalSectionViewHolder).bind(currentItem)
            is SelfPromoTile -> (holder as SelfPromoViewHolder).bind(currentItem)
            is TotalGainTile -> (holder as TotalGainViewHolder).bind(currentItem)
            is OnboardingTile -> (holder as OnboardingViewHolder).bind(currentItem)
            is ReferralTile -> (holder as ReferralViewHolder).bind(currentItem)
        }
    }

    override fun getItemViewType(position: Int) = items[position].getViewType().type

    override fun getItemCount() = items.size

    /**
     * Clears the clipped flag on the first OfferTile with this offerId, whether it is a row of its
     * own or sits inside a horizontal row, then redraws that row and returns. Later matches are
     * left unchanged, and nothing happens if no tile matches.
     */
    fun unclipByOfferId(offerId: Long) {
        items.forEachIndexed { index, item ->
            if (item is OfferTile && item.offerId == offerId) {
                item.clipped = false
                notifyItemChanged(index)
                return
            } else if (item is HorizontalTiles) {
                item.tiles.forEach {
                    if (it is OfferTile && it.offerId == offerId) {
                        it.clipped = false
                        notifyItemChanged(index)
                        return
                    }
                }
            }
        }
    }

    /**
     * Replaces the first top-level OfferTile with the same nodeId; tiles inside horizontal rows
     * are not searched, and an unknown nodeId changes nothing.
     */
    fun updateTile(tile: Tile) {
        val indexOfTile = items.indexOfFirst {
            it is OfferTile && it.nodeId == tile.nodeId
        }
        if (indexOfTile >= 0) {
            items[indexOfTile] = tile
            notifyItemChanged(indexOfTile)
        }
    }

    /**
     * Searches only the first horizontal row, finds the tile in it by equality with the one passed
     * in, and redraws that whole row.
     */
    fun updateHorizontalTile(tile: Tile) {
        val tilesIndex = items.indexOfFirst {
            it is HorizontalTiles
        }

        if (tilesIndex >= 0) {
            val index = (items[tilesIndex] as HorizontalTiles).tiles.indexOf(tile)

            (items[tilesIndex] as HorizontalTiles).tiles[index] = tile
            notifyItemChanged(tilesIndex)
        }
    }
}
