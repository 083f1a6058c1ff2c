/*
 * Hosts the campaign settings screens: on creation it inflates a single-fragment layout and shows
 * the campaign settings menu fragment, then, acting as that fragment's OffersSettingsListener,
 * swaps in the offers visibility, survey or node validity fragment when the menu asks.
 */
package com.velnemex.features.explorer.campaigns.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.campaigns.fragments.CampaignsSettingsFragment
import com.velnemex.features.explorer.campaigns.fragments.FeedbackSettingsFragment
import com.velnemex.ui.feature.explorer.campaigns.view.OffersVisibilitySettingsFragment
import com.velnemex.features.explorer.campaigns.listeners.OffersSettingsListener
import com.velnemex.features.explorer.main.activities.ExplorerActivity
import com.velnemex.features.explorer.main.fragments.NodesValidityCheckFragment

class CampaignsSettingsActivity : ExplorerActivity(), OffersSettingsListener {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fragment)
    // Only this first fragment passes false as the second argument to showFragment; the later
    // screens use its default.
    showFragment(CampaignsSettingsFragment.newInstance(), false)
  }

  override fun showOffersVisibilitySettings() {
    showFragment(OffersVisibilitySettingsFragment.newInstance())
  }

  override fun showSurveySettings() {
    showFragment(FeedbackSettingsFragment.newInstance())
  }

  override fun showNodesValidityCheck() {
    showFragment(NodesValidityCheckFragment.newInstance())
  }

  companion object {
    /**
     * Callers start this screen with the returned intent, which carries no extras.
     */
    fun newIntent(activity: Activity) = Intent(activity, CampaignsSettingsActivity::class.java)
  }
}
