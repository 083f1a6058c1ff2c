/*
 * A vertical tile that overlays a brand logo, loaded with Glide, on the shared VerticalTile
 * layout. Size and margins are fixed at construction: full parent width, vertical_tile_height
 * tall, and an equal margin on every side. configure hands the title, content description and
 * favorite button to the base configure, then sets the logo URL and passes the icon URLs and
 * locked text to addOfferIcons. removeSaturation extends the parent's desaturation to the logo
 * image.
 */
package com.velnemex.sparrow.actions.tile.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.databinding.ViewOfferVerticalTileTopBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.removeSaturation
import com.velnemex.sparrow.utils.StringSource

class OfferVerticalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalTile(context, attrs, defStyleAttr) {

    private val topBinding = ViewOfferVerticalTileTopBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * A blank URL hides the logo with GONE, so it takes no space. Any other URL shows it and loads
     * it with Glide. Only a change triggers this, so assigning the same URL again does not reload
     * it.
     */
    var brandLogoUrl: String = ""
        set(value) {
            if (value != field) {
                field = value
                if (value.isBlank()) {
                    topBinding.ivBrandLogo.visibility = View.GONE
                } else {
                    topBinding.ivBrandLogo.visibility = View.VISIBLE
                    Glide.with(topBinding.ivBrandLogo)
                        .load(value)
                        .into(topBinding.ivBrandLogo)
                }
            }
        }

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(R.dimen.vertical_tile_height).toInt()
        ).apply {
            // The spacing_2xs dimension is truncated to an int, passed through fromDpToPx, and
            // applied to all four sides.
            val margin = resources.getDimension(R.dimen.spacing_2xs).toInt().fromDpToPx()
            setMargins(margin, margin, margin, margin)
        }
        setRadius(resources.getDimension(R.dimen.tile_corner_radius))
        addToParent(topBinding.root)
    }

    fun configure(
        title: String,
        logoUrl: String,
        iconUrls: List<String>,
        lockedTextRes: Int? = null,
        contentDescription: StringSource = StringSource.String(title),
        favoriteButtonUIItem: FavoriteButtonUIItem?
    ): OfferVerticalTile {
        val tile = super.configure(
            title,
            contentDescription,
            favoriteButtonUIItem
        )
        // Set after the base configure. An empty or blank logoUrl hides the logo view.
        brandLogoUrl = logoUrl
        tile.addOfferIcons(iconUrls, lockedTextRes)
        return tile as OfferVerticalTile
    }

    override fun removeSaturation() {
        super.removeSaturation()
        // The logo is a separate image, so it is desaturated here in addition to the parent's
        // handling.
        topBinding.ivBrandLogo.removeSaturation()
    }
}
