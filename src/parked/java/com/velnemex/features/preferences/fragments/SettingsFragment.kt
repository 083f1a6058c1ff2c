package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.ILoginHandler
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.PuppetHandler
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.home.presenters.ISettingsView
import com.velnemex.features.preferences.presenters.SettingsPresenter
import com.velnemex.features.profile.builders.SettingsViewDataBuilder
import com.velnemex.features.profile.data.ProfileViewData
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.features.profile.navigators.SettingsNavigator
import com.velnemex.helpers.AppBuildPropertiesProvider
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import com.velnemex.features.profile.views.ProfileLinearLayout

class SettingsFragment : BaseFragment(), ISettingsView
{
    private val settingsLinearLayout: ProfileLinearLayout get() = requireView().findViewById(R.id.settingsLinearLayout)

    override val trackingScreenViewEvent = Event.Screen.Profile.Settings
    override val layout = R.layout.fragment_settings

    private val stringProvider : IStringProvider by inject()
    private val userStore : IUserStore by inject()

    private lateinit var presenter: SettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val marketHandler = getKoinScope().get<IMarketHandler>()
        val schedulerProvider = getKoinScope().get<ISchedulerProvider>()
        val puppetHandler = getKoinScope().get<PuppetHandler>()
        // This local shadows the injected userStore property. The presenter gets the instance
        // resolved from the Koin scope.
        val userStore = getKoinScope().get<IUserStore>()
        val logInHandler = getKoinScope().get<ILoginHandler>()
        val appBuildPropertiesProvider = getKoinScope().get<AppBuildPropertiesProvider>()
        val navigator = getKoinScope().get<SettingsNavigator>()
        val dataBuilder = getKoinScope().get<SettingsViewDataBuilder>()
        // The presenter is built here rather than in onViewCreated, so the lateinit field is
        // already set when onViewCreated and onDestroyView call it.
        presenter = SettingsPresenter(this, dataBuilder, navigator,  userStore, logInHandler, schedulerProvider, marketHandler, appBuildPropertiesProvider, puppetHandler)
    }

    override fun onResume()
    {
        // The safe cast lets this fragment sit in another host activity. There the header title is
        // just not set, with no crash.
        val settingsActivity = requireActivity() as? GlobalSettingsNavigatorActivity
        settingsActivity?.apply {
            setHeaderTitle(resources.getString(R.string.settings_header_label))
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun onDestroyView()
    {
        // The presenter is told before super.onDestroyView runs, so it stops while the view still
        // exists.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showData(profileViewsData: List<ProfileViewData>)
    {
        settingsLinearLayout.configure(profileViewsData)
    }

    override fun restartApplication()
    {
        // requireActivity() still returns the finishing activity here. It serves as the context
        // for the new AdvancedNavigationActivity intent.
        requireActivity().finish()
        val restartVersionIntent = AdvancedNavigationActivity.newIntent(requireActivity())
        startActivity(restartVersionIntent)
    }

    override fun askLogoutConfirmation()
    {
        alertDisplayer.showChoice(
            message = stringProvider.getString(R.string.log_out_alert_log_in_as_label, userStore.getUserInfo().email),
            positiveButtonText = stringProvider.getString(R.string.log_out_alert_log_out_button),
            negativeButtonText = stringProvider.getString(R.string.log_out_label_cancel_button)
        ).subscribeBy(onSuccess = {
            if (it) presenter.onLogoutConfirmed()
        }).addTo(compositeDisposable)
    }

    override fun showMarketPicker(currentMarket: MarketItem, marketsToSwitchTo: List<MarketItem>){
        // Each market is sent to the alert under its enum ordinal, and the chosen ordinal is
        // mapped back through MarketItem.values(). For example, a market with ordinal 2 comes back
        // as 2 and resolves to values()[2].
        MarketChoiceAlert.show(
            alertMarketItems = marketsToSwitchTo.map { MarketChoiceAlert.AlertMarketItem(it.ordinal, it.flag, stringProvider.getString(it.countryName))},
            title = resources.getString(R.string.register_market_selection_title_label),
            containerFragmentManager = childFragmentManager).subscribeBy(onSuccess = {
                selectedMarket ->
                    presenter.onNewMarketSelected(currentMarket, MarketItem.values()[selectedMarket])
        }).addTo(compositeDisposable)
    }
}
