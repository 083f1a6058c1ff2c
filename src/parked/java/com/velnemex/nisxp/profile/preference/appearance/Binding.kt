/*
 * Data-binding adapter for the backgroundSwitcher attribute that paints a view's background with
 * one of three color resources, chosen by the Appearance value bound to it.
 */
package com.velnemex.nisxp.profile.preference.appearance

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.velnemex.R
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Auto
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Light
import com.velnemex.core.stores.ApplicationAppearanceStore.Appearance.Night

@BindingAdapter("bind:backgroundSwitcher")
fun View.backgroundSwitcher(appearance : Appearance?) {
    // A null appearance returns early and leaves the existing background unchanged.
    if (appearance == null) return
    context.let {
        setBackgroundColor(
                ContextCompat.getColor(
                        it, when (appearance) {
                    Night -> R.color.nisxp_black
                    Light -> R.color.nisxp_white
                    Auto -> R.color.nisxp_white_binary
                }))
    }
}
