/*
 * Shows the wallet screen as a list of offers grouped under optional category headers and ending
 * in a footer, and opens whatever screen the presenter asks for. onViewCreated finds the
 * NavController, creates a WalletPresenter with this fragment as its view, sets up the
 * RecyclerView and only then calls the presenter. From then on the presenter drives the screen
 * through the IWalletListView callbacks: showOfferList turns the data into typed cells for the
 * shared adapter, and the goTo methods start activities or, for teasers, navigate from the wallet
 * destination. The view getters call requireView(), so they work only between onViewCreated and
 * onDestroyView.
 */
package com.velnemex.features.wallet.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.extensions.safeNavigate
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.itemdecoration.DefaultItemDecoration
import com.velnemex.features.commons.views.states.InformativeView
import com.velnemex.features.wallet.binders.WalletFooterBinder
import com.velnemex.features.wallet.binders.WalletHeaderBinder
import com.velnemex.features.wallet.binders.WalletOfferBinder
import com.velnemex.features.wallet.presenters.IWalletListView
import com.velnemex.features.wallet.presenters.WalletPresenter
import com.velnemex.helpers.AlertErrorHelper
import com.velnemex.helpers.AlertHelper
import com.velnemex.helper.DefaultAlert
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.core.models.entities.settings.WebViewConfiguration as HelpCenterWebViewConfiguration
import kotlinx.coroutines.launch

class WalletFragment : IWalletListView, BaseFragment() {
    private val headlineTextView: View get() = requireView().findViewById(R.id.headlineTextView)
    private val recyclerView: RecyclerView get() = requireView().findViewById(R.id.recyclerView)
    private val informativeView: InformativeView get() = requireView().findViewById(R.id.informativeView)

    /**
     * Each CellType chooses the binder the adapter uses to draw a cell, and getCellList only ever
     * emits these three types.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<*, *>> =
        mapOf(
            CellType.NODE_CATEGORY to WalletHeaderBinder(),
            CellType.WALLET_OFFER to WalletOfferBinder(),
            CellType.FOOTER to WalletFooterBinder(),
        )

    /**
     * Built once per fragment instance with an empty list; showOfferList later replaces its items
     * and attaches it again.
     */
    private val offerAdapter = MultiTypeRecyclerViewAdapter(binders, arrayListOf(), null)

    /**
     * Set in onViewCreated, so a teaser callback that arrives before then would throw when
     * navigate reads it.
     */
    private lateinit var navController: NavController
    private lateinit var presenter: WalletPresenter

    override fun getLayout() = R.layout.fragment_wallet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        presenter = WalletPresenter(this)

        (headlineTextView as TextView).setText(R.string.wallet_header_label)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            val drawable = ContextCompat.getDrawable(context!!, R.drawable.recycler_view_default_divider)
            addItemDecoration(DefaultItemDecoration(drawable))
            adapter = offerAdapter
        }

        // Called last, so the list and its adapter are ready before the presenter can deliver
        // data.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is told before super tears the view down.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    //region Display
    private fun getCellList(data: IWalletListView.WalletData): List<Pair<CellType, Any>> =
        arrayListOf<Pair<CellType, Any>>().apply {
            // For categories [(H1, [o1, o2]), (null, [o3])] this builds NODE_CATEGORY H1,
            // WALLET_OFFER o1, WALLET_OFFER o2, WALLET_OFFER o3, then FOOTER; a null header adds
            // no cell.
            data.categories.forEach { (header, offers) ->
                header?.run { add(CellType.NODE_CATEGORY to this) }
                offers.forEach {
                    add(CellType.WALLET_OFFER to it)
                }
            }
            // The footer is appended after every category.
            add(CellType.FOOTER to data.footer)
        }

    override fun showOfferList(data: IWalletListView.WalletData) {
        // Exactly one of the list and the informative view ends up visible; empty data shows
        // emptyData in place of the list.
        when (data.isEmpty()) {
            true -> {
                informativeView.configure(data.emptyData)
                recyclerView.visibility = View.GONE
                informativeView.visibility = View.VISIBLE
            }
            false -> {
                recyclerView.adapter = offerAdapter
                // The whole item list is replaced, after the Kotlin pairs are converted by
                // toAndroidPairList.
                offerAdapter.updateItems(
                    getCellList(data).toAndroidPairList()
                )
                recyclerView.visibility = View.VISIBLE
                informativeView.visibility = View.GONE
            }
        }
    }
    //endregion

    override fun goToHelpCenter() {
        // Uses the settings WebViewConfiguration, aliased to keep it apart from the api one used
        // by goToWebView.
        startActivity(HelpCenterWebViewConfiguration.HELP_WALLET.newExternalWebViewIntent(requireContext()))
    }

    override fun goToNode(
        nodeId: Long,
        headline: String,
    ) {
        // As the older offer details did, the node opens without its teaser (the presenter opens a
        // teaser itself where one is due); the node screen shows the node's own headline.
        startActivity(NodeActivity.newIntent(requireContext(), nodeId, TrackingSource.ORGANIC, showTeaserIfExist = false))
    }

    override fun goToWebView(
        url: String,
        hideToolbar: Boolean,
    ) {
        // For example, hideToolbar = true opens the shop page with ESHOP_WITHOUT_TOOLBAR.
        val config = if (hideToolbar) WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR else WebViewConfiguration.ESHOP
        startActivity(WebViewActivity.newIntent(requireContext(), config, url))
    }

    override fun showMustLogInAlert() {
        AlertHelper.showMustLogInAlert(requireActivity())
    }

    //region Teaser
    override fun goToImageTeaser(nodeId: Long) {
        // Teasers stay inside the navigation graph, unlike nodes and web views, which start new
        // activities.
        navigate(NavMainDirections.actionImageTeaser(nodeId))
    }

    override fun goToAnimatedTeaser(nodeId: Long) {
        navigate(NavMainDirections.actionAnimatedTeaser(nodeId))
    }

    override fun goToWebViewTeaser(nodeId: Long) {
        navigate(NavMainDirections.actionWebViewTeaser(nodeId))
    }
    //endregion

    //region Alerts
    override fun showError(error: Throwable) {
        // When the fragment is detached, activity is null and no alert is shown.
        activity?.run {
            AlertErrorHelper.showErrorAlert(this, error, buttonAction = null)
        }
    }

    override fun showMustUpdateApp() {
        activity?.run {
            // Runs in the activity's lifecycleScope, so the alert coroutine is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { DefaultAlert.showMustUpdateApp(this@run) }
        }
    }
    //endregion

    private fun navigate(direction: NavDirections) {
        // Every teaser passes through here, with the wallet destination id given alongside the
        // direction.
        navController.safeNavigate(R.id.walletFragment, direction)
    }
}
