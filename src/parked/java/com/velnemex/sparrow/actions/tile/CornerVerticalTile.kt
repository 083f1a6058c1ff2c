/*
 * A vertical tile variant for corner placements that inflates its own top section (corner label
 * and tag list) into the base tile's top container and sizes itself from corner dimension
 * resources. Construction sizes the card first, rounds its corners, wires tags through a
 * VerticalTagManager on the inflated list, and then swaps the top view in. The full-screen flag
 * re-runs the sizing, so it can be toggled through configure or directly at any time after the
 * view exists.
 */
package com.velnemex.sparrow.actions.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.VerticalTagManager
import com.velnemex.sparrow.databinding.ViewCornerVerticalTileTopBinding
import com.velnemex.sparrow.extensions.fromDpToPx

class CornerVerticalTile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VerticalTile(context, attrs, defStyleAttr) {

    /**
     * Inflated unattached; the addToParent call in init is what puts its root into the card.
     */
    private val binding: ViewCornerVerticalTileTopBinding =
        ViewCornerVerticalTileTopBinding.inflate(LayoutInflater.from(context), this, false)

    var cornerLabel: String = ""
        set(value) {
            if (value != field) {
                field = value
                binding.cornerTextView.text = value
            }
        }

    var isFullScreen: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                initSizes()
            }
        }

    init {
        initSizes()
        setRadius(resources.getDimension(R.dimen.tile_corner_radius_corners))
        verticalTagManager = VerticalTagManager(binding.rvTags, paddingSize = 4.fromDpToPx())
        addToParent(binding.root)
    }

    public override fun removeSaturation() {
        super.removeSaturation()
    }

    private fun initSizes() {
        val layoutParams: ViewGroup.LayoutParams
        // Full screen stretches to the parent's width at a fixed height and cuts title and
        // description to one line each; otherwise width and height both come from fixed
        // dimensions.
        if (isFullScreen) {
            setTextViewsMaxLines(1)
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.corner_tile_full_screen_height).toInt())
        } else {
            layoutParams = FrameLayout.LayoutParams(resources.getDimension(R.dimen.corner_tile_width).toInt(),
                resources.getDimension(R.dimen.corner_tile_height).toInt())
        }
        setLayoutParams(layoutParams)
    }

    fun configure(
        title: String, description: String = "", iconUrl: String, clippable: Boolean = true, fullScreen: Boolean = false
    ) = (super.configure(title, description, iconUrl, clippable) as CornerVerticalTile).apply {
        isFullScreen = fullScreen
    }
}
