/*
 * Shows the in-store purchases list and connects it to the presenter. Presenter outputs drive
 * navigation, error display, list content and the refresh spinner. User actions go back to the
 * presenter through its inputs. onViewCreated first subscribes to every output through
 * compositeDisposable, then sets up the list, pull-to-refresh, empty view and header, and calls
 * presenter.inputs.onViewCreated last, after all subscriptions are in place. Error and content
 * outputs share the empty view: a network error shows its message and hides the list, and the next
 * content update hides it again.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CellType
import com.velnemex.databinding.FragmentPurchasesBinding
import com.velnemex.extension.observe
import com.velnemex.extension.toAndroidPairList
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.ui.feature.main.deprecated.model.Screen
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.feature.purchases.main.cell.DashboardBinder
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.feature.purchases.main.cell.EmptyBinder
import com.velnemex.ui.feature.purchases.main.cell.SectionTitleHeaderBinder
import com.velnemex.ui.feature.purchases.main.cell.SkeletonBinderInStoreDashboard
import com.velnemex.ui.feature.purchases.main.cell.SkeletonBinderInStoreDemand
import com.velnemex.ui.feature.purchases.main.cell.SubmissionBinder
import com.velnemex.ui.feature.purchases.main.cell.TabHeaderTextBinder
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenterData
import com.velnemex.ui.feature.purchases.main.presenter.InStorePurchasesPresenterErrorData
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.datasource.DeprecatedMultiTypeRecyclerViewAdapter
import com.velnemex.ui.shared.view.EmptyViewConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.velnemex.ui.shared.contract.ErrorStateListener

class PurchasesFragment : BaseFragment(R.layout.fragment_purchases) {

    companion object {
        fun newInstance() = PurchasesFragment()
    }

    /**
     * Always reports the in-store purchases screen, so this getter never returns null even though
     * its type allows it.
     */
    override val trackingScreenViewEvent: TrackingEventType.Screen?
        get() = TrackingEventType.Screen.MyPurchases.InStore

    private val customerSupportHelper: HelpshiftCustomerSupportContract by inject()
    private val binding: FragmentPurchasesBinding by viewBinding(FragmentPurchasesBinding::bind)
    private val presenter: InStorePurchasesPresenterContract by inject()

    /**
     * Gives the adapter one binder for each of these seven CellType values, so the cells the
     * presenter emits are expected to use only these types.
     */
    private val binders: Map<CellType, DeprecatedAbstractCellItemsBinder<out RecyclerView.ViewHolder, out Any>> = mapOf(
        CellType.SUBMISSION to SubmissionBinder(),
        CellType.SKELETON_INSTORE_DASHBOARD to SkeletonBinderInStoreDashboard(),
        CellType.SKELETON_INSTORE_DEMAND to SkeletonBinderInStoreDemand(),
        CellType.HEADER to SectionTitleHeaderBinder(),
        CellType.DASHBOARD to DashboardBinder(),
        CellType.EMPTY_LIST to EmptyBinder(),
        CellType.TAB_HEADER to TabHeaderTextBinder()
    )

    /**
     * Starts with no items; the list is filled only by updateContent.
     */
    private var adapter = DeprecatedMultiTypeRecyclerViewAdapter(binders, arrayListOf())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Used only to build the tag passed with each subscription below.
        val className = this::class.simpleName

        // Opens the support FAQ with the wallet support question type whenever the presenter asks
        // for the help center.
        presenter.outputs.goToHelpCenter.observe(compositeDisposable, "$className::goToHelpCenter") {
            customerSupportHelper.showFAQ(
                requireActivity(),
                HelpshiftCustomerSupportQuestionType.HELP_WALLET_SUPPORT
            )
        }

        presenter.outputs.goToProfile.observe(compositeDisposable, "$className::goToProfile") {
            startActivity(ProfileActivity.newIntent(requireContext()))
        }

        // Only the submission's id is handed to the detail screen's intent.
        presenter.outputs.goToSubmissionDetail.observe(
            compositeDisposable,
            "$className::goToSubmissionDetail"
        ) { submission ->
            startActivity(
                PurchaseNavigatorActivity.newIntent(requireContext(), submission.id)
            )
        }

        // The flatMap runs a Completable before the error reaches the subscriber. A general error
        // passes through at once, while a network error waits until the empty view's message state
        // has finished. So the list is hidden only after the message is showing.
        presenter.outputs.showError
            .flatMap { errorData ->
                when (errorData) {
                    is InStorePurchasesPresenterErrorData.GeneralError -> Completable.complete()
                    is InStorePurchasesPresenterErrorData.NetworkError -> binding.inStorePurchasesEmptyView.showMessageState()
                }.andThen(Flowable.just(errorData))
            }
            .observe(compositeDisposable, "$className::showError") { errorData ->
                when (errorData) {
                    is InStorePurchasesPresenterErrorData.GeneralError -> {
                        // The presenter is told the error was shown only when BaseFragment reports
                        // that the error state has completed.
                        super.showInternalError(errorData.throwable, object : ErrorStateListener {
                            override fun onErrorStateCompleted(throwable: Throwable) = presenter.inputs.onErrorShown()
                        })
                    }
                    is InStorePurchasesPresenterErrorData.NetworkError -> binding.inStorePurchasesSwipeRefreshLayout.visibility =
                        View.GONE
                }
            }

        // Waits for the empty view to finish hiding before the new cells are applied, which clears
        // any network error message left from an earlier failure.
        presenter.outputs.updateContent
            .flatMap { content ->
                binding.inStorePurchasesEmptyView.hide().andThen(Flowable.just(content))
            }
            .observe(compositeDisposable, "$className::updateContent") { content ->
                val isSkeleton = content is InStorePurchasesPresenterData.Skeleton
                // Both presenter states carry cells, and only the state type decides whether the
                // list counts as a skeleton.
                val cells = when (content) {
                    is InStorePurchasesPresenterData.Skeleton -> content.cells
                    is InStorePurchasesPresenterData.Submissions -> content.cells
                }

                adapter.updateItems(cells.toAndroidPairList())
                // While skeleton placeholders are showing, pull-to-refresh is off and the
                // RecyclerView's layout and scrolling are suppressed. Real submissions turn both
                // back on.
                binding.inStorePurchasesSwipeRefreshLayout.isEnabled = !isSkeleton
                binding.inStorePurchasesRecyclerView.suppressLayout(isSkeleton)
            }

        presenter.outputs.updateLoadingState
            .observe(compositeDisposable, "$className::updateLoadingState") { isLoading ->
                if (!isLoading) {
                    // Only a false value is applied, because the SwipeRefreshLayout starts its own
                    // spinner when the user pulls. A true value from the presenter leaves the
                    // spinner as it is.
                    binding.inStorePurchasesSwipeRefreshLayout.isRefreshing = false
                }
            }

        with(binding.inStorePurchasesRecyclerView) {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            // Each item gets medium spacing on the sides and bottom, and the last item gets the
            // larger 4xl bottom spacing.
            val spaceMd = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md)
            val space4xl = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_4xl)

            addItemDecoration(
                SpaceItemDecorationWithPixels(
                    left = spaceMd,
                    right = spaceMd,
                    bottom = spaceMd,
                    lastBottom = space4xl
                )
            )
            // The qualified name is needed because inside with, a plain adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@PurchasesFragment.adapter
        }

        binding.inStorePurchasesSwipeRefreshLayout.apply {
            setColorSchemeResources(
                R.color.accent,
                R.color.fly,
                R.color.vulkan
            )
            // Each pull only forwards to the presenter; the spinner is cleared later by
            // updateLoadingState.
            setOnRefreshListener {
                presenter.inputs.onPullToRefresh()
            }
        }

        // The retry action undoes what a network error did. It makes the list visible again and
        // hides the empty view, then acknowledges the error before asking for a fresh load.
        binding.inStorePurchasesEmptyView.config = EmptyViewConfig.NetworkError {
            binding.inStorePurchasesSwipeRefreshLayout.visibility = View.VISIBLE
            binding.inStorePurchasesEmptyView.hide()
            presenter.inputs.onErrorShown()
            presenter.inputs.onPullToRefresh()
        }

        // The empty view starts hidden until an error shows it.
        binding.inStorePurchasesEmptyView.hide()

        // The profile button goes through the presenter, which answers with goToProfile, handled
        // above by opening ProfileActivity.
        binding.purchaseHeaderView.configure(
            header = MainHeaderView.Header.LogoWithProfileButtons(
                icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_person),
                action = {
                    presenter.inputs.onProfileButtonClicked()
                })
        )

        // Scroll back to the top when the purchases tab is reselected
        (activity as? AdvancedNavigationActivity)?.run {
            // Collection is tied to the view's lifecycle scope. If the host is not an
            // AdvancedNavigationActivity, reselecting the tab does nothing here.
            this@PurchasesFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Only reselections of the purchases screen pass the filter, and scrollToPosition
                // jumps to the first item without a smooth scroll.
                onNavigationItemReselected.filter { it == Screen.PURCHASE }.collect {
                    binding.inStorePurchasesRecyclerView.scrollToPosition(0)
                }
            }
        }

        // Called after every output subscription and every view setup above, so anything the
        // presenter emits when it starts finds a subscriber and a configured list.
        presenter.inputs.onViewCreated()
    }
}
