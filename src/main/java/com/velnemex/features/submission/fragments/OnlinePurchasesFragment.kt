/*
 * Renders a user's online cashback history as a single RecyclerView list, with an error view shown
 * in its place when loading fails. A presenter, built with this fragment as its view, is paired
 * with the IOnlinePurchasesView callbacks implemented here. Each display state rebuilds a list of
 * (CellType, data) pairs, and the binders map turns those pairs into rows through one shared
 * adapter. Pull-to-refresh and the retry button on the error view forward to the presenter.
 * onViewCreated notifies the presenter, and onDestroyView notifies it again before the view is
 * torn down.
 */
package com.velnemex.features.submission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.OnlineCashbackManager
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.settings.WebViewConfiguration as HelpCenterWebViewConfiguration
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.binders.ButtonBinder
import com.velnemex.features.commons.binders.EmptyBinder
import com.velnemex.features.commons.binders.SectionHeaderTextBinder
import com.velnemex.features.commons.binders.SkeletonBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISkeletonView
import com.velnemex.features.commons.interfaces.SchedulerProvider
import com.velnemex.ui.shared.view.EmptyView
import com.velnemex.ui.shared.view.EmptyViewConfig
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.features.submission.binders.OnlinePaymentBinder
import com.velnemex.features.submission.binders.OnlinePurchaseBinder
import com.velnemex.features.submission.binders.PurchasesDashboardBinder
import com.velnemex.features.submission.presenters.OnlinePurchasesPresenter
import com.velnemex.helpers.MetricsHelper
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.view.AlertPopUpView
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.extensions.fromDpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlinePurchasesFragment : BaseFragment(), IOnlinePurchasesView {
  /**
   * Stays null until the first updateAdapter call. It lives on the fragment, not the view, so a
   * recreated view can reattach the same adapter in onCreateView.
   */
  private var adapter: MultiTypeRecyclerViewAdapter? = null

  /**
   * Created once per fragment instance with this fragment as its view, so it outlives any
   * recreation of the fragment's view.
   */
  val presenter: OnlinePurchasesPresenter =
    OnlinePurchasesPresenter(
      view = this,
      schedulers = SchedulerProvider(),
      appContext = appContext,
      onlineCashbackManager = OnlineCashbackManager(),
      isOnlineCashbackActivatedObservable = UserFlagHelper.isOnlineCashbackActivatedObservable(),
      isSessionExist = ApplicationStore.getInstance().dataStore.isUserLoggedIn,
      userManager = ApplicationManager.getInstance().userManager,
    )

  /**
   * Every CellType put into the lists built below has an entry here. Both skeleton types share
   * SkeletonBinder and differ only in the layout they inflate.
   */
  private val binders: Map<CellType, AbstractCellItemsBinder<*, *>> =
    mapOf(
      CellType.HEADER to SectionHeaderTextBinder(),
      CellType.PURCHASES_DASHBOARD to PurchasesDashboardBinder(),
      CellType.PURCHASES_ONLINE_PURCHASE to OnlinePurchaseBinder(),
      CellType.PURCHASES_ONLINE_PAYMENT to OnlinePaymentBinder(),
      CellType.EMPTY_LIST to EmptyBinder(),
      CellType.HELP_CENTER to ButtonBinder(),
      CellType.SKELETON_ONLINE_ACTIVITY to
        SkeletonBinder(
          R.layout.skeleton_online_activity,
        ),
      CellType.SKELETON_ONLINE_POT to SkeletonBinder(R.layout.skeleton_online_pot),
    )

  companion object {
    fun newInstance(): OnlinePurchasesFragment = OnlinePurchasesFragment()
  }

  override fun getLayout(): Int = R.layout.fragment_online_purchases

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? =
    super.onCreateView(inflater, container, savedInstanceState)?.apply {
      // The retry action on the network-error view hands control back to the presenter instead of
      // reloading here.
      findViewById<EmptyView>(R.id.fragmentOnlinePurchasesNoNetworkView)
        .config =
          EmptyViewConfig.NetworkError {
            presenter.onRetryLoadingClicked()
          }
      findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).apply {
        // getIntArray returns an IntArray, and the spread operator passes it as the vararg color
        // list.
        this.setColorSchemeColors(*this.resources.getIntArray(R.array.swipeRefreshColors))
        this.setOnRefreshListener {
          presenter.onPullToRefresh()
        }
      }
      findViewById<RecyclerView>(R.id.fragmentOnlinePurchasesRecyclerView).apply {
        this.layoutManager = LinearLayoutManager(activity)
        // Row changes are not expected to resize the RecyclerView itself, which lets it skip a
        // full relayout on item updates.
        this.setHasFixedSize(true)
        this.itemAnimator = DefaultItemAnimator()
        this.addItemDecoration(
          SpaceItemDecorationWithPixels(bottom = 40.fromDpToPx()),
        )
        // On a first creation the adapter is still null and updateAdapter attaches it later. After
        // the view is recreated, the existing adapter is reused here.
        this@OnlinePurchasesFragment.adapter?.let {
          this.adapter = it
        }
      }
    }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Called after super, so the view hierarchy already exists when the presenter starts pushing
    // states that call requireView.
    presenter.onViewCreated()
    // The retry button margin is the larger of 20% of screen height and the host's nav bar size.
    // For example, a 2000 px screen gives 400; a nav bar of 150 keeps 400, while 500 would win.
    // Hosts that are not AdvancedNavigationActivity count as 0.
    val defaultPadding = (MetricsHelper.getScreenHeight() * 0.2).toInt()
    val navBarHeight = (requireActivity() as? AdvancedNavigationActivity)?.navBarSizes?.first ?: 0
    val bottomPadding = defaultPadding.coerceAtLeast(navBarHeight)
    requireView().findViewById<EmptyView>(R.id.fragmentOnlinePurchasesNoNetworkView)
      .updateButtonBottomMargin(bottomPadding)
  }

  override fun onDestroyView() {
    // The presenter is told first, while the view still exists, and then the base class destroys
    // it.
    presenter.onViewDestroyed()
    super.onDestroyView()
  }

  /**
   * Loading placeholder: two section headers, one dashboard skeleton and three activity skeletons.
   * Pull-to-refresh is disabled so a refresh cannot start mid-load.
   */
  override fun showSkeleton() {
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isEnabled = false
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesNoNetworkView).visibility = View.GONE
    updateAdapter(
      listOf(
        CellType.HEADER to
          Data.Common.SectionHeader(
            iconRes = R.drawable.ic_chart,
            nameRes = R.string.cashback_history_online_dashboard_header_label,
          ),
        CellType.SKELETON_ONLINE_POT to ISkeletonView.Data.OnlineDashboard,
        CellType.HEADER to
          Data.Common.SectionHeader(
            iconRes = R.drawable.ic_calendar,
            nameRes = R.string.cashback_history_online_list_header_label,
          ),
        CellType.SKELETON_ONLINE_ACTIVITY to ISkeletonView.Data.OnlineActivity,
        CellType.SKELETON_ONLINE_ACTIVITY to ISkeletonView.Data.OnlineActivity,
        CellType.SKELETON_ONLINE_ACTIVITY to ISkeletonView.Data.OnlineActivity,
      ),
    )
    // Freezes layout and scrolling while placeholders are shown. Both content states call
    // suppressLayout(false) to release it.
    requireView().findViewById<RecyclerView>(R.id.fragmentOnlinePurchasesRecyclerView).suppressLayout(true)
  }

  /**
   * State for users without a session: the dashboard shows "-" for all three amounts, the payment
   * button is disabled with no action, and the list shows only the empty cell. Unlike the empty
   * case in showContent, no help-center button is added, and refresh stays disabled.
   */
  override fun showAnonymousContent() {
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesNoNetworkView).visibility = View.GONE
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isRefreshing = false
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isEnabled = false
    updateAdapter(
      listOfNotNull(
        CellType.HEADER to createHeaderDashboardData(),
        CellType.PURCHASES_DASHBOARD to
          Data.Purchases.Dashboard(
            firstItem =
              Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_valided_amount,
                title = "-",
                subtitle =
                  appContext.resources.getQuantityString(
                    R.plurals.cashback_history_online_validated_indicator_label,
                    2,
                  ),
                isHighlighted = false,
                infoAction = null,
              ),
            secondItem =
              Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_pending_amount,
                title = "-",
                subtitle = appContext.getString(R.string.cashback_history_online_pending_indicator_label),
                isHighlighted = false,
                infoAction = null,
              ),
            thirdItem =
              Data.Purchases.Dashboard.Item(
                iconRes = R.drawable.ic_profile_jackpot,
                title = "-",
                subtitle =
                  appContext.getString(
                    R.string.cashback_history_online_total_indicator_label,
                  ),
                isHighlighted = false,
                infoAction = null,
              ),
            button =
              Data.Purchases.Dashboard.Button(
                iconRes = -1,
                textRes = R.string.cashback_history_online_payment_button,
                isEnabled = false,
                action = null,
              ),
            description = null,
          ),
        CellType.HEADER to createHeaderActivitiesData(),
        CellType.EMPTY_LIST to createEmptyListData(),
      ),
    )
    requireView().findViewById<RecyclerView>(R.id.fragmentOnlinePurchasesRecyclerView).suppressLayout(false)
  }

  /**
   * Builds the rows as dashboard header, dashboard, activities header, then either the empty state
   * or one row per purchase. This is the only state that enables pull-to-refresh.
   */
  override fun showContent(content: IOnlinePurchasesView.Content) {
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesNoNetworkView).visibility = View.GONE
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isRefreshing = false
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isEnabled = true
    val items: MutableList<Pair<CellType, Any>> = mutableListOf()
    items.add(CellType.HEADER to createHeaderDashboardData())
    items.add(CellType.PURCHASES_DASHBOARD to content.dashboard)
    items.add(CellType.HEADER to createHeaderActivitiesData())
    // An empty list adds both the empty cell and a button to the tracking-delay help page.
    if (content.purchases.isEmpty()) {
      items.add(CellType.EMPTY_LIST to createEmptyListData())
      items.add(CellType.HELP_CENTER to createHelpCenterData())
    } else {
      // Purchases that are neither OnlinePayment nor OnlinePurchase are dropped. For example,
      // [payment, purchase, other] yields two rows, typed PURCHASES_ONLINE_PAYMENT and
      // PURCHASES_ONLINE_PURCHASE.
      content.purchases.mapNotNull {
        when (it) {
          is Data.Purchases.OnlinePayment -> CellType.PURCHASES_ONLINE_PAYMENT to it
          is Data.Purchases.OnlinePurchase -> CellType.PURCHASES_ONLINE_PURCHASE to it
          else -> null
        }
      }.forEach {
        items.add(it)
      }
    }
    updateAdapter(items)
    requireView().findViewById<RecyclerView>(R.id.fragmentOnlinePurchasesRecyclerView).suppressLayout(false)
  }

  private fun createHeaderDashboardData(): Data.Common.SectionHeader =
    Data.Common.SectionHeader(
      R.drawable.ic_chart,
      R.string.cashback_history_online_dashboard_header_label,
    )

  private fun createHeaderActivitiesData(): Data.Common.SectionHeader =
    Data.Common.SectionHeader(
      R.drawable.ic_calendar,
      R.string.cashback_history_online_list_header_label,
    )

  private fun createEmptyListData(): Data.Common.EmptyList =
    Data.Common.EmptyList(
      R.drawable.img_empty_instore_purchases,
      R.string.cashback_history_online_empty_label,
    )

  /**
   * The button's action is a reference to goToTrackingDelayHelpCenter. The color is resolved
   * through requireContext, so this needs an attached fragment.
   */
  private fun createHelpCenterData(): Data.Common.ButtonText =
    Data.Common.ButtonText(
      R.string.cashback_history_online_delay_button,
      ContextCompat.getColor(requireContext(), R.color.main),
      ::goToTrackingDelayHelpCenter,
    )

  /**
   * Replaces the list with the network-error view and stops any refresh spinner. The enabled state
   * of pull-to-refresh is left as it was.
   */
  override fun showErrorState() {
    requireView().findViewById<SwipeRefreshLayout>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).isRefreshing = false
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesSwipeRefreshLayout).visibility = View.GONE
    requireView().findViewById<View>(R.id.fragmentOnlinePurchasesNoNetworkView).visibility = View.VISIBLE
  }

  /**
   * When adapter is null, the safe call yields null, so the lambda after ?: is invoked immediately
   * by the trailing (). It creates the adapter from binders and the items and attaches it to the
   * RecyclerView. Otherwise the existing adapter just receives the new items.
   */
  private fun updateAdapter(cellItems: List<Pair<CellType, Any>>) {
    (adapter?.updateItems(cellItems.toAndroidPairList()))
      ?: {
        adapter =
          MultiTypeRecyclerViewAdapter(
            binders,
            cellItems.toAndroidPairList(),
            null,
          )
        requireView().findViewById<RecyclerView>(R.id.fragmentOnlinePurchasesRecyclerView).adapter = adapter
      }()
  }

  /**
   * The flag is forwarded to the personal-information settings screen. The incomplete-profile
   * alert passes true.
   */
  override fun goToProfileSettings(continueWithPaymentMode: Boolean) {
    startActivity(SettingsActivity.createForPersonalInformation(requireContext(), continueWithPaymentMode))
  }

  /**
   * Opens the external web view configured for the online cashback delay help page.
   */
  override fun goToCouponPendingHelpCenter() {
    HelpCenterWebViewConfiguration.HELP_ONLINE_CASHBACK_DELAY.newExternalWebViewIntent(requireContext())
      .run {
        this@OnlinePurchasesFragment.startActivity(this)
      }
  }

  /**
   * Also used as the action of the help-center button built in createHelpCenterData.
   */
  override fun goToTrackingDelayHelpCenter() {
    HelpCenterWebViewConfiguration.HELP_ONLINE_TRACKING_DELAY.newExternalWebViewIntent(requireContext())
      .run {
        this@OnlinePurchasesFragment.startActivity(this)
      }
  }

  /**
   * Opens the external web view configured for the cancelled online cashback help page.
   */
  override fun goToCouponCancelledHelpCenter() {
    HelpCenterWebViewConfiguration.HELP_ONLINE_CASHBACK_CANCELLED.newExternalWebViewIntent(requireContext())
      .run {
        this@OnlinePurchasesFragment.startActivity(this)
      }
  }

  /**
   * Suspends in lifecycleScope until the user answers the popup. Only YES triggers a withdrawal
   * request; any other result leaves the screen unchanged. valueRequested is used only for the
   * success tracking event.
   */
  override fun showPaymentConfirmationAlert(
    message: String,
    valueRequested: Float,
  ) {
    lifecycleScope.launch {
      when (
        AlertPopUp.displayDeprecated(
          fragmentManager = childFragmentManager,
          alertIcon = null,
          alertTitle = StringSource.Res(R.string.cashback_history_online_payment_popup_title_label),
          alertSubtitle = StringSource.String(message),
          alertMainButtonText = StringSource.Res(R.string.cashback_history_online_payment_popup_confirm_button),
          alertSecondaryButtonText = StringSource.Res(R.string.cashback_history_online_payment_popup_cancel_button),
        )
      ) {
        AlertPopUpResult.YES -> {
          // Loading is shown before the request, and both the error and completion callbacks hide
          // it again.
          showLoadingState()
          // Only the subscribe call runs inside the IO context. observeOn moves the callbacks to
          // the main thread, where they touch views. On completion the event is logged and the
          // presenter reloads the screen. On error the error overload of showErrorState receives
          // the throwable.
          withContext(Dispatchers.IO) {
            ApplicationManager.getInstance().onlineCashbackManager
              .requestWithdrawals()
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeBy(
                onError = {
                  hideLoadingState()
                  showErrorState(it)
                },
                onComplete = {
                  trackingHelper.logEvent(TrackingEventType.Action.MyPurchases.PaymentRequestSuccess(valueRequested))
                  presenter.loadAndDisplay()
                  hideLoadingState()
                },
              )
          }
        }
        else -> {
          // Nothing to do
        }
      }
    }
  }

  /**
   * Shown when a payment needs profile details. Choosing YES opens personal-information settings
   * with continueWithPaymentMode set to true.
   */
  override fun showIncompleteProfileAlert() {
    lifecycleScope.launch {
      when (
        AlertPopUp.displayDeprecated(
          fragmentManager = childFragmentManager,
          alertIcon = AlertPopUpView.AlertIcon.DrawableIcon(R.drawable.ic_congrats),
          alertTitle = StringSource.Res(R.string.cashback_history_online_payment_incomplete_profile_popup_title_label),
          alertSubtitle = StringSource.Res(R.string.cashback_history_online_payment_incomplete_profile_popup_text_label),
          alertMainButtonText = StringSource.Res(R.string.cashback_history_online_payment_incomplete_profile_popup_button),
        )
      ) {
        AlertPopUpResult.YES -> goToProfileSettings(true)
        else -> {
          // Nothing to do
        }
      }
    }
  }
}
