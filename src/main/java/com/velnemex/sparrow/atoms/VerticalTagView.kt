/*
 * A fixed-size card tag that can show text, a small icon and a full-size icon over a background
 * color, each set through a property whose setter writes to the inflated child views. init gives
 * the card its size from dimension resources, a default red background, no elevation and rounded
 * bottom corners only. The setters only ever make child views visible; none of them hides a view
 * again.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.IconTint
import com.velnemex.sparrow.extensions.fromDpToPx
import android.view.LayoutInflater
import com.velnemex.sparrow.databinding.ViewVerticalTagBinding

class VerticalTagView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated views become children of this card at once.
     */
    private val binding = ViewVerticalTagBinding.inflate(LayoutInflater.from(context), this, true)

    private companion object {
        const val CARD_ELEVATION = 0
    }

    var tagText: String = ""
        set(value) {
            field = value
            binding.tvTagText.text = value
            binding.tvTagText.visibility = View.VISIBLE
        }

    /**
     * first is a drawable resource id and second its tint; ids of zero or less leave the icon view
     * untouched, and a positive id needs a non-null tint because of the !! below.
     */
    var tagIcon: Pair<Int, IconTint?> = Pair(-1, null)
        set(value) {
            field = value

            if (value.first > 0) {
                binding.ivTagIcon.setImageResource(value.first)

                when (value.second!!) {
                    is IconTint.ColorTint -> {
                        val tint = (value.second as IconTint.ColorTint)
                        binding.ivTagIcon.setColorFilter(tint.colorInt, PorterDuff.Mode.SRC_IN)
                    }
                    is IconTint.ResourceTint -> {
                        val tint = (value.second as IconTint.ResourceTint)
                        binding.ivTagIcon.setColorFilter(ContextCompat.getColor(context, tint.resId), PorterDuff.Mode.SRC_IN)
                    }
                }

                binding.ivTagIcon.visibility = View.VISIBLE
            }
        }

    /**
     * A color resource id, not a color value; 0 skips the call, so the card keeps its current
     * color, which starts as the red set in init.
     */
    var tagBackground: Int = 0
        set(value) {
            field = value

            if (value != 0)
                setCardBackgroundColor(ContextCompat.getColor(context, value))
        }

    var tagFullIcon: Pair<Int, IconTint?> = Pair(-1, null)
        set(value) {
            field = value

            if (value.first > 0) {
                binding.ivFullIcon.setImageResource(value.first)

                when (value.second!!) {
                    is IconTint.ColorTint -> {
                        val tint = (value.second as IconTint.ColorTint)
                        binding.ivFullIcon.setColorFilter(tint.colorInt, PorterDuff.Mode.SRC_IN)
                    }
                    is IconTint.ResourceTint -> {
                        val tint = (value.second as IconTint.ResourceTint)
                        binding.ivFullIcon.setColorFilter(ContextCompat.getColor(context, tint.resId), PorterDuff.Mode.SRC_IN)
                    }
                }

                binding.ivFullIcon.visibility = View.VISIBLE
            }
        }

    init {

        val height = context.resources.getDimension(R.dimen.vertical_tag_height).toInt()
        val width = context.resources.getDimension(R.dimen.vertical_tag_width).toInt()

        // Fixed width and height from resources; a parent that adds this view with its own layout
        // params replaces these.
        layoutParams = FrameLayout.LayoutParams(width, height)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.nisxp_red))
        cardElevation = CARD_ELEVATION.fromDpToPx().toFloat()
        preventCornerOverlap = false
        useCompatPadding = false

        // Only the bottom two corners are set, so the top corners keep the builder's default.
        shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setBottomRightCorner(CornerFamily.ROUNDED, 10.fromDpToPx().toFloat())
                .setBottomLeftCorner(CornerFamily.ROUNDED, 10.fromDpToPx().toFloat())
                .build()
    }
}
