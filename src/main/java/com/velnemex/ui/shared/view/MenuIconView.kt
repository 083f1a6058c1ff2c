/*
 * An image view that draws an icon over a background drawable set in init, with both tinted from
 * an IconModel. A null model hides the view, and a non-null model shows it again, so one instance
 * can be reused.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.velnemex.R
import com.velnemex.ui.feature.explorer.home.model.IconModel

class MenuIconView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.background_menu_icon)
    }

    fun configure(iconModel: IconModel?) {
        if (iconModel == null) {
            visibility = View.GONE
            return
        }

        setImageDrawable(AppCompatResources.getDrawable(context, iconModel.iconRes))
        // The background was set in init, so it is non-null here. SRC_ATOP paints the tint colour
        // only where the drawable already has pixels, which keeps its shape.
        background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            iconModel.backgroundColorTint,
            BlendModeCompat.SRC_ATOP
        )
        // The drawable can be null if the resource does not load, and the safe call then skips the
        // icon tint.
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            iconModel.iconColorTint,
            BlendModeCompat.SRC_ATOP
        )
        visibility = View.VISIBLE
    }
}
