/*
 * Supplies a menu row for the showcase. Each invoke builds a new SparrowMenuItem from the
 * fragment's context, with a filled-star icon, a fixed Settings title and clickable turned on.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.SparrowMenuItem
import com.velnemex.sparrow.utils.StringSource

internal class SettingsMenuItemProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View =
        SparrowMenuItem(fragment.requireContext()).apply {
            setIconRes(R.drawable.ic_star_filled)
            setTitleSource(StringSource.String("Settings"))
            setClickable(true)
        }
}
