/*
 * Builds a menu row in code: icon, title taking the remaining width, a small badge dot and a check
 * mark, the last two hidden until set visible. Padding, icon size and badge size come from
 * dimension resources. Each setter changes a single child, except setTint, which changes three.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource

/**
 * A menu row: icon, title, and a badge dot that shows when something new waits behind the row.
 */
class SparrowMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The fixed ids let each child be found with findViewById.
     */
    private val imageView = ImageView(context).apply { id = R.id.sparrowMenuItemImageView }
    private val textView = TextView(context).apply { id = R.id.sparrowMenuItemTextView }
    private val badgeView = ImageView(context).apply {
        id = R.id.sparrowMenuItemBadge
        setImageResource(R.drawable.background_round)
        isVisible = false
    }
    private val checkView = ImageView(context).apply {
        id = R.id.sparrowMenuItemCheck
        setImageResource(R.drawable.ic_check)
        isVisible = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val spacing = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_l)
        setPadding(spacing, spacing, spacing, spacing)
        val iconSize = resources.getDimensionPixelSize(R.dimen.sparrow_button_icon_size)
        // The icon's end margin uses the same spacing as the row padding.
        addView(imageView, LayoutParams(iconSize, iconSize).apply { marginEnd = spacing })
        // Width 0 with weight 1 gives the title all the width left after the icon, badge and
        // check.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val badgeSize = resources.getDimensionPixelSize(R.dimen.sparrow_spacing_xs)
        addView(badgeView, LayoutParams(badgeSize, badgeSize))
        addView(checkView, LayoutParams(iconSize, iconSize))
        // The default title colour; setTint replaces it.
        textView.setTextColor(context.getColor(R.color.contentLighted))
        isClickable = true
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        imageView.setImageResource(iconRes)
    }

    fun setTitleSource(title: StringSource) {
        textView.applyStringSource(title)
    }

    fun setBadgeVisibility(isVisible: Boolean) {
        badgeView.isVisible = isVisible
    }

    fun setCheckVisibility(isVisible: Boolean) {
        checkView.isVisible = isVisible
    }

    /** Tints the icon, the check and the title with the given colour. */
    fun setTint(@ColorInt tint: Int) {
        // setColorFilter with only a colour uses SRC_ATOP mode, so the icon keeps its shape and
        // alpha while every visible pixel takes the tint.
        imageView.setColorFilter(tint)
        checkView.setColorFilter(tint)
        textView.setTextColor(tint)
    }
}
