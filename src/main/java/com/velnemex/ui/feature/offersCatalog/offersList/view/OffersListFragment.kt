/*
 * Shows the offer cells of one catalog tab in a pull-to-refresh list, leaves the logic to an
 * injected presenter, and renders the states that presenter sends back. The tab item is handed in
 * through create before the view exists. onViewCreated then builds the list and header from it,
 * attaches this fragment to the presenter and passes the item on to setup. onResume is forwarded
 * to the presenter, and onReceiveState turns each state into navigation, an alert, stopping the
 * refresh spinner or a new list.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.databinding.FragmentOffersListBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.foundation.ui.utils.loadFromImageProvider
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.offersList.datasource.OffersListAdapter
import com.velnemex.ui.feature.offersCatalog.offersList.presenter.OffersListPresenterContract
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class OffersListFragment : BaseFragment(R.layout.fragment_offers_list), OffersListViewContract {

    private val binding: FragmentOffersListBinding by viewBinding()

    private val presenter: OffersListPresenterContract by inject()
    private val adapter = OffersListAdapter()

    /**
     * Set by create; when it is null, both the header image and the presenter setup are skipped.
     */
    var offersTabUIItem: OffersTabUIItemType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI is built first so the adapter and refresh listener already exist when the
        // presenter is attached and may start sending states.
        setupUI()
        setupPresenter()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun setupUI() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(com.velnemex.sparrow.R.color.primary_primary)
            // A pull asks the presenter to reload, and the spinner keeps running until a
            // HideRefresh state reaches stopRefresh.
            setOnRefreshListener { presenter.refreshOffersList() }
        }
        with(binding.offersListContainer) {
            adapter = this@OffersListFragment.adapter
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            // Uses the medium spacing for the first three gaps, and gives the last item a larger
            // bottom gap of LAST_BOTTOM_SPACE dp converted to pixels.
            addItemDecoration(com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels(
                resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                lastBottom = LAST_BOTTOM_SPACE.fromDpToPx()
            ))
        }

        // The header is only loaded when the tab item carries a header image.
        offersTabUIItem?.headerImage?.let {
            binding.imageHeaderView.loadFromImageProvider(it)
        }
    }

    private fun setupPresenter() {
        presenter.attach(this)
        offersTabUIItem?.let {
            presenter.setup(it)
        }
    }

    override fun onReceiveState(state: OffersListViewState) {
        when (state) {
            is OffersListViewState.GoToDeeplink -> {
                goToDeeplink(state.deeplink)
            }
            is OffersListViewState.GoToOffer -> {
                goToOffer(state.nodeId)
            }
            // HideRefresh carries no data, so it is matched by identity rather than by type.
            OffersListViewState.HideRefresh -> {
                stopRefresh()
            }
            is OffersListViewState.ShowActivationFailAlert -> {
                showActivationFailAlert(offerName = state.offerName)
            }
            is OffersListViewState.ShowAlert -> {
                showAlert(state.title, state.message)
            }
            is OffersListViewState.UpdateOffersList -> {
                updateOffersList(state.offersList)
            }
        }
    }

    private fun goToDeeplink(deeplink: Deeplink) {
        // Runs in the fragment's lifecycleScope, so the work is cancelled if the fragment is
        // destroyed before it finishes.
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplink(requireContext(), deeplink)
        }
    }

    private fun goToOffer(nodeId: Long) {
        // Opens the node screen for the chosen offer and marks the visit as organic for tracking.
        startActivity(NodeActivity.newIntent(requireContext(), nodeId, TrackingSource.ORGANIC))
    }

    private fun stopRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showActivationFailAlert(offerName: String) {
        // The offer name is passed as the format argument of the error string, and an error icon
        // and background are added before the alert is shown as a snackbar on the root view.
        val information = InformationAlertView.Information(
            message = StringSource.Res(
                R.string.offer_clipped_error_toast,
                listOf(offerName)
            ),
            icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_cancel_big),
            backgroundColor = ColorSource.Res(com.velnemex.sparrow.R.color.bg_error)
        )
        InformationAlertView(requireContext(), information).showAsInformationSnackBar(binding.root)
    }

    private fun showAlert(title: StringSource, message: StringSource) {
        lifecycleScope.launch {
            // Title and message are turned into text with the current context only when the alert
            // is shown.
            DefaultAlert.showInfo(
                requireContext(),
                title.toString(requireContext()),
                message = message.toString(requireContext())
            )
        }
    }

    private fun updateOffersList(offersList: List<OffersListCellType>?) {
        // The list from the state is passed on unchanged, including when it is null.
        adapter.submitList(offersList)
    }

    companion object {

        /**
         * A value in dp that setupUI converts to pixels for the bottom gap under the last item.
         */
        private const val LAST_BOTTOM_SPACE = 44

        /**
         * Makes the fragment and stores the tab item that the view and presenter setup read later.
         */
        fun create(offersTabUIItem: OffersTabUIItemType) =
            OffersListFragment().apply {
                this.offersTabUIItem = offersTabUIItem
            }
    }
}
