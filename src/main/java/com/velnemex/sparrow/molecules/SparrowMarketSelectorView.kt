/*
 * A rounded, horizontally centred selector that shows a market's flag and name. Construction sets
 * a transparent rounded background first, then applies optional XML attributes for chevron tint,
 * text colour and background, so a backgroundDrawable attribute replaces the default background.
 * configure fills in the name and flag from MarketSelectorData, sets the accessibility description
 * and returns the view for chaining.
 */
package com.velnemex.sparrow.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.CornerRadiusDrawable
import com.velnemex.sparrow.databinding.ViewSparrowMarketSelectorBinding
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.utils.applyStringSource

class SparrowMarketSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AccessibleView<StringSource> {

    /**
     * Reads attributes only when an AttributeSet is given, and applies only the attributes that
     * are present. The typed array is recycled in finally, even if reading it throws.
     */
    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.SparrowMarketSelectorView,
                0, 0
            )

            try {
                val chevronTintList: ColorStateList? =
                    typedArray.getColorStateList(R.styleable.SparrowMarketSelectorView_chevronColor)
                chevronTintList?.let { colorStateList ->
                    binding.sparrowMarketSelectorArrowImageView.imageTintList = colorStateList
                }

                val textTintList: ColorStateList? =
                    typedArray.getColorStateList(R.styleable.SparrowMarketSelectorView_textColor)
                textTintList?.let { colorStateList ->
                    binding.sparrowMarketSelectorNameTextView.setTextColor(colorStateList)
                }

                val backgroundDrawable: Drawable? =
                    typedArray.getDrawable(R.styleable.SparrowMarketSelectorView_backgroundDrawable)
                backgroundDrawable?.let { background = backgroundDrawable }
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Kotlin initialises properties and init blocks in declaration order. This property must stay
     * above the init block, because initAttributes reads binding and would find it unset
     * otherwise.
     */
    private val binding: ViewSparrowMarketSelectorBinding = ViewSparrowMarketSelectorBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = CornerRadiusDrawable(radius = resources.getDimension(R.dimen.radius_sm)).apply { setColor(ColorStateList
            .valueOf(context.getColor(R.color.transparent))) }

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Runs after the default background is set so that the XML background can override it.
        initAttributes(context, attrs)

        // Medium spacing is applied on the sides and small spacing on the top and bottom.
        setPadding(
            resources.getDimensionPixelSize(R.dimen.spacing_md),
            resources.getDimensionPixelSize(R.dimen.spacing_sm),
            resources.getDimensionPixelSize(R.dimen.spacing_md),
            resources.getDimensionPixelSize(R.dimen.spacing_sm)
        )
    }

    /**
     * Holds the name as a StringSource resolved onto the text view, and the flag as a
     * DrawableSource resolved with the view's context.
     */
    data class MarketSelectorData(
        @StringSourceData val marketName: StringSource,
        val marketFlag: DrawableSource
    )

    fun configure(marketSelectorData: MarketSelectorData): SparrowMarketSelectorView {
        binding.sparrowMarketSelectorNameTextView.applyStringSource(marketSelectorData.marketName)
        binding.sparrowMarketSelectorFlagImageView.setImageDrawable(
            marketSelectorData.marketFlag.drawable(
                context
            )
        )
        setupAccessibility(marketSelectorData.marketName)
        return this
    }

    /**
     * Describes the view with the fixed market-selection title label and the Chooser role. The
     * passed model does not change the description.
     */
    override fun setupAccessibility(model: StringSource) {
        this.setContentDescription(
            contentDescription = ContentDescription(
                label = Label.Text(StringSource.Res(R.string.register_market_selection_title_label)),
                role = Role.Chooser
            )
        )
    }
}
