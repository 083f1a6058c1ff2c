/*
 * Shows the in-store purchases screen as one RecyclerView list whose rows come from a multi-type
 * adapter. The adapter picks a binder for each row by its CellType. The presenter is created with
 * this fragment as its view, and the fragment forwards its view creation, resume and view
 * destruction to it. The view methods showSkeleton, showAnonymousContent and showContent each
 * replace the adapter's whole item list, then set the recycler's layout suppression, the swipe
 * layout's visibility and enabled flag, and the empty view to match that state. Network errors
 * switch to the full-screen empty view, and the navigation methods start other activities.
 */
package com.velnemex.features.submission.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.data.Data
import com.velnemex.extensions.appContext
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.feature.purchases.main.cell.EmptyBinder
import com.velnemex.features.commons.binders.SectionHeaderTextBinder
import com.velnemex.features.commons.binders.SkeletonBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.IRefreshable
import com.velnemex.features.commons.interfaces.ISkeletonView
import com.velnemex.ui.shared.view.EmptyView
import com.velnemex.ui.shared.view.EmptyViewConfig
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.profile.navigators.HelpCenterNavigatorActivity
import com.velnemex.features.profile.navigators.PurchaseNavigatorActivity
import com.velnemex.features.submission.binders.PurchasesDashboardBinder
import com.velnemex.ui.feature.purchases.main.cell.SubmissionBinder
import com.velnemex.features.submission.presenters.IInStorePurchasesView
import com.velnemex.features.submission.presenters.InStorePurchasesPresenter
import com.velnemex.helpers.ErrorHelper
import com.velnemex.helpers.MetricsHelper
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.nisxp.main.Screen
import com.velnemex.sdk.core.model.sharedentities.ShmSubmission
import com.velnemex.sparrow.actions.SpaceItemDecoration
import com.velnemex.sparrow.extensions.fromDpToPx
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * A manual refresh through onRefresh and the swipe gesture both end in presenter.onPullToRefresh,
 * so both paths refresh the same way.
 */
