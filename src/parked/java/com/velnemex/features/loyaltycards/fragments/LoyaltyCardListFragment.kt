/*
 * Shows the user's loyalty cards as a list, driven by a LoyaltyCardListPresenter that the fragment
 * builds in onViewCreated and then feeds its lifecycle through onViewResumed, onViewPaused and
 * onViewDestroyed. The presenter calls back through the ILoyaltyCardListView methods, which switch
 * between the loading, error, empty and filled view groups and hand card data to the adapter. An
 * optional card list passed to newInstance travels through the arguments bundle and reaches the
 * presenter as mockedContent. Screen-view tracking is logged by hand whenever the fragment becomes
 * visible.
 */
package com.velnemex.features.loyaltycards.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.EmptyView
import com.velnemex.features.commons.views.EmptyViewConfig
import com.velnemex.features.loyaltycards.activities.LoyaltyCardFullScreenActivity
import com.velnemex.features.loyaltycards.activities.LoyaltyCardsAddProcessActivity
import com.velnemex.features.loyaltycards.adapters.LoyaltyCardListAdapter
import com.velnemex.features.loyaltycards.presenters.LoyaltyCardListPresenter
import com.velnemex.features.loyaltycards.presenters.views.ILoyaltyCardListView
import com.velnemex.helpers.MetricsHelper
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import com.velnemex.nisxp.main.Screen
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.actions.HeaderView
import com.velnemex.sparrow.atoms.SparrowButton
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.parceler.Parcels

class LoyaltyCardListFragment : BaseFragment(), ILoyaltyCardListView {
  companion object {
    private const val KEY_MOCKED_LOYALTY_CARD = "KEY_MOCKED_LOYALTY_CARD"

    /**
     * Wraps the list with Parceler under KEY_MOCKED_LOYALTY_CARD; when mockedList is null, no key
     * is written, and onViewCreated later passes null to the presenter.
     */
    fun newInstance(mockedList: List<LoyaltyCard>? = null): LoyaltyCardListFragment {
      return LoyaltyCardListFragment().apply {
        val bundle = currentArguments
        mockedList?.run { bundle.putParcelable(KEY_MOCKED_LOYALTY_CARD, Parcels.wrap(this)) }
        arguments = bundle
      }
    }
  }

  private var presenter: LoyaltyCardListPresenter? = null
  private var loyaltyCardAdapter = LoyaltyCardListAdapter()
  private val stringProvider: IStringProvider by inject()

