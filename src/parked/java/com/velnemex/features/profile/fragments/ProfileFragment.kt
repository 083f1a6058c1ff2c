/*
 * Shows the profile tab as one RecyclerView of typed cells, filled from data that a
 * ProfilePresenter supplies. The fragment creates the presenter in onCreate and passes itself as
 * the IProfileView. It then calls the presenter's onViewCreated once the list is set up, and its
 * onViewDestroyed before the view is torn down. Through the IProfileView methods, the presenter
 * fills the list, toggles the header's loading state, opens other screens, deeplinks or external
 * apps, and starts a Facebook connection. showContent pairs each data item with a CellType, and
 * the adapter uses the binders map to render each CellType.
 */
package com.velnemex.features.profile.fragments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.CallbackManager
import com.velnemex.R
import com.velnemex.SharedActivityContext
import com.velnemex.core.managers.DeepLinkListener
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.ProfileMenuItem
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.features.home.binders.ProfileButtonBinder
import com.velnemex.features.home.binders.ProfileDashboardBinder
import com.velnemex.features.home.binders.ProfileDebugBinder
import com.velnemex.features.home.binders.ProfileGoalProgressBinder
import com.velnemex.features.home.binders.ProfileHeaderAnonymousBinder
import com.velnemex.features.home.binders.ProfileHeaderAuthenticatedBinder
import com.velnemex.features.home.binders.ProfileMarketSelectorBinder
import com.velnemex.features.home.binders.SocialNetworksBinder
import com.velnemex.features.home.views.ProfileHeaderAuthenticatedView
import com.velnemex.features.notification.NotificationChannelBuilder
import com.velnemex.features.profile.iviews.IProfileView
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.profile.navigators.HelpCenterNavigatorActivity
import com.velnemex.features.profile.navigators.VelnemexClubActivity
import com.velnemex.features.profile.presenters.ProfilePresenter
import com.velnemex.features.start.activities.StartHomeActivity
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import com.velnemex.nisxp.main.Screen
import com.velnemex.sparrow.actions.HeaderView
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import org.koin.android.ext.android.getKoinScope

