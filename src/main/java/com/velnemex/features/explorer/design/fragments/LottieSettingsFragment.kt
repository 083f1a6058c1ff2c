/*
 * Lottie settings screen whose presenter is built with this fragment as its view and whose title
 * comes from a string resource; newInstance creates it without arguments.
 */
package com.velnemex.features.explorer.design.fragments

import com.velnemex.R
import com.velnemex.features.explorer.design.presenters.LottieSettingsPresenter
import com.velnemex.features.explorer.design.presenters.views.ILottieSettingsView
import com.velnemex.ui.feature.explorer.ExplorerFragment

class LottieSettingsFragment : ExplorerFragment<LottieSettingsPresenter>(), ILottieSettingsView {

    override fun initPresenter() {
        presenter = LottieSettingsPresenter(this)
    }

    override val headerLabel: String get() {
        return getString(R.string.settings_design_lottie_label)
    }

    companion object {

        fun newInstance(): LottieSettingsFragment = LottieSettingsFragment()

    }

}
