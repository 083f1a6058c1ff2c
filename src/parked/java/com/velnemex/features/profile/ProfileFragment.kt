/*
 * Shows the profile screen as one RecyclerView list whose content and actions are driven by a
 * ProfilePresenter. The presenter is created in onCreate, started by onViewCreated once the list
 * and navController are ready, and stopped in onDestroyView. It pushes menu item data into
 * showContent, which tags each item with a CellType so the multi-type adapter can render it with
 * the matching binder from the binders map. The presenter's other callbacks make the fragment
 * navigate, show alerts, open deep links or social pages, start the Facebook connection, or toggle
 * the loading state of the header row.
 */
package com.velnemex.features.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.DeepLinkListener
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.offers.nodes.CellType
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.ProfileMenuItem
import com.velnemex.extensions.safeNavigate
import com.velnemex.extensions.toAndroidPairList
import com.velnemex.features.commons.adapters.MultiTypeRecyclerViewAdapter
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.home.activities.BottomNavigationActivity
import com.velnemex.features.home.binders.ProfileButtonBinder
import com.velnemex.features.home.binders.ProfileDashboardBinder
import com.velnemex.features.home.binders.ProfileDebugBinder
import com.velnemex.features.home.binders.ProfileGoalProgressBinder
import com.velnemex.features.home.binders.ProfileHeaderAnonymousBinder
import com.velnemex.features.home.binders.ProfileHeaderAuthenticatedBinder
import com.velnemex.features.home.binders.ProfileMarketSelectorBinder
import com.velnemex.features.home.binders.SocialNetworksBinder
import com.velnemex.features.home.views.ProfileHeaderAuthenticatedView
import com.velnemex.features.start.activities.StartHomeActivity
import com.velnemex.helpers.AlertHelper

import io.reactivex.rxkotlin.subscribeBy

class ProfileFragment : BaseFragment(), IProfileView {

    /**
     * Assigned in onViewCreated, so any navigation callback that arrives before then throws
     * because the lateinit property is still unset.
     */
    private lateinit var navController: NavController

    /**
     * Every CellType that showContent can produce has an entry here, and the adapter receives this
     * map together with items keyed by the same CellType. A new item type needs both a branch in
     * showContent and a binder here.
     */
    private val binders: Map<CellType, AbstractCellItemsBinder<out BaseViewHolder, out IProfileView.MenuItemData>> = mapOf(
        CellType.MENU_BUTTON to ProfileButtonBinder(),
        CellType.DEBUG to ProfileDebugBinder(),
        CellType.MARKET_SELECTOR to ProfileMarketSelectorBinder(),
        CellType.AUTHENTICATED_HEADER to ProfileHeaderAuthenticatedBinder(),
        CellType.ANONYMOUS_HEADER to ProfileHeaderAnonymousBinder(),
        CellType.PROFILE_GOAL_PROGRESS to ProfileGoalProgressBinder(),
        CellType.PROFILE_DASHBOARD to ProfileDashboardBinder(),
        CellType.PROFILE_SOCIAL_NETWORKS to SocialNetworksBinder()
    )

    private lateinit var profilePresenter: ProfilePresenter

    /**
     * Kept as a fragment field, so it outlives onDestroyView and is attached again to the new
     * RecyclerView by showContent.
     */
    private var adapter: MultiTypeRecyclerViewAdapter? = null

    override fun getTrackingScreenViewEvent(): Event.Screen.Profile.Home = Event.Screen.Profile.Home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, before any view exists, so onViewCreated can call it
        // safely.
        profilePresenter = ProfilePresenter(
            view = this,
            paypalManager = ApplicationManager.getInstance().paypalManager
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before profilePresenter.onViewCreated, because the presenter may trigger
        // navigation as soon as it starts.
        navController = Navigation.findNavController(view)

        // SET Title
        requireView().findViewById<VelnemexTextView>(R.id.headline_textview).setText(R.string.profile_header_label)

        // INIT Recycler view
        requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            // Set background
            setBackgroundResource(R.color.second_lighter)
            // Fixed size
            setHasFixedSize(true)
            // Layout manager
            layoutManager = LinearLayoutManager(activity)
            // Animator
            itemAnimator = DefaultItemAnimator()
        }
        // Scroll the list back to the top on each scroll-up event of the bottom navigation
        (activity as? BottomNavigationActivity)?.profileScrollUpSubject
            ?.subscribeBy(
                onNext = { requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(0) },
                onError = { it.printStackTrace() }
            )
            ?.let { compositeDisposable.add(it) }
        // Runs last so the RecyclerView, its layout manager and navController are all in place
        // when the presenter begins pushing content.
        profilePresenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is stopped before the base class tears down the view, while the view still
        // exists.
        profilePresenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun refreshAllTabs() {
        // Expects the host to be BottomNavigationActivity. Finishing it and starting a fresh
        // instance rebuilds every tab from scratch.
        val bottomNavActivity = activity as BottomNavigationActivity
        bottomNavActivity.finish()
        startActivity(BottomNavigationActivity.newIntent(bottomNavActivity))
    }

