/*
 * Hosts the communication preferences screen as the presenter's view. It labels two switches,
 * forwards user toggles to the presenter and applies the states the presenter pushes back. The
 * presenter is created through Koin with this fragment as its parameter, and is told the view
 * exists only after both listeners are attached. The notification state is read from the system
 * each time it is configured, while the newsletter state comes from the presenter's argument.
 */
package com.velnemex.ui.feature.profile.contactPrefrences.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentCommunicationPreferencesBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.contactPrefrences.presenter.CommunicationPreferencesPresenter
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CommunicationPreferencesFragment : BaseFragment(R.layout.fragment_communication_preferences),
    CommunicationPreferencesViewContract {

    private val binding: FragmentCommunicationPreferencesBinding by viewBinding(FragmentCommunicationPreferencesBinding::bind)

    // Presenter
    private val presenter: CommunicationPreferencesPresenter by inject {
        parametersOf(this)
    }

    val stringProvider by inject<StringProviderContract>()


    override val trackingScreenViewEvent: TrackingEventType.Screen.Profile.CommunicationPreferences
        get() = TrackingEventType.Screen.Profile.CommunicationPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.communicationPreferencesPushNotificationSwitch.setTitle(
            stringProvider.getString(R.string.push_notifications_switch_label)
        )
        binding.communicationPreferencesNewsletterSwitch.setTitle(
            stringProvider.getString(R.string.newsletters_switch_label)
        )
        // Listeners are attached before presenter.onViewCreated, so any state the presenter sets
        // afterwards goes through the isPressed check.
        setNotificationCheckedChangeListener()
        setNewsletterCheckedChangeListener()
        presenter.onViewCreated()
    }


    private fun setNewsletterCheckedChangeListener() {
        // The isPressed check filters out setChecked calls made by configureNewsletterState.
        // Restoring or resetting the switch therefore never triggers another tracking event or
        // update request.
        binding.communicationPreferencesNewsletterSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // User input
            if (buttonView.isPressed) {
                presenter.onNewsletterCheckedChange(isChecked)
            }
        }
    }

    private fun setNotificationCheckedChangeListener() {
        // Same filter as the newsletter switch. Without it, configureNotificationState on each
        // resume would log an event and open the system settings again.
        binding.communicationPreferencesPushNotificationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            // User input
            if (buttonView.isPressed) {
                presenter.onNotificationCheckedChange(isChecked)
            }
        }
    }

    /**
     * The header title is set before the base resume runs. If the activity is not a
     * HeaderNavigator, this step is skipped without error.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(
            StringSource.Res(R.string.communication_preferences_header_label)
        )
        super.onResume()
    }

    override fun goToAndroidNotificationScreen() {
        val intent = Intent()
        // From Android O, the package goes in the standard extra. Below O, the package name and
        // uid go under the keys shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", requireActivity().packageName)
            intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
        }
        startActivity(intent)
    }

    override fun configureNotificationState() {
        // Reflects the app-level notification permission held by the system, not any stored
        // preference.
        val isNotificationEnabled = NotificationManagerCompat.from(requireContext())
            .areNotificationsEnabled()
        binding.communicationPreferencesPushNotificationSwitch.setChecked(
            isNotificationEnabled)
    }

    override fun configureNewsletterState(isChecked: Boolean) {
        binding.communicationPreferencesNewsletterSwitch.setChecked(isChecked)
    }
}
