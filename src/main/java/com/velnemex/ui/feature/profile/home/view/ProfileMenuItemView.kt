/*
 * Renders one full-width profile menu row 48 dp tall, holding an icon, a title, an optional
 * background image and a divider, all filled from a ProfileMenuItem. A row can be configured at
 * construction, or later through configure, which returns the view for chaining. Accessibility
 * describes the row by its title with a button role.
 */
package com.velnemex.ui.feature.profile.home.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.velnemex.databinding.ItemProfileMenuButtonBinding
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sparrow.extensions.accessibility.AccessibleView
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.setContentDescription
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItem

class ProfileMenuItemView @JvmOverloads constructor(
    context: Context,
    profileMenuItem: ProfileMenuItem? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    AccessibleView<StringSource> {
    /**
     * Declared above the init block so it exists before init calls configure, because Kotlin runs
     * property initializers and init blocks in textual order.
     */
    private val binding: ItemProfileMenuButtonBinding = ItemProfileMenuButtonBinding.inflate(LayoutInflater.from(getContext()),this)

    fun configure(profileMenuItem: ProfileMenuItem): ProfileMenuItemView {
        binding.profileMenuItemIcon.setImageResource(profileMenuItem.iconRes)
        binding.profileMenuItemTitle.applyStringSource(profileMenuItem.title)
        setupAccessibility(profileMenuItem.title)

        val iconColor = context.getColor(profileMenuItem.style.iconColorRes)
        // SRC_IN tints only the icon's opaque pixels with the style colour and keeps its shape.
        binding.profileMenuItemIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)

        val textColor = context.getColor(profileMenuItem.style.textColorRes)
        binding.profileMenuItemTitle.setTextColor(textColor)

        // The background image is shown only when the style has one, and with none its visibility
        // is left as it was.
        profileMenuItem.style.customBackground?.let {
            binding.profileMenuItemBackground.visibility = View.VISIBLE
            binding.profileMenuItemBackground.setImageResource(it)
        }
        binding.divider.setBackgroundResource(profileMenuItem.style.dividerColorRes)

        return this
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            fromDpToPx(48)
        )
        profileMenuItem?.let { configure(it) }
    }

    override fun setupAccessibility(model: StringSource) {
        setContentDescription(
            ContentDescription(
                label = Label.Text(model),
                role = Role.Button
            )
        )
    }
}
