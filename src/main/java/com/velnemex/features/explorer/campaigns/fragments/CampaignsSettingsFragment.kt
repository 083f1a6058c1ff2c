/*
 * Shows the campaign settings menu. The presenter drives navigation by calling the go-to methods,
 * which forward to the hosting activity through OffersSettingsListener, and the header text comes
 * from the injected string provider.
 */
package com.velnemex.features.explorer.campaigns.fragments

import android.content.Context

import com.velnemex.R
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.features.explorer.campaigns.listeners.OffersSettingsListener
import com.velnemex.features.explorer.campaigns.presenters.CampaignsSettingsPresenter
import com.velnemex.features.explorer.campaigns.presenters.views.ICampaignSettingsView
import com.velnemex.ui.feature.explorer.ExplorerFragment

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class CampaignsSettingsFragment : ExplorerFragment<CampaignsSettingsPresenter>(), ICampaignSettingsView {

  private var activityListener: OffersSettingsListener? = null
  private val stringProvider: StringProviderContract by inject()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Safe cast: if the host does not implement the listener, this stays null and every navigation
    // call below does nothing.
    activityListener = context as? OffersSettingsListener
  }

  companion object {
    fun newInstance(): CampaignsSettingsFragment = CampaignsSettingsFragment()
  }

  override fun initPresenter() {
    // The second argument is resolved from Koin when the presenter is built.
    presenter = CampaignsSettingsPresenter(this, get())
  }

  override val headerLabel: String get() {
    // Looked up anew on each read, not cached.
    return stringProvider.getString(R.string.settings_campaigns_label)
  }

  override fun goToOffersVisibility() {
    activityListener?.showOffersVisibilitySettings()
  }

  override fun goToSurvey() {
    activityListener?.showSurveySettings()
  }

  override fun goToNodesValidityCheck() {
    activityListener?.showNodesValidityCheck()
  }
}
