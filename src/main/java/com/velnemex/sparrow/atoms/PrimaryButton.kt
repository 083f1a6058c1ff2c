/*
 * Builds a rounded, ripple-backed button from an inflated layout that holds a text view and two
 * icon views, set up from XML attributes or from a ButtonUIItem. Each color and icon setter
 * rebuilds its ColorStateList, background or image right away, so a new value shows as soon as it
 * is assigned. Each enabled and disabled look is a two-row state list keyed on state_enabled.
 * setEnabled passes the state on to the text view, and setting the text also refreshes the
 * accessibility description with a button role.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat

import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.databinding.ViewPrimaryButtonBinding
import com.velnemex.sparrow.extensions.withAlpha
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

open class PrimaryButton : ConstraintLayout, AccessibleView<String> {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        // Inflation must come first, because the attribute block below assigns properties whose
        // setters write into the lateinit binding.
        initViewBinding()

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PrimaryButton, 0, 0).run {
            try {
                val textAppearanceId =
                    getResourceId(R.styleable.PrimaryButton_textStyle, R.style.TextLgMedium)
                TextViewCompat.setTextAppearance(binding.primaryButtonTextView, textAppearanceId)

                getString(R.styleable.PrimaryButton_android_text)?.let {
                    setButtonText(StringSource.String(it))
                }

                // A color of 0 means the attribute is absent and becomes null, so updateTextColor
                // falls back to disabledPrimary; a real transparent 0 is treated the same way.
                disabledTextColor =
                        getColor(R.styleable.PrimaryButton_disabledTextColor, 0).takeIf { it != 0 }
                textEnabledColor = getColor(
                        R.styleable.PrimaryButton_android_textColor,
                        context.getColor(R.color.contentLighted)
                )
                // A resource id of 0 means no icon.
                leftIconRes = getResourceId(R.styleable.PrimaryButton_android_drawableStart, 0).takeIf { it != 0 }
                rightIconRes = getResourceId(R.styleable.PrimaryButton_android_drawableEnd, 0).takeIf { it != 0 }
                // Defaults to contentLighted, so a button inflated from XML always gets a non-null
                // icon tint.
                iconEnabledColor = getColor(
                    R.styleable.PrimaryButton_drawableTint,
                    context.getColor(R.color.contentLighted)
                )

                // Must be assigned before backgroundEnabledColor, because that setter reads it
                // while building the background and this property has no setter of its own.
                disabledBackgroundColor =
                    getColor(R.styleable.PrimaryButton_disabledBackgroundColor, 0)
                        .takeIf { it != 0 }

                // Uses the current state as the default and goes through the overridden
                // setEnabled, so the text view follows.
                isEnabled = getBoolean(R.styleable.PrimaryButton_android_enabled, isEnabled)

                // Assigned last, so the background is built with both colors known.
                backgroundEnabledColor = getColor(
                    R.styleable.PrimaryButton_backgroundColor,
                    context.getColor(R.color.accent)
                )

            } finally {
                recycle()
            }
        }
    }

    protected lateinit var binding: ViewPrimaryButtonBinding

    private fun initViewBinding() {
        binding = ViewPrimaryButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    var disabledTextColor: Int? = null
        set(value) {
            field = value

            updateTextColor(textEnabledColor, value)
        }

    /**
     * The property initializer runs before the constructor body, so this default is already in
     * place when disabledTextColor's setter first reads it.
     */
    var textEnabledColor: Int = context.getColor(R.color.contentLighted)
        set(value) {
            field = value

            updateTextColor(value, disabledTextColor)
        }

    var backgroundEnabledColor: Int = context.getColor(R.color.accent)
        set(value) {
            field = value
            val disabledColor =
                    disabledBackgroundColor
                            ?: context.getColor(R.color.disabledSecondary)
            val rippleColor = context.getColor(R.color.overlaySecondary)
            // A ColorStateList picks the first matching row: the negated state_enabled row matches
            // only when disabled, and the empty row matches every other state.
            val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
            )

            val colors = intArrayOf(disabledColor, value)
            val buttonDrawable = CornerRadiusDrawable(resources.getDimension(R.dimen.sparrow_button_radius)).apply {
                setColor(ColorStateList(states, colors))
            }
            // With a null mask, the ripple is clipped to the rounded content drawable.
            background = RippleDrawable(ColorStateList.valueOf(rippleColor), buttonDrawable, null)
        }

    @DrawableRes
    var leftIconRes: Int? = null
        set(value) {
            field = value

            updateIcons()
        }

    @DrawableRes
    var rightIconRes: Int? = null
        set(value) {
            field = value

            updateIcons()
        }

    var iconEnabledColor: Int? = null
        set(value) {
            field = value

            if (value != null) {
                // The disabled tint is the same color passed through withAlpha with
                // ALPHA_DISABLED_STATE, and both icons share one list.
                val translucentColor = withAlpha(value, ALPHA_DISABLED_STATE)
                val states = arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                )
                val colors = intArrayOf(translucentColor, value)

                binding.primaryButtonLeftIcon.imageTintList = ColorStateList(states, colors)
                binding.primaryButtonRightIcon.imageTintList = ColorStateList(states, colors)
            } else {
                binding.primaryButtonLeftIcon.imageTintList = null
                binding.primaryButtonRightIcon.imageTintList = null
            }
        }


    /**
     * Read only when backgroundEnabledColor is set, so changing this alone leaves the current
     * background as it is.
     */
    open var disabledBackgroundColor: Int? = null

    fun setButtonText(text: StringSource) {
        binding.primaryButtonTextView.applyStringSource(text)
        setupAccessibility(text)
    }

    /**
     * Each call replaces the earlier click listener.
     */
    fun configure(uiItem: ButtonUIItem) {
        isEnabled = uiItem.isEnabled
        setButtonText(uiItem.title)
        setOnClickListener { uiItem.onTap() }
    }

    /**
     * The text view's color list resolves against the text view's own enabled state, so that state
     * must be copied from the parent.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.primaryButtonTextView.isEnabled = enabled
    }

    private fun setupAccessibility(modelSource: StringSource) {
        setContentDescription(
            ContentDescription(
                Label.Text(modelSource),
                Role.Button
            )
        )
    }

    override fun setupAccessibility(model: String) {
        this.setupAccessibility(StringSource.String(model))
    }

    companion object {
        const val ALPHA_DISABLED_STATE = 0.4f
    }

    private fun updateIcons() {
        // When either icon is set, both views are shown, and the side without a resource gets a
        // null drawable instead of being hidden.
        val hasIcon = !(rightIconRes == null && leftIconRes == null)

        binding.primaryButtonRightIcon.isVisible = hasIcon
        binding.primaryButtonLeftIcon.isVisible = hasIcon

        if (leftIconRes != null) {
            // The !! is needed because a mutable property with a custom setter cannot be
            // smart-cast.
            binding.primaryButtonLeftIcon.setImageResource(leftIconRes!!)
        } else {
            binding.primaryButtonLeftIcon.setImageDrawable(null)
        }

        if (rightIconRes != null) {
            binding.primaryButtonRightIcon.setImageResource(rightIconRes!!)
        } else {
            binding.primaryButtonRightIcon.setImageDrawable(null)
        }
    }

    private fun updateTextColor(enabledColor: Int, disabledColor: Int? = null) {
        val resolvedDisabledColor = disabledColor ?: context.getColor(R.color.disabledPrimary)
        val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
        )
        val colors = intArrayOf(resolvedDisabledColor, enabledColor)
        binding.primaryButtonTextView.setTextColor(ColorStateList(states, colors))
    }
}
