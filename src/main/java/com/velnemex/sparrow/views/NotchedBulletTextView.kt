/*
 * Draws a titled, numbered list on a card with a vertical gradient background and side notches.
 * Eight colors are read from XML attributes with defaults in init, can be overridden through
 * configureAppearance, and are applied by configureContent. configureContent reads the colors when
 * it is called, so configureAppearance must be called before it. Changing the appearance
 * afterwards does not repaint views that were already configured.
 */
package com.velnemex.sparrow.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewNotchedBulletTextViewBinding
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toColor

class NotchedBulletTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewNotchedBulletTextViewBinding =
        ViewNotchedBulletTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These color fields hold 0 until init replaces each one with an attribute value or its
     * default.
     */
    private var dividerLineColor = 0
    private var gradientEndColor = 0
    private var gradientStartColor = 0
    private var itemNumberBackgroundColor = 0
    private var itemNumberColor = 0
    private var itemTextColor = 0
    private var notchColor = 0
    private var titleTextColor = 0

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NotchedBulletTextView,
            0,
            0
        ).apply {
            // The finally block returns the TypedArray even if reading a color throws.
            try {
                dividerLineColor = getColor(
                    R.styleable.NotchedBulletTextView_dividerLineColor,
                    context.getColor(R.color.borderTertiary)
                )
                gradientEndColor = getColor(
                    R.styleable.NotchedBulletTextView_gradientEndColor,
                    Color.parseColor("#FF703C")
                )
                gradientStartColor = getColor(
                    R.styleable.NotchedBulletTextView_gradientStartColor,
                    Color.parseColor("#FF1083")
                )
                itemNumberBackgroundColor = getColor(
                    R.styleable.NotchedBulletTextView_itemNumberBackgroundColor,
                    context.getColor(R.color.contentLighted)
                )
                itemNumberColor = getColor(
                    R.styleable.NotchedBulletTextView_itemNumberColor,
                    context.getColor(R.color.accent)
                )
                itemTextColor = getColor(
                    R.styleable.NotchedBulletTextView_itemTextColor,
                    context.getColor(R.color.contentLighted)
                )
                notchColor = getColor(
                    R.styleable.NotchedBulletTextView_notchColor,
                    context.getColor(R.color.bgBody)
                )
                titleTextColor = getColor(
                    R.styleable.NotchedBulletTextView_titleTextColor,
                    context.getColor(R.color.contentLighted)
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Only non-null fields of the data replace the current colors; null fields keep the attribute
     * or default value. Returns this so the call can be chained with configureContent.
     */
    fun configureAppearance(data: NotchedBulletTextViewAppearanceData): NotchedBulletTextView {
        data.dividerLineColor?.let { dividerLineColor = it.toColor(context) }
        data.gradientEndColor?.let { gradientEndColor = it.toColor(context) }
        data.gradientStartColor?.let { gradientStartColor = it.toColor(context) }
        data.itemNumberBackgroundColor?.let { itemNumberBackgroundColor = it.toColor(context) }
        data.itemNumberColor?.let { itemNumberColor = it.toColor(context) }
        data.itemTextColor?.let { itemTextColor = it.toColor(context) }
        data.notchColor?.let { notchColor = it.toColor(context) }
        data.titleTextColor?.let { titleTextColor = it.toColor(context) }

        return this
    }

    /**
     * Applies the title, the list and the colors stored at the time of the call.
     */
    fun configureContent(data: NotchedBulletTextViewData) {
        binding.title.applyStringSource(data.title)
        binding.title.setTextColor(titleTextColor)

        binding.items.run {
            // The adapter receives copies of the current item colors, so later color changes are
            // not passed to it.
            adapter = NotchedBulletTextViewAdapter(
                items = data.items,
                itemTextColor = itemTextColor,
                itemNumberColor = itemNumberColor,
                itemNumberBackgroundColor = itemNumberBackgroundColor
            )
            // The decorator is given the number background color along with the context.
            addItemDecoration(
                NotchedBulletTextViewDecorator(this@NotchedBulletTextView.context, itemNumberBackgroundColor)
            )
            // Tells the RecyclerView that adapter content changes do not affect its own size.
            setHasFixedSize(true)
            // Turns off the overscroll effect for the list.
            overScrollMode = OVER_SCROLL_NEVER
        }

        with(binding) {
            // Tints the existing background drawables of the divider and the two notch views.
            dividerLine.background.setTint(dividerLineColor)
            ellipseLeft.background.setTint(notchColor)
            ellipseRight.background.setTint(notchColor)

            // Replaces the root background with a gradient from gradientStartColor at the top to
            // gradientEndColor at the bottom, with rounded corners from the radius_lg dimension.
            root.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                listOf(gradientStartColor, gradientEndColor).toIntArray()
            ).apply {
                cornerRadius = context.resources.getDimension(R.dimen.radius_lg)
            }
        }
    }
}