class InStorePurchasesFragment :
    BaseFragment(),
    IInStorePurchasesView,
    IRefreshable {
    companion object {
        fun newInstance() = InStorePurchasesFragment()
    }

    override fun getLayout() = R.layout.fragment_instore_purchases

    /**
     * Built when the fragment is constructed, so it lives for the whole fragment instance rather
     * than for one view.
     */
    private val presenter = InStorePurchasesPresenter(this)

    /**
     * Every pair given to the adapter must use one of these six cell types. The two skeleton types
     * share SkeletonBinder and differ only in the layout resource each one inflates.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<out Any, out RecyclerView.ViewHolder>> =
        mapOf(
            CellType.SUBMISSION to SubmissionBinder(),
            CellType.SKELETON_INSTORE_DASHBOARD to SkeletonBinder(R.layout.skeleton_instore_dashboard),
            CellType.SKELETON_INSTORE_DEMAND to SkeletonBinder(R.layout.skeleton_instore_demand),
            CellType.HEADER to SectionHeaderTextBinder(),
            CellType.PURCHASES_DASHBOARD to PurchasesDashboardBinder(),
            CellType.EMPTY_LIST to EmptyBinder(),
        )
    /**
     * Created once per fragment, so it survives view recreation; onViewCreated attaches it again
     * to each new RecyclerView. It starts with an empty item list.
     */
    private var adapter: MultiTypeRecyclerViewAdapter = MultiTypeRecyclerViewAdapter(binders, ArrayList(), null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view may be null, so all setup below runs inside view?.apply and is skipped
        // in that case.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        view?.apply {
            findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).run {
                layoutManager = LinearLayoutManager(getActivity())
                itemAnimator = DefaultItemAnimator()
                // Puts a 40 dp bottom space, converted to pixels, between the list items.
                addItemDecoration(
                    SpaceItemDecoration(
                        bottomDpMargin = 40.fromDpToPx(),
                    ),
                )
            }
            findViewById<SwipeRefreshLayout>(R.id.inStorePurchasesSwipeRefreshLayout).run {
                // The spread operator passes the colour IntArray resource as the vararg the method
                // takes.
                setColorSchemeColors(*this.resources.getIntArray(R.array.swipeRefreshColors))
                setOnRefreshListener {
                    presenter.onPullToRefresh()
                }
            }
            // The retry action on the network-error page shows the loading state first and then
            // asks the presenter to reload. The empty view starts hidden; only showErrorState
            // reveals it.
            findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).config =
                EmptyViewConfig.NetworkError {
                    findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).showLoadingState()
                    presenter.onPullToRefresh()
                }
            findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).hide()
        }

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed. If
        // the activity is not an AdvancedNavigationActivity, or its flow is null, nothing is
        // collected. Reselecting the purchase tab scrolls the list back to the top.
        viewLifecycleOwner.lifecycleScope.launch {
            (activity as? AdvancedNavigationActivity)?.onNavigationItemReselected
                ?.filter { it == Screen.PURCHASE }
                ?.collect {
                    requireView().findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).scrollToPosition(0)
                }
        }

        // The adapter is attached before the presenter is told the view exists, so any items the
        // presenter pushes right away have a list to show in.
        requireView().findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).adapter = adapter
        presenter.onViewCreated()

        // Keep the empty view's button at least 20% of the screen height (or the nav bar size) from the bottom
        val magicMin = (MetricsHelper.getScreenHeight() * 0.20).toInt()
        // Worked example: a 2000 px screen gives magicMin 400. A nav bar value of 150 keeps the
        // margin at 400, while a value of 500 raises it to 500. With no AdvancedNavigationActivity
        // the nav bar value is 0.
        val minimalLayoutHeight = (requireActivity() as? AdvancedNavigationActivity)?.navBarSizes?.first ?: 0
        val minButtonPosition = magicMin.coerceAtLeast(minimalLayoutHeight)
        requireView().findViewById<EmptyView>(R.id.inStorePurchasesEmptyView)
            .updateButtonBottomMargin(minButtonPosition)
    }

    override fun onResume() {
        super.onResume()

        presenter.onViewResumed()
    }

    override fun onDestroyView() {
        // The presenter is notified before super tears the view down.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showSkeleton() {
        // Placeholder list: the dashboard header, one dashboard skeleton, the demands header, then
        // two demand skeletons.
        adapter.updateItems(
            listOf(
                CellType.HEADER to createHeaderDashboardData(),
                CellType.SKELETON_INSTORE_DASHBOARD to ISkeletonView.Data.InStoreDashBoard,
                CellType.HEADER to createHeaderDemandsData(),
                CellType.SKELETON_INSTORE_DEMAND to ISkeletonView.Data.InStoreDemand,
                CellType.SKELETON_INSTORE_DEMAND to ISkeletonView.Data.InStoreDemand,
            ).toAndroidPairList(),
        )

        // Layout stays frozen while the skeleton shows, and pull-to-refresh is disabled.
        // showAnonymousContent and showContent both lift the suppression.
        requireView().findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).suppressLayout(true)
        requireView().findViewById<View>(R.id.inStorePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.inStorePurchasesSwipeRefreshLayout).isEnabled = false
    }

    override fun showAnonymousContent() {
        // Every dashboard value shows as "-", and each item is blurred.
        val value = "-"
        val dashboard =
            Data.Purchases.Dashboard(
                Data.Purchases.Dashboard.Item(
                    drawableResId = R.drawable.ic_profile_purchase,
                    value = value,
                    label = appContext.resources.getQuantityString(R.plurals.profile_purchase_indicator_label, 2),
                    isBlurred = true,
                    action = null,
                ),
                Data.Purchases.Dashboard.Item(
                    drawableResId = R.drawable.ic_profile_review,
                    value = value,
                    label = appContext.resources.getQuantityString(R.plurals.profile_review_indicator_label, 2),
                    isBlurred = true,
                    action = null,
                ),
                Data.Purchases.Dashboard.Item(
                    drawableResId = R.drawable.ic_profile_bonus,
                    value = value,
                    label = appContext.getString(R.string.profile_jackpot_indicator_label),
                    isBlurred = true,
                    action = { presenter.onBonusInfoRequested() },
                ),
                null,
                null,
            )

        // Anonymous users get the dashboard header, the blurred dashboard and the empty-list cell,
        // with no demands header.
        adapter.updateItems(
            listOfNotNull(
                CellType.HEADER to createHeaderDashboardData(),
                CellType.PURCHASES_DASHBOARD to dashboard,
                CellType.EMPTY_LIST to
                    Data.Common.EmptyList(
                        iconImageId = R.drawable.img_empty_instore_purchases,
                        textId = R.string.cashback_history_list_empty_submission_list_label,
                    ),
            ).toAndroidPairList(),
        )
        requireView().findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).suppressLayout(false)
        requireView().findViewById<View>(R.id.inStorePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
        // Refresh stays disabled for anonymous content, the same as for the skeleton.
        requireView().findViewById<SwipeRefreshLayout>(R.id.inStorePurchasesSwipeRefreshLayout).isEnabled = false
        requireView().findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).hide()
    }

    override fun showContent(content: IInStorePurchasesView.Content) {
        // A null dashboard yields no dashboard cell, and below it also no dashboard header.
        val dashboard =
            content.dashboard
                ?.let { CellType.PURCHASES_DASHBOARD to content.dashboard }

        val submissions =
            (
                if (content.submissions.isEmpty()) {
                    // With no submissions, a single empty-list cell takes the place of the
                    // submission rows.
                    listOf(
                        CellType.EMPTY_LIST to
                            Data.Common.EmptyList(
                                iconImageId = R.drawable.img_empty_instore_purchases,
                                textId = R.string.cashback_history_list_empty_submission_list_label,
                            ),
                    )
                } else {
                    content.submissions
                        .map { CellType.SUBMISSION to it }
                }
            )

        // The dashboard header is only shown along with the dashboard
        val header =
            listOfNotNull(
                dashboard?.let { CellType.HEADER to createHeaderDashboardData() },
                dashboard,
                CellType.HEADER to createHeaderDemandsData(),
            )

        // The whole list is replaced, not merged with the rows already shown.
        adapter.updateItems((header + submissions).toAndroidPairList())
        requireView().findViewById<RecyclerView>(R.id.inStorePurchasesRecyclerView).suppressLayout(false)
        requireView().findViewById<View>(R.id.inStorePurchasesSwipeRefreshLayout).visibility = View.VISIBLE
        // Of the show methods, only this one turns pull-to-refresh on.
        requireView().findViewById<SwipeRefreshLayout>(R.id.inStorePurchasesSwipeRefreshLayout).isEnabled = true
        requireView().findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).hide()
    }

    private fun createHeaderDashboardData(): Data.Common.SectionHeader =
        Data.Common.SectionHeader(
            imageId = R.drawable.ic_dashboard,
            titleId = R.string.profile_dashboard_header_label,
        )

    private fun createHeaderDemandsData(): Data.Common.SectionHeader =
        Data.Common.SectionHeader(
            imageId = R.drawable.ic_demand,
            titleId = R.string.cashback_history_instore_list_header_label,
        )

    override fun goToHelpCenter() {
        startActivity(HelpCenterNavigatorActivity.newIntentForHelpReferral(requireContext()))
    }

    override fun goToSubmissionDetail(submission: ShmSubmission) {
        // Only the submission's id is passed on to the detail screen.
        startActivity(PurchaseNavigatorActivity.newIntent(requireContext(), submission.id))
    }

    override fun goToProfileSettings(continueWithPaymentMode: Boolean) {
        startActivity(
            GlobalSettingsNavigatorActivity.newIntentForProfileSettings(
                requireContext(),
                continueWithPaymentMode,
            ),
        )
    }

    override fun goToPaymentModeSettings() {
        startActivity(GlobalSettingsNavigatorActivity.newIntentForPaymentMethod(requireContext()))
    }

    override fun onRefresh() {
        presenter.onPullToRefresh()
    }

    override fun hideRefreshing() {
        // The safe calls make this do nothing once the view is gone, unlike the requireView calls
        // elsewhere, which throw.
        view?.findViewById<SwipeRefreshLayout>(R.id.inStorePurchasesSwipeRefreshLayout)?.run { isRefreshing = false }
    }

    // region BaseFragment's methods
    override fun showErrorState(throwable: Throwable) {
        // For network errors, the message state is posted to run on a later pass of the UI
        // thread's message queue, and the swipe layout is hidden so the empty view shows. Every
        // other error is left to BaseFragment.
        if (ErrorHelper.isNetworkError(throwable)) {
            requireView().findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).post {
                requireView().findViewById<EmptyView>(R.id.inStorePurchasesEmptyView).showMessageState()
            }
            requireView().findViewById<View>(R.id.inStorePurchasesSwipeRefreshLayout).visibility = View.GONE
        } else {
            super.showErrorState(throwable)
        }
    }
    // endregion
}
