/*
 * Shows the user's wallet operations as a list, with the screen driven entirely by a presenter
 * that pushes WalletOperationsState values into onReceiveState. onCreate sets up the toolbar, then
 * the RecyclerView and the pull-to-refresh listener, and finally attaches the presenter and asks
 * for the list. Because attach runs before fetchList, the view is registered before the first
 * fetch starts. Each state maps to one view change: the shimmer or the list, the empty-state view,
 * the refresh spinner, or new list contents.
 */
package com.velnemex.ui.feature.purchases.walletOperations.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.databinding.ActivityWalletOperationsBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.views.emptyStateView.EmptyStateUIItem
import com.velnemex.ui.feature.purchases.walletOperations.datasource.WalletOperationsAdapter
import com.velnemex.ui.feature.purchases.walletOperations.model.WalletOperationUIItem
import com.velnemex.ui.feature.purchases.walletOperations.presenter.WalletOperationsPresenterContract
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import org.koin.android.ext.android.inject

class WalletOperationsActivity : BaseLocalizedActivity(), WalletOperationsViewContract {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, WalletOperationsActivity::class.java)
        }
    }

    private val binding: ActivityWalletOperationsBinding by ActivityViewBindingDelegate(this, ActivityWalletOperationsBinding::inflate)
    /**
     * Koin's inject resolves the presenter on first access rather than at construction.
     */
    private val presenter: WalletOperationsPresenterContract by inject()
    /**
     * One adapter lives for the whole activity, so each UpdateWalletOperations submits into the
     * same adapter the RecyclerView displays.
     */
    private val adapter = WalletOperationsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()
        setupUI()
        setupPresenter()
    }

    /**
     * Each branch only changes views and holds no state of its own, so any mix of state values
     * arriving in any order is simply applied in turn.
     */
    override fun onReceiveState(state: WalletOperationsState) {
        when (state) {
            is WalletOperationsState.UpdateWalletOperations -> updateWalletOperations(state.walletOperationsList)
            WalletOperationsState.HideLoading -> hideShimmer()
            WalletOperationsState.ShowLoading -> showShimmer()
            WalletOperationsState.HideEmptyStateView -> hideEmptyStateView()
            is WalletOperationsState.ShowEmptyState -> showEmptyState(state.emptyStateUIItem)
            WalletOperationsState.HideSwipeToRefresh -> hideSwipeToRefresh()
        }
    }

    /**
     * Activity setup below
     */

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarLayout.toolbar)

        supportActionBar?.run {
            setTitle(R.string.wallet_balance_activity_screen_title)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }
    }

    /**
     * The toolbar's up arrow is routed to back navigation. Returning true reports that the up
     * event was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupUI() {
        binding.walletOperationsRecyclerView.run {
            // The this@ qualifier is needed because inside run the receiver is the RecyclerView,
            // whose own adapter property would otherwise be assigned to itself.
            adapter = this@WalletOperationsActivity.adapter
            layoutManager = LinearLayoutManager(this@WalletOperationsActivity)

            val verticalSpace = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_xs)
            val horizontalSpace = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md)
            val firstItemTopSpace = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md)
            val lastItemBottomSpace = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md)
            val lastItemAdditionalBottomSpace = resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_4xl)

            // Every item gets side spacing of spacing_md and spacing_xs below it. The first item
            // gets extra top space, and the last item's bottom space is spacing_md plus
            // spacing_4xl added together.
            addItemDecoration(SpaceItemDecorationWithPixels(
                left = horizontalSpace,
                right = horizontalSpace,
                bottom = verticalSpace,
                firstTop = firstItemTopSpace,
                lastBottom = lastItemBottomSpace + lastItemAdditionalBottomSpace,
            ))
        }
        // A pull-to-refresh asks for the list again. The spinner stays visible until the presenter
        // sends HideSwipeToRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener {
            presenter.fetchList()
        }
    }

    private fun setupPresenter() {
        presenter.attach(this)
        presenter.fetchList()
    }

    /**
     * Private methods below
     */

    private fun hideEmptyStateView() {
        binding.emptyStateView.run {
            visibility = View.GONE
        }
    }

    /**
     * showShimmer and hideShimmer toggle the list and the shimmer in opposite directions, so after
     * either call exactly one of the two is visible.
     */
    private fun hideShimmer() {
        binding.walletOperationsRecyclerView.run {
            visibility = View.VISIBLE
        }
        binding.shimmerLayout.run {
            visibility = View.GONE
            stopShimmer()
        }
    }

    private fun hideSwipeToRefresh() {
        binding.swipeRefreshLayout.run {
            isRefreshing = false
        }
    }

    private fun showEmptyState(emptyStateUIItem: EmptyStateUIItem) {
        // The empty-state content is configured before the view is made visible, so stale content
        // is not shown.
        binding.emptyStateView.run {
            configure(uiItem = emptyStateUIItem)
            visibility = View.VISIBLE
        }
    }

    private fun showShimmer() {
        binding.walletOperationsRecyclerView.run {
            visibility = View.GONE
        }
        binding.shimmerLayout.run {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    private fun updateWalletOperations(walletOperationsList: List<WalletOperationUIItem>) {
        adapter.submitList(walletOperationsList)
    }
}