    override fun showContent(dataList: List<IProfileView.MenuItemData>) {
        // Items of any other MenuItemData subtype are dropped by mapNotNull. For example,
        // [HeaderAuthenticatedData, ProfileButtonData] becomes [(AUTHENTICATED_HEADER, item),
        // (MENU_BUTTON, item)].
        val cellTypeMenuItemPairs: List<Pair<CellType, IProfileView.MenuItemData>> =
            dataList.mapNotNull { menuItemData ->
                when (menuItemData) {
                    is IProfileView.HeaderAnonymousData -> CellType.ANONYMOUS_HEADER to menuItemData
                    is IProfileView.HeaderAuthenticatedData -> CellType.AUTHENTICATED_HEADER to menuItemData
                    is IProfileView.CurrentGoalProgressData -> CellType.PROFILE_GOAL_PROGRESS to menuItemData
                    is IProfileView.DashboardData -> CellType.PROFILE_DASHBOARD to menuItemData
                    is IProfileView.ProfileButtonData -> CellType.MENU_BUTTON to menuItemData
                    is IProfileView.ProfileDebugData -> CellType.DEBUG to menuItemData
                    is IProfileView.ProfileMarketSelectorData -> CellType.MARKET_SELECTOR to menuItemData
                    is IProfileView.ProfileSocialNetworksData -> CellType.PROFILE_SOCIAL_NETWORKS to menuItemData
                    else -> null
                }
            }
        // Later calls replace the items of the existing adapter instead of creating a new one.
        if (adapter != null) {
            adapter?.updateItems(cellTypeMenuItemPairs.toAndroidPairList())
        } else {
            adapter = MultiTypeRecyclerViewAdapter(binders, cellTypeMenuItemPairs.toAndroidPairList(), null)
        }

        // An adapter is attached only when the RecyclerView has none, which happens on the first
        // call and again after the view is recreated. On other calls the list relies on
        // updateItems alone.
        if (requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        }
    }

    override fun onItemSelected(profileMenuItem: ProfileMenuItem) {
        // Only these three menu items navigate. Every other ProfileMenuItem is ignored here.
        when (profileMenuItem) {
            ProfileMenuItem.SETTINGS -> navController.safeNavigate(
                R.id.profileFragment,
                NavMainDirections.actionSettings()
            )
            ProfileMenuItem.HELP -> navController.safeNavigate(
                R.id.profileFragment,
                NavMainDirections.actionHelp()
            )
            ProfileMenuItem.VELNEMEX_CLUB -> navController.safeNavigate(
                R.id.profileFragment,
                NavMainDirections.actionVelnemexClub()
            )
            else -> Unit
        }
    }

    override fun showMustLogInAlert() {
        // With no attached activity, no alert is shown.
        activity?.let { AlertHelper.showMustLogInAlert(it) }
    }

    override fun launchDeeplink(deeplink: Deeplink?) {
        // The link is opened only when the host activity implements DeepLinkListener and the
        // deeplink is non-null. Otherwise the call does nothing.
        when (val parentActivity = activity) {
            is DeepLinkListener -> deeplink?.let { parentActivity.openDeepLink(it) }
        }
    }

    override fun goToStartHome() {
        activity?.let {
            startActivity(StartHomeActivity.newIntent(it, true))
        }
    }

    override fun getLayout(): Int = R.layout.fragment_recycler_view

    /**
     * Evaluated once when the fragment is constructed, so it holds whatever activity was current
     * at that moment, not the activity present when authorizeFacebook runs.
     */
    private val facebookConnectData = (SharedApplication.getInstance().currentActivity to SharedApplication.getInstance().facebookCallbackManager)

    override fun goToFacebookSettings() {
        navController.safeNavigate(
            R.id.profileFragment,
            NavMainDirections.actionFacebookSettings()
        )
    }

    override fun authorizeFacebook() {
        // Destructures the captured pair into the activity and the callback manager for the
        // presenter.
        facebookConnectData.let { (activity, manager) ->
            profilePresenter.connectUserToFacebook(activity, manager)
        }
    }

    override fun showProfileProgress() {
        // Assumes the header is the row at position 0. Nothing happens if that row is not laid out
        // or its view is not a ProfileHeaderAuthenticatedView.
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .findViewHolderForLayoutPosition(0)
            ?.itemView
            ?.let { item -> (item as? ProfileHeaderAuthenticatedView)?.showLoadingState() }
    }

    /**
     * Same lookup as showProfileProgress, hiding the header's loading state instead.
     */
    override fun hideProfileProgress() {
        requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
            .findViewHolderForLayoutPosition(0)
            ?.itemView
            ?.let { item -> (item as? ProfileHeaderAuthenticatedView)?.hideLoadingState() }
    }

    /**
     * Tries the app-specific deep link first. If no installed app handles it,
     * ActivityNotFoundException triggers the web URL fallback, and a failure there propagates to
     * the caller.
     */
    override fun openSocialNetworkPage(deeplinkUri: String, httpUri: String) {
        activity?.let { activity ->
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri)))
            } catch (exception: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpUri)))
            }
        }
    }

}