  override val layout: Int
    get() = R.layout.fragment_loyalty_cards_list
  /**
   * Returns null, and the screen event is instead logged from onResume and onHiddenChanged so that
   * it also fires on show and hide changes.
   */
  override val trackingScreenViewEvent: Nothing?
    get() = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val loyaltyCardHeader = requireView().findViewById<HeaderView>(R.id.loyaltyCardHeader)
    loyaltyCardHeader.visibility = View.VISIBLE
    loyaltyCardHeader.configure(HeaderView.Header.Label(headerTitle = stringProvider.getString(R.string.loyalty_cards_header_label)))
    val bottomNavigationHeightPx = when (val activity = requireActivity()) {
      is AdvancedNavigationActivity -> activity.navBarSizes?.first
      else -> null
    }
    val addButtonHeightPx = requireView().findViewById<SparrowButton>(R.id.loyaltyCardListAddButton).height
    // The button height only counts when a bottom navigation bar is present
    val additionalSpacePx = (MetricsHelper.getScreenHeight() / 3).coerceAtLeast(bottomNavigationHeightPx?.let { it + addButtonHeightPx } ?: 0)
    requireView().findViewById<RecyclerView>(R.id.loyaltyCardListRecyclerView).apply {
      adapter = loyaltyCardAdapter
      setPadding(paddingLeft, paddingTop, paddingRight, additionalSpacePx)
    }
    (activity as? AdvancedNavigationActivity)?.let {
      // The collection runs in the view lifecycle scope, so it ends when the view is destroyed and
      // a new one starts with each new view. Only reselection of the CARDS tab scrolls the list
      // back to the top.
      viewLifecycleOwner.lifecycleScope.launch {
        it.onNavigationItemReselected
          .filter { it == Screen.CARDS }
          .collect {
            requireView()
              .findViewById<RecyclerView>(R.id.loyaltyCardListRecyclerView)
              .scrollToPosition(0)
          }
      }
    }
    // Reads the wrapped list back from the arguments. The cast yields null when the key is absent
    // or holds something other than a Parcelable.
    val mockedParcelable: Parcelable? by lazy {
      arguments?.get(KEY_MOCKED_LOYALTY_CARD) as? Parcelable
    }
    val mockedContent: List<LoyaltyCard>? = mockedParcelable?.let { unwrapped -> Parcels.unwrap<List<LoyaltyCard>>(unwrapped) }
    // A new presenter is made for each created view, and onViewCreated is called right away, so
    // the presenter can call the view methods below as soon as it is built.
    presenter = LoyaltyCardListPresenter(
      view = this,
      mockedContent = mockedContent
    ).apply {
      onViewCreated()
    }
    requireView().findViewById<View>(R.id.loyaltyCardListAddButton)
      .setOnClickListenerWithThrottle {
        presenter?.onAddCardClicked()
      }
      .addTo(compositeDisposable)
    requireView().findViewById<EmptyView>(R.id.loyaltyCardListErrorEmptyView).config = EmptyViewConfig.LoyaltyCards {
      presenter?.onRetryClicked()
    }
    // The empty view's button margin is 20% of the screen height, raised to the nav bar height if
    // that is larger. For example, with a 1800 px screen and a 150 px bar, the margin is max(360,
    // 150) = 360.
    val emptyViewTopDistance = (MetricsHelper.getScreenHeight() * 0.2).toInt()
    val emptyViewBottomMargin = when (val activity = requireActivity()) {
      is AdvancedNavigationActivity -> {
        val bottomNavigationHeightPx = activity.navBarSizes?.first
        emptyViewTopDistance.coerceAtLeast(bottomNavigationHeightPx ?: 0)
      }
      else -> emptyViewTopDistance.coerceAtLeast(0)
    }
      .also {
        requireView().findViewById<EmptyView>(R.id.loyaltyCardListErrorEmptyView).updateButtonBottomMargin(bottomMarginPixels = it)
      }
  }

  override fun onResume() {
    super.onResume()
    // A hidden fragment still gets onResume, so the event is skipped there, and onHiddenChanged
    // logs it when the fragment is shown.
    if (!isHidden) {
      trackingHelper.logEvent(Event.Screen.LoyaltyCards.Home)
    }
    presenter?.onViewResumed()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    if (!hidden) {
      trackingHelper.logEvent(Event.Screen.LoyaltyCards.Home)
    }
  }

  override fun onPause() {
    // The presenter is told before super so that it sees the view still attached.
    presenter?.onViewPaused()
    super.onPause()
  }

  override fun onDestroyView() {
    // The presenter is notified while the view still exists, before the base class tears it down.
    presenter?.onViewDestroyed()
    super.onDestroyView()
  }

  //region ILoyaltyCardListView
  override fun showContent(loyaltyCardDataList: List<ILoyaltyCardListView.LoyaltyCardData>) {
    // Only one of the error, empty and filled groups is visible at a time. The loader is left
    // alone here and is hidden only by hideLoadingState.
    requireView().findViewById<View>(R.id.loyaltyCardsListErrorGroup).visibility = View.GONE
    val isEmpty = loyaltyCardDataList.isEmpty()
    requireView().findViewById<View>(R.id.loyaltyCardsListEmptyGroup).visibility = if (isEmpty) View.VISIBLE else View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardsListFilledGroup).visibility = if (!isEmpty) View.VISIBLE else View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardListAddButton).visibility = View.VISIBLE
    loyaltyCardAdapter.setListOfLoyaltyCards(loyaltyCardDataList)
  }
  override fun showError() {
    requireView().findViewById<View>(R.id.loyaltyCardsListEmptyGroup).visibility = View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardsListFilledGroup).visibility = View.GONE
    // The add button is hidden with the content groups, leaving only the retry action that the
    // EmptyView config sends to onRetryClicked.
    requireView().findViewById<View>(R.id.loyaltyCardListAddButton).visibility = View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardsListErrorGroup).visibility = View.VISIBLE

  }
  override fun goToLoyaltyCardFullScreen(loyaltyCard: LoyaltyCard) {
    val intent = LoyaltyCardFullScreenActivity.newIntent(requireActivity(), loyaltyCard)
    startActivity(intent)
  }
  override fun startAddCardProcess() {
    val intent = LoyaltyCardsAddProcessActivity.newIntent(requireActivity())
    requireActivity().startActivity(intent)
  }
  override fun showMustLogInAlert() {
    // The alert runs only once subscribed. Its disposable joins compositeDisposable, and its
    // result is ignored.
    alertDisplayer
      .showMustLogIn()
      .subscribe()
      .addTo(compositeDisposable)
  }
  override fun showLoadingState() {
    // Every content group and the add button are hidden, so the loader is the only visible state
    // until the presenter calls showContent or showError.
    requireView().findViewById<View>(R.id.loader).visibility = View.VISIBLE
    requireView().findViewById<View>(R.id.loyaltyCardsListEmptyGroup).visibility = View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardsListFilledGroup).visibility = View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardListAddButton).visibility = View.GONE
    requireView().findViewById<View>(R.id.loyaltyCardsListErrorGroup).visibility = View.GONE
  }
  override fun hideLoadingState() {
    requireView().findViewById<View>(R.id.loader).visibility = View.GONE
  }
  //endregion
}
