/*
 * Lays out offer tiles in a grid whose column count is set once, at construction, from the screen
 * width. A caller hands configure an OfferGridData, and configure clears the grid and builds one
 * CornerVerticalTile per offer through createTile. Each tile's heart, click and swipe callbacks
 * lead back to the lambdas in that data. isRowFullScreen reads the column count and decides both
 * the grid's width mode and each tile's full-screen styling.
 */
package com.velnemex.ui.feature.brandLandingPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.velnemex.R
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.actions.tile.vertical.CornerVerticalTile
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.setOnClickListenerWithDebounce
import com.velnemex.ui.feature.node.model.CornerOfferTile

class OfferGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridLayout(context, attrs, defStyleAttr) {

    private companion object {
        const val MIN_WIDTH_FOR_GRID = 171 // Min Width of an Offer Grid Tile
    }

    init {
        // Integer division rounds down: a 1080 px wide screen where 171 dp converts to 449 px
        // gives 2 columns, so each tile keeps at least that minimum width.
        val columnCount = ScreenHelper.screenWidth / MIN_WIDTH_FOR_GRID.fromDpToPx()
        setColumnCount(columnCount)
    }


    /**
     * Null and empty offers both hide the grid and return before removeAllViews, so tiles from an
     * earlier call stay attached but invisible.
     */
    fun configure(offerGridData: OfferGridData): OfferGridLayout {
        if (offerGridData.offers == null) {
            visibility = View.GONE
            return this
        } else if (offerGridData.offers.isEmpty()) {
            visibility = View.GONE
            return this
        }
        visibility = View.VISIBLE
        // Clearing first keeps repeated binds from stacking duplicate tiles.
        removeAllViews()
        // With several columns the grid wraps its content instead of filling the parent; this
        // expects layoutParams to be set already.
        if (!isRowFullScreen()) {
            layoutParams = layoutParams.apply { width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        offerGridData.offers.forEachIndexed { index, cornerOfferTile ->
            addView(createTile(offerGridData, index, cornerOfferTile))
        }
        return this
    }

    private fun createTile(
        offerGridData: OfferGridData,
        index: Int,
        cornerOfferTile: CornerOfferTile
    ): View {
        val verticalTile = CornerVerticalTile(this.context)

        return verticalTile.configure(
            title = cornerOfferTile.offerTitle,
            description = cornerOfferTile.offerSubtitle,
            iconUrls = cornerOfferTile.offerPictures.take(1),
            lockedTextRes = if (cornerOfferTile.isLocked) R.string.offer_status_locked_label_tile else null,
            fullScreen = isRowFullScreen(),
            favoriteButtonUIItem = if (cornerOfferTile.canBeAddedToFavorites) FavoriteButtonUIItem(
                offerId = 1,
                isFavorite = cornerOfferTile.isFavorite
            ) else null
        ).apply {
            addTags(cornerOfferTile.tagsList)
            cornerLabel = cornerOfferTile.promotionText
            if (cornerOfferTile.isGreyedOut) {
                removeSaturation()
            }
            onVariationsSwipeAction = {
                offerGridData.swipeAction(cornerOfferTile)
            }
            // Passes the favorite state captured when the tile was built, not a toggled value.
            setOnFavoriteButtonClick {
                offerGridData.heartAction(cornerOfferTile, cornerOfferTile.isFavorite)
            }
            setOnClickListenerWithDebounce {
                offerGridData.clickAction(
                    cornerOfferTile,
                    index
                )
            }
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // 4 dp on every side leaves 8 dp between neighbouring tiles.
                4.fromDpToPx().let {
                    setMargins(
                        /* left = */ it,
                        /* top = */ it,
                        /* right = */ it,
                        /* bottom = */ it
                    )
                }
            }
        }
    }


    private fun isRowFullScreen(): Boolean {
        return this.columnCount == 1
    }

    data class OfferGridData(
        val offers: List<CornerOfferTile>?,
        val heartAction: (CornerOfferTile, Boolean) -> Unit,
        val clickAction: (CornerOfferTile, Int) -> Unit,
        val swipeAction: (CornerOfferTile) -> Unit
    )
}
