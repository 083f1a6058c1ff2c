/*
 * Builds a button from an icon and a text view laid out in a LinearLayout. In init, XML attributes
 * are first read into the private fields below. Those fields are then pushed through the public
 * setters, which keep them updated when callers change the button later. setEnabled switches both
 * the text color and the elevation, so enabling or disabling replaces any custom text color.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewVelnemexButtonBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

class VelnemexButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVelnemexButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only set from XML. When it is null, the text view keeps whatever text the layout gives it.
     */
    private var text: String? = null

    /**
     * Null means no icon, and the icon view is then hidden.
     */
    @DrawableRes
    private var iconRes: Int? = null

    @Dimension
    private var iconSize = resources.getDimensionPixelSize(R.dimen.velnemex_button_icon_height)

    @Dimension
    private var textSize =
        resources.getDimensionPixelSize(R.dimen.velnemex_button_simple_text_size)

    @Dimension
    private var spacingBetweenIconAndText =
        resources.getDimensionPixelSize(R.dimen.velnemex_button_spacing_between_icon_and_text)

    /**
     * Zero means "no tint". setIconColor ignores 0, so this value can never be applied as a tint.
     */
    @ColorInt
    private var iconColor = 0

    /**
     * Holds a color resource id, not a color int. It is resolved with getColor when the XML
     * attributes are read.
     */
    @ColorRes
    private var textColor = R.color.contentLighted

    @DrawableRes
    private var backgroundRes = R.drawable.background_button_primary

    // VelnemexButton is not a TextView, so all caps support from the layout xml file
    // has to be provided here.
    private var allCaps = true

    /**
     * Attributes are read before anything is applied, so the setters below receive the XML values
     * instead of the defaults.
     */
    init {
        if (attrs != null) {
            initAttributes(context, attrs)
        }
        setBackgroundResource(backgroundRes)

        val horizontalPadding =
            resources.getDimensionPixelOffset(R.dimen.velnemex_button_horizontal_padding)
        // The default horizontal padding replaces only a side that is still 0. Explicit XML
        // padding is kept; a side set to 0 on purpose still gets the default. The right side is
        // checked after the left, so the left value from the first setPadding call is preserved.
        if (paddingLeft == 0) {
            setPadding(horizontalPadding, paddingTop, paddingRight, paddingBottom)
        }
        if (paddingRight == 0) {
            setPadding(paddingLeft, paddingTop, horizontalPadding, paddingBottom)
        }
        minimumHeight = resources.getDimensionPixelSize(R.dimen.velnemex_button_height)
        gravity = Gravity.CENTER

        // Text size and text color are applied only inside initAttributes. Without XML attributes,
        // the text view keeps its layout values.
        setIconSize(iconSize)
        setIcon(iconRes)
        setIconColor(iconColor)
        setTextAllCaps(allCaps)
        setSpaceBetweenIconAndText(spacingBetweenIconAndText)
        text?.let { setText(it) }

        // Shadow colors exist only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = context.getColor(R.color.accent)
            outlineSpotShadowColor = context.getColor(R.color.accent)
        }
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet) {
        context.theme
            .obtainStyledAttributes(attributeSet, R.styleable.VelnemexButton, 0, 0)
            .apply {
                // The finally block recycles the TypedArray even if a read throws.
                try {
                    text = getString(R.styleable.VelnemexButton_android_text)
                    // A resource id of 0 means the attribute is absent and is stored as null, so
                    // no icon is shown.
                    iconRes = getResourceId(R.styleable.VelnemexButton_sb_icon, 0)
                        .let { if (it == 0) null else it }
                    iconSize =
                        getDimensionPixelSize(R.styleable.VelnemexButton_sb_icon_height, iconSize)
                    textSize =
                        getDimensionPixelSize(R.styleable.VelnemexButton_android_textSize, textSize)
                    setTextSize(textSize)
                    spacingBetweenIconAndText =
                        getDimensionPixelSize(
                            R.styleable.VelnemexButton_sb_spacing,
                            spacingBetweenIconAndText
                        )
                    backgroundRes = getResourceId(
                        R.styleable.VelnemexButton_android_background,
                        backgroundRes
                    )
                    textColor =
                        getResourceId(
                            R.styleable.VelnemexButton_android_textColor,
                            textColor
                        )
                    setTextColor(context.getColor(textColor))
                    iconColor =
                        getColor(R.styleable.VelnemexButton_sb_icon_color, iconColor)
                    allCaps = getBoolean(R.styleable.VelnemexButton_android_textAllCaps, allCaps)
                } finally {
                    recycle()
                }
            }
    }

    /**
     * Enabling always sets the text to contentLighted, and disabling to disabledPrimary. A color
     * from XML or setTextColor is lost on either call.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.velnemexButtonTextView.apply {
            if (enabled) {
                setTextColor(context.getColor(R.color.contentLighted))
            } else {
                setTextColor(context.getColor(R.color.disabledPrimary))
            }
        }
        // Disabled buttons drop to 0 elevation, removing the shadow. Enabled buttons use
        // elevation_6.
        elevation = if (enabled) {
            context.resources.getDimension(R.dimen.elevation_6)
        } else {
            0f
        }
        super.setEnabled(enabled)
    }

    fun setText(buttonText: String) {
        binding.velnemexButtonTextView.text = buttonText
    }

    fun setText(@StringRes textId: Int) {
        binding.velnemexButtonTextView.setText(textId)
    }

    fun setText(source: StringSource) {
        binding.velnemexButtonTextView.applyStringSource(source)
    }

    fun setTextColor(@ColorInt textColor: Int) {
        binding.velnemexButtonTextView.setTextColor(textColor)
    }

    fun setTextSize(@Dimension textSize: Int) {
        // The size is taken in pixels, not sp, so callers must pass values already converted to
        // pixels.
        binding.velnemexButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    fun setTextAllCaps(textAllCaps: Boolean) {
        binding.velnemexButtonTextView.isAllCaps = textAllCaps
    }

    fun getText(): String = binding.velnemexButtonTextView.text.toString()

    /**
     * GONE rather than INVISIBLE, so a button without an icon reserves no space for it.
     */
    fun setIcon(@DrawableRes icon: Int?) {
        iconRes = icon
        binding.apply {
            if (iconRes != null) {
                velnemexButtonIcon.apply {
                    visibility = View.VISIBLE
                    setImageResource(
                        iconRes!!.apply {
                            iconRes = this
                        }
                    )
                }
            } else {
                velnemexButtonIcon.visibility = View.GONE
            }
        }
    }

    fun setIconColor(@ColorInt iconColor: Int) {
        binding.apply {
            // A 0 color is ignored, so the previous tint stays. Passing 0 cannot clear the tint.
            if (iconColor != 0) {
                this@VelnemexButton.iconColor = iconColor
                velnemexButtonIcon.setColorFilter(this@VelnemexButton.iconColor)
            }
        }
    }

    /**
     * Changes only the icon's height; the width comes from the layout. Returns the icon view.
     */
    fun setIconSize(@Dimension pxHeight: Int) =
        binding.velnemexButtonIcon.apply {
            iconSize = pxHeight
            layoutParams = layoutParams.apply { height = iconSize }
            requestLayout()
            invalidate()
        }

    /**
     * The value becomes the icon's right margin, which is the gap between the icon and the text.
     * The cast works only while the icon's layout params are LinearLayout params; otherwise it
     * throws.
     */
    fun setSpaceBetweenIconAndText(@Px pxLeftMargin: Int) =
        binding.velnemexButtonIcon.apply {
            spacingBetweenIconAndText = pxLeftMargin
            layoutParams =
                (layoutParams as LayoutParams).apply {
                    setMargins(
                        leftMargin,
                        topMargin,
                        spacingBetweenIconAndText,
                        bottomMargin
                    )
                }
            requestLayout()
            invalidate()
        }
}
