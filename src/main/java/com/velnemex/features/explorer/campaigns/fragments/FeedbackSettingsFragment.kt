/*
 * Lists survey offers on the feedback settings screen and lets the user sort them from an options
 * menu. The presenter is created with the fragment and is told about view creation, start and view
 * destruction. It pushes rows back through showContent, which builds a fresh adapter, and opens
 * the feedback flow through goToFeedback. Sort menu picks are forwarded to the presenter.
 */
package com.velnemex.features.explorer.campaigns.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.velnemex.R
import com.velnemex.data.model.api.FeedbackConfiguration
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.explorer.campaigns.binders.FeedbackSettingsOfferBinder
import com.velnemex.features.explorer.campaigns.presenters.FeedbackSettingsPresenter
import com.velnemex.features.explorer.campaigns.presenters.views.IFeedbackSettingsView
import com.velnemex.ui.feature.feedback.view.FeedbackActivity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FeedbackSettingsFragment : BaseFragment(), IFeedbackSettingsView {
    /**
     * Both getters call requireView, so they throw outside the window between view creation and
     * onDestroyView.
     */
    private val headline_textview: TextView get() = requireView().findViewById(R.id.headLineIncludedView)
    private val recycler_view: RecyclerView get() = requireView().findViewById(R.id.recyclerView)

  /**
   * Only one cell type is registered, matching the single type that showContent gives every row.
   */
  private val binders = mapOf<CellType, FeedbackSettingsOfferBinder>(
    CellType.SETTINGS_FEEDBACK_OFFER to FeedbackSettingsOfferBinder()
  )

  /**
   * Created when the fragment object is created, so it exists before any view callback.
   */
  private val mPresenter = FeedbackSettingsPresenter(this)

  override fun getLayout(): Int = R.layout.fragment_recycler_view

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    headline_textview.text = getString(R.string.settings_campaigns_survey_label)
    recycler_view.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      setBackgroundColor(ContextCompat.getColor(context, R.color.second_lighter))
    }
    // Called last so the list is configured before the presenter can deliver content.
    mPresenter.onViewCreated()
  }

  override fun onStart() {
    super.onStart()
    mPresenter.onViewStarted()
  }

  override fun onDestroyView() {
    // The presenter is notified before super tears down the view.
    mPresenter.onViewDestroyed()
    super.onDestroyView()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.settings_feedback_menu, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.settings_feedback_menu_name_sort -> {
        mPresenter.onNameSortClicked()
        true
      }
      R.id.settings_feedback_menu_id_sort -> {
        mPresenter.onIdSortClicked()
        true
      }
      R.id.settings_feedback_menu_availability_sort -> {
        mPresenter.onAvailabilitySortClicked()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun showContent(data: IFeedbackSettingsView.Data) {
    // The sort menu is enabled only once content has arrived, so no sort can be chosen before a
    // list exists.
    setHasOptionsMenu(true)
    recycler_view.apply {
      // Each call replaces the adapter; for example, three items become three
      // SETTINGS_FEEDBACK_OFFER pairs converted with toAndroidPairList.
      adapter = MultiTypeRecyclerViewAdapter(binders, data.itemsData.map { CellType.SETTINGS_FEEDBACK_OFFER to it }.toAndroidPairList(), null)
    }
  }

  override fun goToFeedback(feedbackConfiguration: FeedbackConfiguration) {
    // Does nothing if the fragment is no longer attached to an activity.
    activity?.let { startActivity(FeedbackActivity.newIntent(it, feedbackConfiguration, true)) }
  }

  companion object {
    fun newInstance() = FeedbackSettingsFragment()
  }
}
