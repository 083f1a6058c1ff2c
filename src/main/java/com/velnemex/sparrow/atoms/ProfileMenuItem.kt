/*
 * A profile menu row, inflated from item_profile_menu, with an icon, a title and a badge. Each
 * setter updates exactly one child view.
 */
package com.velnemex.sparrow.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.velnemex.sparrow.R

class ProfileMenuItem(context: Context,
                      attrs: AttributeSet? = null) : ConstraintLayout(context, attrs)  {

    init {
        inflate(context, R.layout.item_profile_menu, this)
        // The ripple uses the grey_2 colour, has no content drawable and uses a black rectangle as
        // its mask. The mask only bounds the ripple, so nothing is drawn until the row is pressed.
        background = RippleDrawable(
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_2)),
            null,
            GradientDrawable().apply { shape = GradientDrawable.RECTANGLE; setColor(Color.BLACK) }
        )
    }

    /**
     * A null iconRes clears the image, so the previous icon never stays in place.
     */
    fun setIconRes(iconRes: Int?) {
        iconRes?.let { findViewById<ImageView>(R.id.sparrowMenuItemImageView).setImageResource(it) }
            ?: run { findViewById<ImageView>(R.id.sparrowMenuItemImageView).setImageDrawable(null) }
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.sparrowMenuItemTextView).text = title
    }

    fun setBadgeVisibility(isVisible: Boolean) {
        // The badge uses GONE rather than INVISIBLE, so a hidden badge takes no room in the
        // layout.
        findViewById<View>(R.id.sparrowMenuItemBadge).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
