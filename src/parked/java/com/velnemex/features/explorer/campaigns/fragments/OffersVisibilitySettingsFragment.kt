/*
 * Offers visibility settings screen with no content of its own: it builds its presenter from
 * itself and supplies ExplorerFragment with a header label taken from a string resource.
 */
package com.velnemex.features.explorer.campaigns.fragments

import com.velnemex.R
import com.velnemex.features.explorer.campaigns.presenters.OffersVisibilitySettingsPresenter
import com.velnemex.features.explorer.main.fragments.ExplorerFragment

class OffersVisibilitySettingsFragment : ExplorerFragment<OffersVisibilitySettingsPresenter>() {

  companion object {
    fun newInstance(): OffersVisibilitySettingsFragment = OffersVisibilitySettingsFragment()
  }

  override fun initPresenter() {
    mPresenter = OffersVisibilitySettingsPresenter(this)
  }

  override fun getHeaderLabel(): String = getString(R.string.settings_offers_visibility_label)
}
