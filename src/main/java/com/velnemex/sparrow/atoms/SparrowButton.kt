/*
 * A rounded button with a label and optional start and end icons, whose text, icon and background
 * colors each get a disabled variant through two-state color lists. The enabled colors are kept in
 * private fields with explicit getters and setters; each setter rebuilds its color list and
 * applies it to the bound child views or to the button's own background. initAttributes runs once
 * from init and feeds XML attributes through these same setters, so the order there decides which
 * value wins. setEnabled forwards the enabled flag to the label so its color list can switch.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.velnemex.sparrow.R
import com.velnemex.sparrow.extensions.withAlpha
import com.velnemex.sparrow.utils.ColorHelper
import com.velnemex.sparrow.utils.IColorHelper
import android.view.View
import android.view.LayoutInflater
import com.velnemex.sparrow.databinding.ViewSparrowButtonBinding

open class SparrowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Alpha factor passed to withAlpha to derive the disabled text and icon colors from the
         * enabled ones.
         */
        const val ALPHA_DISABLED_STATE = 0.4F
    }

    private val colorHelper: IColorHelper = ColorHelper()

    /**
     * Backed only by the text view; the getter goes through toString, so it returns an empty
     * string rather than null after null is set.
     */
    var text: String?
        get() {
            return binding.sparrowButtonTextView.text.toString()
        }
        set(value) {
            binding.sparrowButtonTextView.text = value
        }
    private var textEnabledColor: Int = ContextCompat.getColor(context, R.color.white)
    var leftIconRes: Int? = null
        set(value) {
            field = value
            updateIcons()
        }
    var rightIconRes: Int? = null
        set(value) {
            field = value
            updateIcons()
        }
    private var iconEnabledColor: Int? = null
    private var backgroundEnabledColor: Int = ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody)


    private val binding = ViewSparrowButtonBinding.inflate(LayoutInflater.from(context), this)

    init {

        initAttributes(context, attrs = attrs)
    }

    fun getTextEnabledColor(): Int = textEnabledColor
    fun setTextEnabledColor(value: Int) {
        textEnabledColor = value
        val alphaColor = value.withAlpha(ALPHA_DISABLED_STATE)
        // Android picks the first spec that matches the view's state: the first entry matches when
        // not enabled, and the empty array matches anything, so it must come last or the disabled
        // color would never show.
        val colorState = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                alphaColor,
                value
            )
        )

        binding.sparrowButtonTextView.setTextColor(colorState)
    }

    fun getIconEnabledColor(): Int? = iconEnabledColor
    fun setIconEnabledColor(value: Int?) {
        iconEnabledColor = value
        // null removes the tint from both icon views, so they show the drawables' own colors.
        if (value != null) {
            val alphaColor = value.withAlpha(ALPHA_DISABLED_STATE)
            val colorState = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    alphaColor,
                    value
                )
            )
            binding.sparrowButtonLeftIcon.imageTintList = colorState
            binding.sparrowButtonRightIcon.imageTintList = colorState
        } else {
            binding.sparrowButtonLeftIcon.imageTintList = null
            binding.sparrowButtonRightIcon.imageTintList = null
        }
    }

    fun getBackgroundEnabledColor(): Int = backgroundEnabledColor
    open fun setBackgroundEnabledColor(value: Int) {
        backgroundEnabledColor = value

        // A negative integer resource means no override for that channel and is passed on to
        // updateHSV as null.
        val disabledSaturation = resources.getInteger(R.integer.background_button_disable_saturation).let { if (it >= 0) it else null }
        val disabledBrightness = resources.getInteger(R.integer.background_button_disable_value).let { if (it >= 0) it else null }
        val disabledColor = colorHelper.updateHSV(value, disabledSaturation, disabledBrightness)
        // A dark translucent ripple goes on bright backgrounds and a light translucent ripple on
        // dark ones, as judged by isBright.
        val rippleColor = if (colorHelper.isBright(value)) {
            ContextCompat.getColor(context, R.color.black_20P)
        } else {
            ContextCompat.getColor(context, R.color.white_50P)
        }
        val colorState = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                disabledColor,
                value
            )
        )

        val drawable = CornerRadiusDrawable(resources.getDimension(R.dimen.sparrow_button_radius))
        drawable.setColor(colorState)
        val maskDrawable = null
        background = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, maskDrawable)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SparrowButton, 0, 0).apply {
            try {
                // The text appearance is applied before setTextEnabledColor so a color from the
                // style cannot override the enabled/disabled color list set next.
                val textStyleId = getResourceId(R.styleable.SparrowButton_textStyle, R.style.Body)
                TextViewCompat.setTextAppearance(binding.sparrowButtonTextView, textStyleId)
                text = getString(R.styleable.SparrowButton_android_text)

                setTextEnabledColor(
                    getColor(
                        R.styleable.SparrowButton_android_textColor,
                        ContextCompat.getColor(context, R.color.white)
                    )
                )

                val iconLeftRes = getResourceId(R.styleable.SparrowButton_android_drawableStart, 0)
                leftIconRes = if (iconLeftRes != 0) iconLeftRes else null

                val iconRightRes = getResourceId(R.styleable.SparrowButton_android_drawableEnd, 0)
                rightIconRes = if (iconRightRes != 0) iconRightRes else null

                // A tint of 0 counts as absent, so the icons keep their drawables' colors.
                val iconTint = getColor(R.styleable.SparrowButton_drawableTint, 0)
                setIconEnabledColor(if (iconTint != 0) iconTint else null)

                // The view's current enabled flag is the fallback, so without the attribute the
                // state is left unchanged.
                isEnabled = getBoolean(R.styleable.SparrowButton_android_enabled, isEnabled)

                setBackgroundEnabledColor(
                    getColor(
                        R.styleable.SparrowButton_backgroundColor,
                        ContextCompat.getColor(context, R.color.nisxp_bohemian_rhapsody)
                    )
                )
            } finally {
                recycle()
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The label needs its own enabled state because its color list from setTextEnabledColor is
        // resolved against the text view's state, not the button's.
        binding.sparrowButtonTextView.isEnabled = enabled
    }

    private fun updateIcons() {
        // Both icon views become visible when either resource is set, so with only one id the
        // other view is VISIBLE but shows no drawable.
        val hasIcons = (leftIconRes != null || rightIconRes != null)

        binding.sparrowButtonRightIcon.visibility = if (hasIcons) View.VISIBLE else View.GONE
        binding.sparrowButtonLeftIcon.visibility = if (hasIcons) View.VISIBLE else View.GONE

        leftIconRes?.let {
            binding.sparrowButtonLeftIcon.setImageResource(it)
        } ?: kotlin.run {
            binding.sparrowButtonLeftIcon.setImageDrawable(null)
        }
        rightIconRes?.let {
            binding.sparrowButtonRightIcon.setImageResource(it)
        } ?: kotlin.run {
            binding.sparrowButtonRightIcon.setImageDrawable(null)
        }
    }
}
