/*
 * A clickable card that shows one cashback title. The constructor inflates its layout into the
 * card and sets a fixed height, 20dp side margins, 6dp top and bottom margins, the background
 * color, corner radius and elevation. configure stores the title in an observable property, and
 * that property's callback copies the title into the bound text view.
 */
package com.velnemex.sparrow.actions.tile.horizontal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewCashbackBoostTileBinding
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlin.properties.Delegates

class CashbackBoostHorizontalTile @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding: ViewCashbackBoostTileBinding =
        ViewCashbackBoostTileBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as an empty string. The callback writes to the view only when the value changes, so
     * setting the same title again does nothing.
     */
    var cashbackBoostTitle by Delegates.observable("") { _, old: String, new: String ->
        if (new != old) binding.cashbackBoostTitle.text = new
    }

    init {
        val height = resources.getDimension(R.dimen.horizontal_tile_height).toInt()
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        layoutParams.setMargins(fromDpToPx(20), fromDpToPx(6), fromDpToPx(20), fromDpToPx(6))
        this.layoutParams = layoutParams
        setCardBackgroundColor(context.getColor(R.color.bgSecondary))
        setRadius(resources.getDimension(R.dimen.tile_corner_radius))
        cardElevation = resources.getDimension(R.dimen.elevation_25)
        preventCornerOverlap = false
        clipToPadding = true
        isClickable = true
        isFocusable = true

    }

    /**
     * Returns this tile, so the call can be chained.
     */
    fun configure(title: String) = apply {
        this.cashbackBoostTitle = title
    }


}