class ProfileFragment : BaseFragment(), IProfileView {
    /**
     * Stays null until the first showContent call. It outlives the view, so later calls only swap
     * its items instead of building a new adapter.
     */
    private var adapter: MultiTypeRecyclerViewAdapter? = null
    private lateinit var profilePresenter: ProfilePresenter
    /**
     * Every CellType that showContent can produce has a binder here. If a new data type is added
     * there without a matching entry, the adapter has no binder for it.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<out BaseViewHolder, out IProfileView.MenuItemData>> =
        mapOf(
            CellType.MENU_BUTTON to ProfileButtonBinder(),
            CellType.DEBUG to ProfileDebugBinder(),
            CellType.MARKET_SELECTOR to ProfileMarketSelectorBinder(),
            CellType.AUTHENTICATED_HEADER to ProfileHeaderAuthenticatedBinder(),
            CellType.ANONYMOUS_HEADER to ProfileHeaderAnonymousBinder(),
            CellType.PROFILE_GOAL_PROGRESS to ProfileGoalProgressBinder(),
            CellType.PROFILE_DASHBOARD to ProfileDashboardBinder(),
            CellType.PROFILE_SOCIAL_NETWORKS to SocialNetworksBinder()
        )
    /**
     * This is evaluated when the fragment is constructed. SharedActivityContext must already have
     * a current activity at that point, or the !! throws. The activity captured here is kept for
     * the fragment's lifetime.
     */
    private val facebookConnectData: Pair<Activity, CallbackManager> =
        Pair(SharedActivityContext.currentActivity!!, SharedActivityContext.getFacebookCallbackManager())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is created here, before any view exists, because onViewCreated and
        // onDestroyView call into it. Touching the lateinit field before onCreate throws.
        profilePresenter = ProfilePresenter(this, getKoinScope().get(IUserStore::class))
    }

    override fun onResume() {
        super.onResume()
        // Together with onHiddenChanged, this logs the profile screen event each time the fragment
        // becomes visible. This covers both a resume while shown and a hide/show switch without a
        // resume.
        if (!isHidden) {
            trackingHelper.logEvent(Event.Screen.Profile.Home)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackingHelper.logEvent(Event.Screen.Profile.Home)
        }
    }

    /**
     * Returns null. The screen event for this fragment is logged by onResume and onHiddenChanged
     * instead.
     */
    override fun getTrackingScreenViewEvent(): Nothing? {
        return null
    }

    override fun getLayout(): Int = R.layout.fragment_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<HeaderView>(R.id.profileHeader).configure(
            HeaderView.Header.Label(NotificationChannelBuilder.stringProvider.getString(R.string.profile_header_label))
        )

        requireView().findViewById<RecyclerView>(R.id.profileViewContainer).apply {
            setBackgroundResource(R.color.nisxp_white_binary)
            // Tells the RecyclerView that changes to the adapter's contents do not change the
            // list's own size.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
        }
        (activity as? AdvancedNavigationActivity)?.apply {
            // Scroll back to the top when the profile tab is reselected
            this@ProfileFragment.viewLifecycleOwner.lifecycleScope.launch {
                // Runs in the view's lifecycle scope, so it stops collecting when the
                // view is destroyed.
                onNavigationItemReselected.filter { it == Screen.PROFILE }.collect {
                    requireView().findViewById<RecyclerView>(R.id.profileViewContainer)
                        .scrollToPosition(0)
                }
            }
        }
        // Pads the bottom of the list by the first value from getNavBarSizes. No padding is added
        // when the host is another activity type or when that call returns null.
        requireActivity().let { requireActivity ->
            if (requireActivity is AdvancedNavigationActivity) {
                requireActivity.getNavBarSizes()?.run {
                    requireView().findViewById<RecyclerView>(R.id.profileViewContainer).addItemDecoration(
                        SpaceItemDecorationWithPixels(
                            bottom = first
                        )
                    )
                }
            }
        }

        // Called last so the RecyclerView is fully configured before the presenter can deliver
        // content.
        profilePresenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is notified before super.onDestroyView, while the view still exists.
        profilePresenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showProfileProgress() {
        // The authenticated header is expected at position 0. Nothing happens if that holder is
        // not laid out yet or if position 0 holds the anonymous header.
        requireView().findViewById<RecyclerView>(R.id.profileViewContainer).findViewHolderForLayoutPosition(0)?.let {
            (it.itemView as? ProfileHeaderAuthenticatedView)?.showLoadingState()
        }
    }

    override fun hideProfileProgress() {
        requireView().findViewById<RecyclerView>(R.id.profileViewContainer).findViewHolderForLayoutPosition(0)?.let {
            (it.itemView as? ProfileHeaderAuthenticatedView)?.hideLoadingState()
        }
    }

    override fun refreshAllTabs() {
        // The hard cast throws if the fragment is detached or hosted by a different activity.
        // Finishing the host and starting a fresh AdvancedNavigationActivity rebuilds every tab
        // from scratch.
        val activity = (this.activity as AdvancedNavigationActivity)
        activity.finish()
        startActivity(AdvancedNavigationActivity.newIntent(activity))
    }

    override fun showContent(dataList: List<IProfileView.MenuItemData>) {
        // Keeps the incoming order and drops items of any unlisted type. For example,
        // [HeaderAuthenticatedData, ProfileButtonData, ProfileButtonData] becomes
        // [AUTHENTICATED_HEADER, MENU_BUTTON, MENU_BUTTON], each paired with its data.
        val items: List<Pair<CellType, IProfileView.MenuItemData>> = dataList.mapNotNull {
            when (it) {
                is IProfileView.HeaderAnonymousData -> CellType.ANONYMOUS_HEADER to it
                is IProfileView.HeaderAuthenticatedData -> CellType.AUTHENTICATED_HEADER to it
                is IProfileView.CurrentGoalProgressData -> CellType.PROFILE_GOAL_PROGRESS to it
                is IProfileView.DashboardData -> CellType.PROFILE_DASHBOARD to it
                is IProfileView.ProfileButtonData -> CellType.MENU_BUTTON to it
                is IProfileView.ProfileDebugData -> CellType.DEBUG to it
                is IProfileView.ProfileMarketSelectorData -> CellType.MARKET_SELECTOR to it
                is IProfileView.ProfileSocialNetworksData -> CellType.PROFILE_SOCIAL_NETWORKS to it
                else -> null
            }
        }

        // The first call creates the adapter with the items. Every later call only passes the new
        // items to updateItems.
        adapter?.updateItems(items.toAndroidPairList()) ?: run {
            adapter = MultiTypeRecyclerViewAdapter(
                binders,
                items.toAndroidPairList(),
                null
            )
        }
        requireView().findViewById<RecyclerView>(R.id.profileViewContainer).apply {
            // A recreated view brings a new RecyclerView with no adapter, so the adapter kept in
            // the field is attached again. An adapter that is already attached is left as it is.
            if (this.adapter == null) {
                this.adapter = this@ProfileFragment.adapter
            }
        }
    }

    override fun onItemSelected(profileMenuItem: ProfileMenuItem) {
        // Menu items not listed here are handled nowhere in this method.
        when (profileMenuItem) {
            ProfileMenuItem.SETTINGS -> startActivity(GlobalSettingsNavigatorActivity.newIntent(requireContext()))
            ProfileMenuItem.HELP -> startActivity(HelpCenterNavigatorActivity.newIntent(requireContext()))
            ProfileMenuItem.VELNEMEX_CLUB -> startActivity(VelnemexClubActivity.newIntent(requireContext()))
            ProfileMenuItem.PRIVACY_POLICY -> startActivity(WebViewActivity.newIntent(requireContext(), WebViewConfiguration.PRIVACY))
            else -> Unit // No op
        }
    }

    override fun showMustLogInAlert() {
        // The subscription joins compositeDisposable, so it is disposed together with the
        // fragment's other subscriptions.
        alertDisplayer.showMustLogIn().subscribe().addTo(compositeDisposable)
    }

    /**
     * Does nothing when the fragment is detached or the host does not implement DeepLinkListener.
     */
    override fun launchDeeplink(deeplink: Deeplink) {
        (activity as? DeepLinkListener)?.openDeepLink(deeplink)
    }

    override fun goToStartHome() {
        // Skipped when the fragment is no longer attached to an activity.
        activity?.let {
            startActivity(StartHomeActivity.newIntent(it, true))
        }
    }

    override fun goToFacebookSettings() {
        startActivity(GlobalSettingsNavigatorActivity.newIntentForFacebookConnect(requireContext()))
    }

    override fun authorizeFacebook() {
        // Uses the activity and callback manager captured when the fragment was constructed, not
        // the activity the fragment is attached to now.
        profilePresenter.connectUserToFacebook(facebookConnectData.first, facebookConnectData.second)
    }

    override fun openSocialNetworkPage(deeplinkUri: String, httpUri: String, packageName: String?) {
        activity?.let { safeActivity ->
            try {
                val uri = Uri.parse(deeplinkUri)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // When packageName is given, only that app may handle the deeplink. If it is not
                // installed, ActivityNotFoundException triggers the web fallback, which has no
                // package restriction.
                packageName?.let { packageName -> intent.setPackage(packageName) }
                safeActivity.startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                // Fall back to the web page when no app can handle the deeplink
                val uri = Uri.parse(httpUri)
                safeActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
}
