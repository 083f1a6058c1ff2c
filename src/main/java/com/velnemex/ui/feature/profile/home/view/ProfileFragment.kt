/*
 * Profile screen fragment that binds its layout to a ProfileViewModel and turns each one-shot
 * action the view model emits into a UI effect: a loading shimmer, an alert, a deeplink, an
 * external app or a settings or info activity. The view model is registered as a lifecycle
 * observer in onCreate, before any view exists, while its actions are observed only from
 * onViewCreated, tied to the view lifecycle. Choices the user makes here, such as a picked market
 * or a confirmed logout, are handed back to the view model through switchUserMarketTo and
 * onLogoutConfirmed.
 */
package com.velnemex.ui.feature.profile.home.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.databinding.FragmentProfileNisxpBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.application.notification.NotificationChannelBuilder
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.explorer.ExplorerSettingsActivity
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.SettingsActivity
import com.velnemex.ui.feature.profile.appearanceTheme.view.AppearanceThemeSelectionActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import com.velnemex.ui.feature.profile.home.presenter.ProfileViewModel
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeActivity
import com.velnemex.ui.feature.profile.velnemexClub.VelnemexClubActivity
import com.velnemex.ui.feature.splashScreen.view.SplashScreenActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseFragment(R.layout.fragment_profile_nisxp) {
    private val binding: FragmentProfileNisxpBinding by viewBinding(FragmentProfileNisxpBinding::bind)
    /**
     * Provided by Koin and shared by the data-binding layout, the lifecycle observer registration
     * and every action handler below.
     */
    private val profileViewModel: ProfileViewModel by viewModel()
    private val consentManager: ConsentManagerContract by inject()
    /**
     * Read only when building the logout prompt, to show the current user's email.
     */
    private val userStore: UserStoreContract by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the view model follows the fragment's lifecycle rather than
        // the view's and is added once per fragment instance, not once per view recreation.
        lifecycle.addObserver(profileViewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewmodel = profileViewModel
        // Lets LiveData-backed expressions in the layout refresh themselves while this fragment is
        // active.
        binding.lifecycleOwner = this

        // The in-layout header is hidden and the title is set on the host activity instead; the
        // safe cast means a host that is not a HeaderNavigator simply shows no title.
        binding.profileHeader.visibility = View.GONE
        (requireActivity() as? HeaderNavigator)
            ?.setHeaderTitle(StringSource.Res(R.string.profile_header_label))
        binding.userInformation.loginButtonClickAction = {
            openStartHome()
        }
        // Each version label is made visible only when the view model supplies a non-null value;
        // otherwise it keeps the visibility set in the layout.
        profileViewModel.debugVersion?.let {
            binding.debugVersion.visibility = View.VISIBLE
            binding.debugVersion.text = it
        }
        profileViewModel.prodVersion?.let {
            binding.prodVersion.visibility = View.VISIBLE
            binding.prodVersion.text = it
        }
        initViewModelActions()
    }

    private fun initViewModelActions() {
        // Each action is dispatched to one private handler below; observing on viewLifecycleOwner
        // stops delivery once the view is destroyed.
        profileViewModel.actionProfile.observe(
            viewLifecycleOwner,
            EventObserver { action ->
                when (action) {
                    ProfileViewModel.Action.Loading.Start -> startShimming()
                    ProfileViewModel.Action.Loading.Finish -> stopShimming()
                    ProfileViewModel.Action.RefreshApp -> refreshApp()
                    ProfileViewModel.Action.ShowMustLogInAlert -> showMustLogInAlert()
                    is ProfileViewModel.Action.OpenDeeplink -> manageDeeplink(action.deeplink)
                    is ProfileViewModel.Action.OpenSocialNetworkPage ->
                        openSocialNetworkPage(
                            deeplinkUri = action.deeplinkUri,
                            httpUri = action.httpUri,
                            packageName = action.packageName
                        )
                    is ProfileViewModel.Action.OpenMarketSelector -> showMarketPicker(action.marketItems)
                    is ProfileViewModel.Action.Error -> showInternalError(action.throwable)
                    ProfileViewModel.Action.Logout -> askLogoutConfirmation()
                    ProfileViewModel.Action.Screen.ContactPreferences -> navigateToContactPreferences()
                    ProfileViewModel.Action.Screen.Display -> navigateToAppearanceThemeSelection()
                    ProfileViewModel.Action.Screen.Explorer -> navigateToExplorerSettings()
                    ProfileViewModel.Action.Screen.FacebookSettings -> openFacebookSettings()
                    ProfileViewModel.Action.Screen.Help -> openHelpCenter()
                    ProfileViewModel.Action.Screen.Payment -> navigateToPaymentMethod()
                    ProfileViewModel.Action.Screen.PersonalInformation -> navigateToPersonalInformation()
                    ProfileViewModel.Action.Screen.PrivacyPolicy -> openPrivacyPolicy()
                    ProfileViewModel.Action.Screen.PrivacySettings -> navigateToPrivacySettings()
                    ProfileViewModel.Action.Screen.PrivacyChoicesPortal -> navigateToPrivacyChoicesPortal()
                    ProfileViewModel.Action.Screen.VelnemexClub -> openVelnemexClub()
                    ProfileViewModel.Action.Screen.Home -> navigateToStartHome()
                    ProfileViewModel.Action.Screen.PromoCode -> navigateToPromoCode()
                }
            }
        )
    }

    /**
     * The alert item id is the enum ordinal, so the picker's result indexes straight back into
     * MarketItem.entries; for example choosing the item built from ordinal 2 calls
     * switchUserMarketTo(MarketItem.entries[2]).
     */
    private fun showMarketPicker(marketItems: List<MarketItem>) {
        val alertMarketItems = marketItems.map { marketItem ->
            MarketChoiceAlert.AlertMarketItem(
                id = marketItem.ordinal,
                flagDrawable = marketItem.flag,
                name = StringSource.Res(marketItem.countryName)
            )
        }
        lifecycleScope.launch {
            // Only a successful pick is handled; dismissing the picker or an error leaves the
            // market unchanged.
            MarketChoiceAlert.show(childFragmentManager, alertMarketItems)
                .subscribeBy(
                    onSuccess = { value ->
                        profileViewModel.switchUserMarketTo(MarketItem.entries[value])
                    }
                )
        }
    }

    /**
     * The background and the shimmer view are shown together so the placeholder covers the content
     * while loading, and stopShimming hides both again.
     */
    private fun startShimming() {
        binding.shimmerBackground.visibility = View.VISIBLE
        binding.profileShimmer.apply {
            startShimmer()
            visibility = View.VISIBLE
        }
    }

    private fun stopShimming() {
        binding.shimmerBackground.visibility = View.GONE
        binding.profileShimmer.apply {
            stopShimmer()
            visibility = View.GONE
        }
    }

    /**
     * The splash intent is built from the activity before finishing it, so the app restarts from
     * the splash screen with no profile screen left behind.
     */
    private fun refreshApp() {
        SplashScreenActivity.newIntent(requireActivity()).also {
            requireActivity().finish()
            startActivity(it)
        }
    }

    /**
     * The alert helper is called inside lifecycleScope, so it is cancelled if the fragment is
     * destroyed while it is showing.
     */
    private fun showMustLogInAlert() {
        lifecycleScope.launch {
            DefaultAlert.showMustLogIn(requireContext())
        }
    }

    private fun manageDeeplink(deeplink: Deeplink) {
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplink(requireContext(), deeplink)
        }
    }

    /**
     * Wired to the login button in the user information block.
     */
    private fun openStartHome() {
        StartHomeActivity.newIntent(requireContext())
            .also { startActivity(it) }
    }

    private fun openFacebookSettings() {
        SettingsActivity.createForFacebookConnect(requireContext())
            .also { startActivity(it) }
    }

    private fun openHelpCenter() {
        HelpCenterNavigatorActivity.newIntent(requireContext())
            .also { startActivity(it) }
    }

    private fun openVelnemexClub() {
        VelnemexClubActivity.create(requireContext())
            .also { startActivity(it) }
    }

    private fun navigateToAppearanceThemeSelection() {
        AppearanceThemeSelectionActivity::class.java.also {
            startActivity(Intent(requireActivity(), it))
        }
    }

    private fun openPrivacyPolicy() {
        WebViewActivity.newIntent(
            context = requireContext(),
            webViewConfiguration = WebViewConfiguration.PRIVACY
        ).also {
            startActivity(it)
        }
    }

    /**
     * Tries the app deeplink first, pinned to packageName when one is given; if no installed app
     * can handle it, startActivity throws ActivityNotFoundException and the same page is opened
     * through httpUri instead. For example, a non-null packageName for an app that is not
     * installed always falls through to the web address. The fallback start is not itself guarded.
     */
    private fun openSocialNetworkPage(
        deeplinkUri: String,
        httpUri: String,
        packageName: String?
    ) {
        val activity = requireActivity()
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUri))
            packageName?.let { intent.setPackage(it) }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpUri)))
        }
    }

    private fun navigateToStartHome() {
        // Clears the loader that askLogoutConfirmation shows after the user confirms, before
        // leaving for the start screen.
        hideLoader()
        StartHomeActivity.newIntent(requireContext())
            .also {
                ContextCompat.startActivity(
                    requireContext(),
                    it,
                    null
                )
            }
    }

    private fun navigateToContactPreferences() {
        SettingsActivity.createForCommunicationPreferences(requireContext())
            .also { startActivity(it) }
    }

    private fun navigateToPersonalInformation() {
        SettingsActivity.createForPersonalInformation(requireContext(), false)
            .also { startActivity(it) }
    }

    private fun navigateToPaymentMethod() {
        SettingsActivity.createForPayment(requireContext())
            .also { startActivity(it) }
    }

    private fun navigateToPrivacySettings() {
        // Hands the activity to the consent manager, which presents its own preferences UI rather
        // than starting an activity from here.
        consentManager.showPreferences(requireActivity())
    }

    private fun navigateToPromoCode() {
        // Uses the nullable context, unlike the other handlers, which call requireContext.
        startActivity(Intent(context, RedeemPromoCodeActivity::class.java))
    }

    /**
     * Opens a fixed external address in the in-app web view with the EXTERNAL configuration.
     */
    private fun navigateToPrivacyChoicesPortal() {
        WebViewActivity.newIntent(
            context = requireContext(),
            webViewConfiguration = WebViewConfiguration.EXTERNAL,
            url = "https://portal.example/privacy-portal/?src=app-optout"
        ).also {
            startActivity(it)
        }
    }

    private fun navigateToExplorerSettings() {
        ExplorerSettingsActivity
            .newIntent(requireContext())
            .also { startActivity(it) }
    }

    /**
     * showChoice suspends until the user answers and yields true only for the positive button. The
     * title is formatted with the stored user's email, falling back to an empty string when it is
     * null. On confirmation the loader is shown first and then the view model is told to log out;
     * cancelling does nothing.
     */
    private fun askLogoutConfirmation() {
        lifecycleScope.launch {
            val logoutAlertResult = DefaultAlert.showChoice(
                context = requireContext(),
                title = NotificationChannelBuilder.stringProvider.getString(
                    R.string.log_out_alert_log_in_as_label,
                    userStore.user.email.orEmpty()
                ),
                positiveButtonText = NotificationChannelBuilder.stringProvider.getString(
                    R.string.log_out_alert_log_out_button
                ),
                negativeButtonText = NotificationChannelBuilder.stringProvider.getString(
                    R.string.common_cancel_button
                )
            )
            if (logoutAlertResult) {
                showLoader()
                profileViewModel.onLogoutConfirmed()
            }
        }
    }

    companion object {
        /**
         * Factory for hosts that add this screen; it takes no arguments, so all state comes from
         * the view model and injected stores.
         */
        fun newInstance(): Fragment {
            return ProfileFragment()
        }
    }
}
