package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource

/**
 * Each call builds a new header whose info icon is tinted from a colour resource and whose left
 * button forwards clicks to ActionsListProfileClick.
 */
internal class MainHeaderLogoProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        // requireContext throws if the fragment is not attached, so invoke only while it is.
        val context = fragment.requireContext()
        return MainHeaderView(context).apply {
            configure(MainHeaderView.Header.LogoWithProfileButtons(
                icon = ImageSource.Drawable(
                    drawableRes = R.drawable.ic_info_filled,
                    tint = ColorSource.Res(R.color.contentTertiary)
                ),
                action = ActionsListProfileClick(fragment)
            ))
        }
    }
}
