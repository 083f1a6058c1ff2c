/*
 * Shows two switches, one for push notifications and one for newsletters, and hands each user
 * toggle to a presenter. The presenter answers through the view methods: it sets each switch's
 * state and can open the system's notification settings for the app. The fragment builds the
 * presenter when it is constructed, passing itself and services taken from the Koin scope. After
 * view creation the fragment sets the switch titles, attaches the listeners and then calls the
 * presenter's onViewCreated. Every resume sets the host header and then calls the presenter's
 * onViewResumed.
 */
package com.velnemex.features.preferences.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.iviews.CommunicationPreferencesView
import com.velnemex.features.preferences.presenters.CommunicationPreferencesPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.helpers.IPermissionsHelper
import kotlinx.android.synthetic.main.fragment_communication_preferences.*
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class CommunicationPreferencesFragment : BaseFragment(), CommunicationPreferencesView {
    override val layout = R.layout.fragment_communication_preferences
    val stringProvider: IStringProvider by inject()
    /**
     * Built in a property initializer, so the presenter exists before any lifecycle callback runs
     * and is kept for the fragment's whole life.
     */
    val presenter: CommunicationPreferencesPresenter = CommunicationPreferencesPresenter(
            this,
            getKoinScope().get<IPermissionsHelper>(),
            getKoinScope().get<IUserStore>(),
            getKoinScope().get<IUserManager>(),
            getKoinScope().get<ISchedulerProvider>(),
            getKoinScope().get<AnalyticInterface>()
    )

    override fun getTrackingScreenViewEvent(): Event.Screen.Profile.CommunicationPreferences =
            Event.Screen.Profile.CommunicationPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        communicationPreferencesPushNotificationSwitch.setTitle(stringProvider.getString(R.string.push_notifications_switch_label))
        communicationPreferencesNewsletterSwitch.setTitle(stringProvider.getString(R.string.newsletters_switch_label))
        // The listeners are attached before the presenter is told the view exists, so any state
        // the presenter pushes through the configure methods already meets the isPressed guard and
        // is not sent back.
        setNotificationCheckedChangeListener()
        setNewsletterCheckedChangeListener()
        presenter.onViewCreated()
    }

    private fun setNewsletterCheckedChangeListener() {
        communicationPreferencesNewsletterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to changes made by the user, not programmatic ones
            if (buttonView.isPressed) {
                presenter.onNewsletterCheckedChange(isChecked)
            }
        }
    }

    private fun setNotificationCheckedChangeListener() {
        communicationPreferencesPushNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to changes made by the user, not programmatic ones
            if (buttonView.isPressed) {
                presenter.onNotificationCheckedChange(isChecked)
            }
        }
    }

    override fun onResume() {
        (requireActivity() as? GlobalSettingsNavigatorActivity)?.let {
            // The header title is set only when the host is GlobalSettingsNavigatorActivity; under
            // any other host this step is skipped.
            it.setHeaderTitle(resources.getString(R.string.communication_preferences_header_label))
        }
        super.onResume()
        // This runs on every resume, which includes coming back from the system notification
        // screen opened below.
        presenter.onViewResumed()
    }

    override fun goToAndroidNotificationScreen() {
        val intent = Intent()
        // Both branches use the same action and differ only in their extras: from API 26 the
        // package goes in EXTRA_APP_PACKAGE, and below that it goes in the plain keys together
        // with the app uid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        } else {
            // Older releases expect the package and uid as plain extras
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", requireActivity().packageName)
            intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
        }
        startActivity(intent)
    }

    override fun configureNotificationState(isChecked: Boolean) {
        // Setting isChecked from code still fires the change listener, but isPressed is false
        // then, so the presenter is not called again.
        communicationPreferencesPushNotificationSwitch.isChecked = isChecked
    }

    override fun configureNewsletterState(isChecked: Boolean) {
        communicationPreferencesNewsletterSwitch.isChecked = isChecked
    }
}
