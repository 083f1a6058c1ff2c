/*
 * A vertical tile with a top overlay showing a corner label, which switches between a fixed-size
 * card and a full-width layout of fixed height with single-line text. Sizing is applied once in
 * init and again whenever isFullScreen changes value. configure hands the title, content
 * description and favorite button to VerticalTile's configure, then sets the full-screen mode and
 * passes the icon URLs and locked text to addOfferIcons.
 */
package com.velnemex.sparrow.actions.tile.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.databinding.ViewCornerVerticalTileTopBinding
import com.velnemex.sparrow.utils.StringSource

class CornerVerticalTile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VerticalTile(context, attrs, defStyleAttr) {

    /**
     * Only a real change re-runs initSizes, so the layout params follow the mode; assigning the
     * current value does nothing.
     */
    var isFullScreen: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                initSizes()
            }
        }

    /**
     * Inflated without attaching. It is added to the tile in init, which runs after this
     * initializer because Kotlin runs initializers in declaration order.
     */
    private val topBinding = ViewCornerVerticalTileTopBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The text view is written only when the label changes, so it keeps its inflated text until a
     * non-empty label is set.
     */
    var cornerLabel: String = ""
        set(value) {
            if (value != field) {
                field = value
                topBinding.cornerTextView.text = value
            }
        }

    init {
        // At this point isFullScreen is still false, so a new tile starts at corner_tile_width by
        // vertical_tile_height.
        initSizes()
        setRadius(resources.getDimension(R.dimen.tile_corner_radius))
        addToParent(topBinding.root)
    }

    /**
     * The default content description joins title and description with a comma, e.g. "Pizza" and
     * "2 for 1" give "Pizza, 2 for 1".
     */
    fun configure(
        title: String,
        description: String = "",
        iconUrls: List<String>,
        lockedTextRes: Int? = null,
        fullScreen: Boolean = false,
        contentDescription: StringSource = StringSource.String("$title, $description"),
        favoriteButtonUIItem: FavoriteButtonUIItem?
    ): CornerVerticalTile {
        val tile = super.configure(
            title,
            contentDescription,
            favoriteButtonUIItem
        )
        // This is set after the base configure. If fullScreen equals the current mode, the sizes
        // are not recomputed.
        isFullScreen = fullScreen
        tile.addOfferIcons(iconUrls, lockedTextRes)
        return tile as CornerVerticalTile
    }

    /**
     * Overridden only to make the parent's behavior public.
     */
    public override fun removeSaturation() {
        super.removeSaturation()
    }

    private fun initSizes() {
        val params: ViewGroup.LayoutParams
        if (isFullScreen) {
            // Full-screen mode limits the text views to one line and uses the full parent width at
            // a fixed height.
            setTextViewsMaxLines(1)
            params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.corner_tile_full_screen_height).toInt()
            )
        } else {
            params = FrameLayout.LayoutParams(
                resources.getDimension(R.dimen.corner_tile_width).toInt(),
                resources.getDimension(R.dimen.vertical_tile_height).toInt()
            )
        }
        layoutParams = params
    }
}
