/*
 * Shows an offers catalog as tabbed pages in a ViewPager2 and reacts to states pushed by its
 * presenter. onViewCreated prepares the UI first, then attaches the presenter and calls setup.
 * After that the presenter drives the screen through onReceiveState, which hands each state to a
 * handler. Handlers toggle the loading view, show the empty error view, show freshness banners,
 * rebuild the pager or swap the adapter's data. The selected page index in currentTab is shared by
 * the page callback and the SelectTab handler, and setupViewPager restores it on each rebuild.
 * UpdateCatalog must arrive before UpdateCatalogWithoutRefresh, because only setupViewPager
 * assigns the adapter.
 */
package com.velnemex.ui.feature.offersCatalog.main.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.velnemex.R
import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.databinding.FragmentOffersCatalogBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.RefreshToastView
import com.velnemex.ui.feature.offersCatalog.main.datasource.OffersCatalogAdapter
import com.velnemex.ui.feature.offersCatalog.main.model.OffersCatalogUIItem
import com.velnemex.ui.feature.offersCatalog.main.presenter.OffersCatalogPresenterContract
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.EmptyViewConfig
import org.koin.android.ext.android.inject

class OffersCatalogFragment : BaseFragment(R.layout.fragment_offers_catalog), OffersCatalogView {
    companion object {
        /**
         * Multiplier for the inner RecyclerView's touch slop. For example, a slop of 10 px becomes
         * 60 px, so a swipe must travel six times as far before the pager starts paging.
         */
        const val DRAG_SENSITIVITY = 6
    }

    private val binding: FragmentOffersCatalogBinding by viewBinding(FragmentOffersCatalogBinding::bind)

    private val presenter: OffersCatalogPresenterContract by inject()

    /**
     * Assigned only in setupViewPager. Reading it before the first UpdateCatalog throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OffersCatalogAdapter

    /**
     * Zero-based page index. The page-change callback and onSelectTab both write it, and
     * setupViewPager reads it to reopen the same page after a rebuild.
     */
    private var currentTab = 0

    //region View lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        // The UI is set up before the presenter, so the empty view, page callback and drag setting
        // already exist when the first states arrive.
        setupPresenter()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    /**
     * This only forwards the id. The fragment moves the pager only when a SelectTab state comes
     * back through onReceiveState.
     */
    fun selectTab(tabId: Long) {
        presenter.onSelectTab(tabId)
    }
    //endregion

    //region Private methods
    private fun setupUI() {
        // The empty view's button asks the presenter to load the catalog again.
        binding.offerListEmptyView.config = (EmptyViewConfig.Offers(onclickListener = {
            presenter.refreshOffersCatalog()
        }))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Remember the selected tab so it is restored when the pager is set up again
                currentTab = position
            }
        })

        reduceViewPagerSwipeSensitivity(binding.viewPager)
    }

    private fun setupViewPager(uiContainer: OffersCatalogUIItem) {
        adapter = OffersCatalogAdapter(this, uiContainer)
        binding.viewPager.apply {
            // Keeps every tab page alive. ViewPager2 rejects a limit of 0, so the limit is never
            // below 1.
            offscreenPageLimit = uiContainer.tabs.size.coerceAtLeast(1)
            adapter = this@OffersCatalogFragment.adapter
        }
        // Labels each tab with tabs[position].title. A new mediator is created and attached on
        // every call to setupViewPager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = uiContainer.tabs[position].title
        }.attach()
        // Tells the adapter that every tab page changed, so pages already kept alive rebind to the
        // new catalog.
        adapter.notifyItemRangeChanged(0, uiContainer.tabs.size)

        // Returns to the remembered page without animation. For example, if the user was on page 2
        // before the update, the new pager opens on page 2 again.
        binding.viewPager.setCurrentItem(currentTab, false)
    }

    // Multiplies the touch slop of the pager's inner RecyclerView so that horizontal swipes need a longer drag
    private fun reduceViewPagerSwipeSensitivity(viewPager: ViewPager2) {
        // Reads private fields by reflection. getDeclaredField throws NoSuchFieldException if a
        // field with that name is not present.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewPager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * DRAG_SENSITIVITY)
    }

    private fun setupPresenter() {
        presenter.attach(this)
        presenter.setup()
    }
    //endregion

    //region OffersCatalogView implementation
    override fun onReceiveState(state: OffersCatalogState) {
        when (state) {
            OffersCatalogState.FinishRefreshList -> onRefreshListFinished()
            is OffersCatalogState.HandleRefreshingAction -> onHandleRefreshingAction(state.state)
            OffersCatalogState.HideLoading -> onHideLoading()
            is OffersCatalogState.SelectTab -> onSelectTab(state.tabPosition)
            OffersCatalogState.ShowErrorView -> onShowError()
            OffersCatalogState.ShowLoading -> onShowLoading()
            OffersCatalogState.ShowRedeemPromoCodeScreen -> onGoToRedeemPromoCode()
            is OffersCatalogState.UpdateCatalog -> onUpdateCatalog(state.data)
            is OffersCatalogState.UpdateCatalogWithoutRefresh -> onUpdateCatalogWithoutRefresh(state.data)
        }
    }
    //endregion

    // region States
    private fun onHandleRefreshingAction(state: DataRefreshingState){
        when (state) {
            DataRefreshingState.STALE -> binding.refreshToast.switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.WARNING,
                text = StringSource.Res(R.string.offers_state_banner_stale_label)
            ).show()
            DataRefreshingState.ROTTEN -> binding.refreshToast.switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.WARNING,
                text = StringSource.Res(R.string.offers_state_banner_rotten_label)
            ).show()
            DataRefreshingState.RECENTLY_FRESH -> binding.refreshToast.switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.SUCCESS,
                text = StringSource.Res(R.string.offers_state_banner_success_label)
            ).show()
            DataRefreshingState.RECENTLY_FAILED -> binding.refreshToast.switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.ALERT,
                text = StringSource.Res(R.string.offers_state_banner_error_label)
            ).show()
            else -> {
                // Other states: nothing to display
            }
        }
    }

    private fun onShowError() {
        binding.offerListEmptyView.showMessageState().subscribe()
    }

    private fun onShowLoading() {
        binding.loadingStateView.visibility = View.VISIBLE
    }

    private fun onHideLoading() {
        binding.loadingStateView.visibility = View.GONE
    }

    private fun onUpdateCatalog(uiContainer: OffersCatalogUIItem) {
        setupViewPager(uiContainer)
    }

    private fun onUpdateCatalogWithoutRefresh(uiContainer: OffersCatalogUIItem) {
        // Swaps the data on the existing adapter without rebuilding the pager, mediator or tabs,
        // so the current page stays as it is.
        adapter.offersCatalogUIItem = uiContainer
    }

    private fun onSelectTab(tabPosition: Int) {
        // Stored first, so a later UpdateCatalog reopens this same page.
        currentTab = tabPosition
        binding.viewPager.setCurrentItem(tabPosition, false)
    }

    private fun onRefreshListFinished() {
        // Uses the same SUCCESS banner and text as the RECENTLY_FRESH state.
        binding.refreshToast
            .switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.SUCCESS,
                text = StringSource.Res(R.string.offers_state_banner_success_label)
            )
            .show()
    }

    private fun onGoToRedeemPromoCode() {
        // Opens the promo code redemption screen as a new activity, started from this fragment's
        // host activity.
        startActivity(RedeemPromoCodeActivity.newIntent(requireActivity()))
    }
    // endregion
}
