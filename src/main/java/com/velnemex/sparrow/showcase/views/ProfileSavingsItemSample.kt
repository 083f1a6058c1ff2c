/*
 * Builds a ProfileSavingsItem sample with an amount, a title and a star icon.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.views.ProfileSavingsItem

internal class ProfileSavingsItemSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return ProfileSavingsItem(fragment.requireContext()).apply {
            // The amount is passed as a ready-made string, and nothing here formats the number.
            setAmountText("1289,89\u20ac")
            setTitle("in store")
            setIcon(R.drawable.ic_star)
        }
    }
}
