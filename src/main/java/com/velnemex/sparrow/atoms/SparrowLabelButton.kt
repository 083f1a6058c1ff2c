/*
 * A horizontal, clickable label with an optional icon on the left or right, set up from XML
 * attributes or from an EitherConfiguration. A single ColorStateList drives the text colour and
 * both icon tints, and setEnabled passes the enabled state down to the text and icons so they all
 * switch to the faded colour. An icon is shown only when a drawable resource is given; configure
 * picks the side from the configuration's case and hides the other one.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.ViewSparrowLabelButtonBinding
import com.velnemex.sparrow.extensions.withAlpha
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.sectionTitleButtonHeader.SectionTitleButtonHeaderUIItem

/**
 * A text-only button: a coloured label with an optional icon on its left or right.
 */
class SparrowLabelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before init, so the bound child views exist when the attributes
     * below are applied to them.
     */
    private val binding = ViewSparrowLabelButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        context.obtainStyledAttributes(attrs, R.styleable.SparrowLabelButton, defStyleAttr, 0).apply {
            try {
                // The text attribute is optional; without it the layout's own text stays.
                getString(R.styleable.SparrowLabelButton_android_text)?.let { setText(it) }
                // The colour defaults to the accent colour.
                setEnabledColor(getColor(R.styleable.SparrowLabelButton_android_color, context.getColor(R.color.accent)))
                // A resource id of 0 means the attribute is absent; it becomes null, which hides
                // that icon.
                setIcons(
                    getResourceId(R.styleable.SparrowLabelButton_leftDrawable, 0).takeIf { it != 0 },
                    getResourceId(R.styleable.SparrowLabelButton_rightDrawable, 0).takeIf { it != 0 }
                )
            } finally {
                recycle()
            }
        }
    }

    fun configure(configuration: EitherConfiguration) {
        val data = configuration.data
        binding.sparrowLabelButtonText.applyStringSource(data.text)
        setEnabledColor(data.color)
        // At most one side gets data.drawable; a null drawable hides that side as well.
        when (configuration) {
            is EitherConfiguration.Left -> setIcons(data.drawable, null)
            is EitherConfiguration.Right -> setIcons(null, data.drawable)
            is EitherConfiguration.None -> setIcons(null, null)
        }
    }

    fun configureRightButton(uiItem: SectionTitleButtonHeaderUIItem) {
        configure(
            EitherConfiguration.create(
                text = uiItem.buttonText,
                color = uiItem.buttonColor,
                rightDrawable = uiItem.buttonIcon
            )
        )
        // Replaces any earlier click listener; each tap calls the item's buttonOnTap.
        setOnClickListener { uiItem.buttonOnTap() }
    }

    fun setText(text: String) {
        binding.sparrowLabelButtonText.applyStringSource(StringSource.String(text))
    }

    /**
     * The icon goes on the left.
     */
    fun setDrawableRes(@DrawableRes drawableRes: Int) {
        setIcons(drawableRes, null)
    }

    /**
     * Text and icons take the colour; disabled, they take it at 40 % alpha.
     */
    fun setEnabledColor(@ColorInt color: Int) {
        // The disabled state set comes first because ColorStateList uses the first set that
        // matches, and the empty set matches every state; in the other order the disabled colour
        // would never show.
        val colors = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(color.withAlpha(ALPHA_DISABLED_STATE), color)
        )
        binding.sparrowLabelButtonText.setTextColor(colors)
        binding.sparrowLabelButtonLeftIcon.imageTintList = colors
        binding.sparrowLabelButtonRightIcon.imageTintList = colors
    }

    /**
     * The children need the state too, because the colour list is resolved against each child's
     * own enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.sparrowLabelButtonText.isEnabled = enabled
        binding.sparrowLabelButtonLeftIcon.isEnabled = enabled
        binding.sparrowLabelButtonRightIcon.isEnabled = enabled
    }

    private fun setIcons(@DrawableRes left: Int?, @DrawableRes right: Int?) {
        // Visibility is set whether or not a resource is given, so a null side is hidden and keeps
        // its previous image.
        binding.sparrowLabelButtonLeftIcon.isVisible = left != null
        left?.let { binding.sparrowLabelButtonLeftIcon.setImageResource(it) }
        binding.sparrowLabelButtonRightIcon.isVisible = right != null
        right?.let { binding.sparrowLabelButtonRightIcon.setImageResource(it) }
    }

    companion object {
        private const val ALPHA_DISABLED_STATE = 0.4f
    }
}
