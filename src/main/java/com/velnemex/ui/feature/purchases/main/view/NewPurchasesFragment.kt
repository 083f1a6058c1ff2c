/*
 * Shows the user's in-store purchase history as a list fed by an injected presenter and routes the
 * presenter's navigation and error events to screens and views. In onViewCreated the fragment
 * attaches itself, subscribes to each presenter output, builds the views and only then calls
 * presenter.inputs.onViewCreated, so the subscriptions are in place before the presenter starts
 * loading. User actions such as pull-to-refresh, retry, the profile button and pop-up buttons go
 * back through presenter.inputs. The presenter also calls the view-contract overrides at the
 * bottom of the file directly.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.CellType
import com.velnemex.extension.observe
import com.velnemex.extension.toAndroidPairList
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.databinding.FragmentNewPurchasesBinding
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.ui.feature.main.deprecated.model.Screen
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.feature.purchases.main.cell.DeprecatedAbstractCellItemsBinder
import com.velnemex.ui.feature.purchases.main.cell.EmptyBinder
import com.velnemex.ui.feature.purchases.main.cell.SectionTitleHeaderBinder
import com.velnemex.ui.feature.purchases.main.cell.SkeletonBinderInStoreDemand
import com.velnemex.ui.feature.purchases.main.cell.SubmissionBinder
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenterContract
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenterData
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenterErrorData
import com.velnemex.ui.feature.purchases.walletOperations.view.WalletOperationsActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.datasource.DeprecatedMultiTypeRecyclerViewAdapter
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.model.AlertPopUpUIItem
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.EmptyViewConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import com.velnemex.ui.shared.contract.ErrorStateListener

class NewPurchasesFragment : BaseFragment(R.layout.fragment_new_purchases), NewPurchasesViewContract {

    companion object {
        fun newInstance(): NewPurchasesFragment = NewPurchasesFragment()
    }

    private val presenter: NewPurchasesPresenterContract by inject()
    private val binding by viewBinding(FragmentNewPurchasesBinding::bind)
    /**
     * Maps each CellType the presenter may emit to the binder the adapter uses to draw that kind
     * of cell.
     */
    private val binders = mapOf<CellType, DeprecatedAbstractCellItemsBinder<*, *>>(
        CellType.SUBMISSION to SubmissionBinder(),
        CellType.SKELETON_INSTORE_DEMAND to SkeletonBinderInStoreDemand(),
        CellType.HEADER to SectionTitleHeaderBinder(),
        CellType.EMPTY_LIST to EmptyBinder()
    )
    /**
     * Starts with no items. Each updateContent emission replaces its contents.
     */
    private var adapter: DeprecatedMultiTypeRecyclerViewAdapter =
        DeprecatedMultiTypeRecyclerViewAdapter(
            binders,
            arrayListOf()
        )

    /**
     * Opens the settings screens for both goToPaymentModeSettings and goToProfileSettings. The
     * returned result is not used.
     */
    private val profileSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // do nothing
        }

    override val trackingScreenViewEvent: TrackingEventType.Screen
        get() = TrackingEventType.Screen.MyPurchases.InStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding's class name prefixes every subscription key below, for example
        // "<name>::goToProfile", so each stream has its own entry in compositeDisposable.
        val disposableScopeName = binding::class.simpleName
        // Attaching comes first because the outputs subscribed below belong to the attached
        // presenter.
        presenter.attach(this)
        presenter.outputs.goToProfile.observe(
            compositeDisposable,
            "$disposableScopeName::goToProfile",
        ) {
            startActivity(ProfileActivity.newIntent(requireContext()))
        }

        presenter.outputs.goToSubmissionDetail.observe(
            compositeDisposable,
            "$disposableScopeName::goToSubmissionDetail",
        ) {
            startActivity(PurchaseNavigatorActivity.newIntent(requireContext(), it.id))
        }

        presenter.outputs.goToPaymentModeSettings.observe(
            compositeDisposable,
            "$disposableScopeName::goToPaymentModeSettings",
        ) {
            goToPaymentModeSettings()
        }

        presenter.outputs.goToProfileSettings.observe(
            compositeDisposable,
            "$disposableScopeName::goToProfileSettings",
        ) {
            goToProfileSettings(it)
        }

        // Network errors first switch the empty view to its message state
        presenter.outputs.showError.flatMap {
            // A NetworkError waits for the empty view's showMessageState Completable to finish
            // before the error goes downstream. A GeneralError is passed on at once.
            val completable = when (it) {
                is NewPurchasesPresenterErrorData.GeneralError -> Completable.complete()
                is NewPurchasesPresenterErrorData.NetworkError -> binding.inStorePurchasesEmptyView.showMessageState()
            }
            completable.andThen(Flowable.just(it))
        }.observe(
            compositeDisposable,
            "$disposableScopeName::showError",
        ) { errorData ->
            when (errorData) {
                is NewPurchasesPresenterErrorData.GeneralError -> this.showInternalError(
                    throwable = errorData.throwable,
                    errorStateListener = object : ErrorStateListener {
                        // Tells the presenter the internal error has been shown once the error
                        // state completes.
                        override fun onErrorStateCompleted(throwable: Throwable) = presenter.inputs.onErrorShown()
                    },
                )
                is NewPurchasesPresenterErrorData.NetworkError -> {
                    // Hides the list so that the empty view, already in its message state, is what
                    // the user sees.
                    binding.inStorePurchasesSwipeRefreshLayout.visibility = View.GONE
                }
            }
        }

        presenter.outputs.updateContent.flatMap { Flowable.just(it) }.observe(
            compositeDisposable,
            "$disposableScopeName::updateContent",
        ) {
            // Example: a Skeleton emission disables pull-to-refresh and suppresses layout on the
            // placeholder list. A later Submissions emission sets isEnabled back to true and calls
            // suppressLayout(false).
            val isSkeleton = it is NewPurchasesPresenterData.Skeleton
            val cells = when (it) {
                is NewPurchasesPresenterData.Skeleton -> it.cells
                is NewPurchasesPresenterData.Submissions -> it.cells
            }
            adapter.updateItems(cells.toAndroidPairList())
            binding.inStorePurchasesSwipeRefreshLayout.isEnabled = !isSkeleton
            binding.inStorePurchasesRecyclerView.suppressLayout(isSkeleton)
        }

        presenter.outputs.updateLoadingState.observe(
            compositeDisposable,
            "$disposableScopeName::updateLoadingState",
        ) { isLoading ->
            if (!isLoading) {
                // Only the false value is handled, to stop the spinner. SwipeRefreshLayout shows
                // the spinner by itself when the user pulls, so true needs no action.
                binding.inStorePurchasesSwipeRefreshLayout.isRefreshing = false
            }
        }

        // Views are set up after the subscriptions and before the presenter is told the view
        // exists.
        initUI()
        presenter.inputs.onViewCreated()
    }

    private fun initUI() {
        setupPurchasesHeader()
        setupPurchasesHistory()
        initView()
    }

    private fun setupPurchasesHeader() {
        // A null header item leaves the header as it was. refreshPurchasesHeader runs this same
        // check again later.
        presenter.outputs.purchasesHeaderUIItem?.let {
            binding.purchasesHeader.configure(uiItem = it)
        }
    }

    private fun setupPurchasesHistory() {
        binding.inStorePurchasesRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            // The qualified this is needed because inside run, adapter refers to the
            // RecyclerView's own property.
            adapter = this@NewPurchasesFragment.adapter
        }
        binding.inStorePurchasesEmptyView.config =
            EmptyViewConfig.NetworkError {
                binding.inStorePurchasesSwipeRefreshLayout.visibility = View.VISIBLE
                binding.inStorePurchasesEmptyView.hide()
                presenter.inputs.onErrorShown()
                presenter.inputs.onPullToRefresh()
            }
        // The empty view starts hidden until onShowError or a network error makes it appear.
        binding.inStorePurchasesEmptyView.hide()
    }

    private fun initView() {
        binding.inStorePurchasesSwipeRefreshLayout.run {
            // Passing several colors makes the refresh spinner cycle through them.
            setColorSchemeResources(com.velnemex.sparrow.R.color.contentTertiary, com.velnemex.sparrow.R.color.contentSecondary, com.velnemex.sparrow.R.color.contentPrimary)
            setOnRefreshListener {
                // The presenter's loading state later turns the spinner off through
                // updateLoadingState.
                presenter.inputs.onPullToRefresh()
            }
        }
        binding.headerView.configure(
            MainHeaderView.Header.LogoWithProfileButtons(
                icon = ImageSource.Drawable(drawableRes = com.velnemex.sparrow.R.drawable.ic_person)
            ) {
                presenter.inputs.onProfileButtonClicked()
            }
        )
        // Scroll back to the top when the purchases tab is reselected
        (activity as? AdvancedNavigationActivity)?.run {
            // Collecting in the view lifecycle scope cancels the collection when the view is
            // destroyed, so a recreated view does not leave an old collector running.
            this@NewPurchasesFragment.viewLifecycleOwner.lifecycleScope.launch {
                onNavigationItemReselected
                    .filter { it == Screen.PURCHASE }
                    .collect {
                        this@NewPurchasesFragment.binding.inStorePurchasesRecyclerView.scrollToPosition(0)
                    }
            }
        }
    }

    override fun refreshPurchasesHeader() {
        setupPurchasesHeader()
    }

    override fun onShowError() {
        // Only makes the empty view visible. Its content depends on the config and message state
        // set elsewhere.
        binding.inStorePurchasesEmptyView.visibility = View.VISIBLE
    }

    override fun onShowAlertPopUp(uiItem: AlertPopUpUIItem) {
        // Uses the fragment's lifecycleScope rather than the view's, because display suspends
        // until the pop-up returns a result.
        lifecycleScope.launch {
            AlertPopUp.display(parentFragmentManager, uiItem).let { result ->
                when (result) {
                    // YES runs the main button action and NO runs the secondary one. Any other
                    // result does nothing.
                    AlertPopUpResult.YES -> uiItem.onTapMainButton()
                    AlertPopUpResult.NO -> uiItem.onTapSecondaryButton()
                    else -> Unit
                }
            }
        }
    }

    override fun goToWalletOperations() {
        startActivity(
            WalletOperationsActivity.newIntent(requireContext())
        )
    }

    private fun goToPaymentModeSettings() {
        // The settings screen is opened in its payment mode.
        profileSettingsLauncher.launch(SettingsActivity.createForPayment(requireContext()))
    }

    private fun goToProfileSettings(isPaymentModeNeeded: Boolean) {
        // Opens personal information settings, passing on whether payment mode is also needed.
        profileSettingsLauncher.launch(SettingsActivity.createForPersonalInformation(requireContext(), isPaymentModeNeeded))
    }
}
