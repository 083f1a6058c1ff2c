/*
 * Shows the screen where a user picks how to register, by email or by Facebook, and passes each
 * tap to a presenter that decides the next step and calls back into this fragment. The presenter
 * is injected with the fragment itself as its parameter, so each holds the other. Navigation
 * requests are forwarded to the host activity, cast to the register navigation contract. The
 * Facebook error alerts run in coroutines on the fragment's lifecycleScope.
 */
package com.velnemex.ui.feature.authentication.register.registerMode.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentRegisterModeBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.authentication.register.RegisterNavigationControllerContract
import com.velnemex.ui.feature.authentication.register.registerMode.presenter.RegisterModePresenterContract
import com.velnemex.ui.shared.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RegisterModeFragment : BaseFragment(R.layout.fragment_register_mode), RegisterModeFragmentContract {

    private val binding by viewBinding(FragmentRegisterModeBinding::bind)
    /**
     * parametersOf(this) hands this fragment to Koin, so the presenter it builds can call back
     * through RegisterModeFragmentContract.
     */
    private val presenter: RegisterModePresenterContract by inject { parametersOf(this) }
    override val trackingScreenViewEvent: TrackingEventType.Screen.Register.ModeSelection = TrackingEventType.Screen.Register.ModeSelection

    /**
     * Resolved on first use by a cast, so the host activity must implement
     * RegisterNavigationControllerContract or the first navigation call throws ClassCastException.
     */
    private val navigationController: RegisterNavigationControllerContract by lazy { activity as RegisterNavigationControllerContract }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons belong to the included connect-buttons widget, and their taps only notify
        // the presenter.
        binding.includeWidgetConnectButtons.emailButton.setOnClickListener { presenter.onRegisterWithEmailClicked() }
        binding.includeWidgetConnectButtons.facebookButton.setOnClickListener { presenter.onRegisterWithFacebookClicked() }
        // Marks the title as a heading for accessibility services.
        binding.registerModeTitle.accessibilityCompat({ _, info -> info.isHeading = true })
        // Runs after the click listeners are set, so the buttons are already wired when the
        // presenter starts.
        presenter.onViewCreated()
    }

    override fun configure() {
        binding.registerModeTitle.applyStringSource(StringSource.Res(R.string.register_mode_heading_title))
        binding.registerModeInformationLabel.applyStringSource(StringSource.Res(R.string.register_mode_information_label_v2))
        binding.includeWidgetConnectButtons.emailButton.setButtonText(StringSource.Res(R.string.register_mode_email_button))
        binding.includeWidgetConnectButtons.facebookButton.setButtonText(StringSource.Res(R.string.register_mode_facebook_button))
        binding.includeWidgetConnectButtons.dividerLabel.applyStringSource(StringSource.Res(R.string.register_mode_separator_text))
    }

    /**
     * Each continue or finish method only delegates to the navigation controller; the presenter
     * chooses which one to call.
     */
    override fun continueToRegisterPostalCode() = navigationController.showRegisterPostalCode()

    override fun continueToCredentials() = navigationController.showRegisterCredentials()

    override fun continueToNewsletterChoice() = navigationController.showNewsletterChoice()

    override fun finishWithAccountCreatedResult() = navigationController.finishWithAccountCreatedResult()

    override fun showFacebookUnavailableAlert() {
        lifecycleScope.launch {
            // Strings are resolved with requireContext inside the coroutine, which throws if the
            // fragment is no longer attached by then.
            val alertMessage = StringSource.Res(R.string.common_error_facebook_email_unavailable_label).toString(requireContext())
            val registerButtonTitle = StringSource.Res(R.string.register_mode_email_button).toString(requireContext())
            val closeButtonTitle = StringSource.Res(R.string.common_close_button).toString(requireContext())
            // The presenter is notified only when the positive, email-register button is chosen;
            // choosing close does nothing further.
            if (DefaultAlert.showChoice(requireContext(), message = alertMessage, positiveButtonText = registerButtonTitle, negativeButtonText = closeButtonTitle)) {
                presenter.onRegisterWithEmailAfterFacebookFailedClicked()
            }
        }
    }

    override fun showUnavailableFacebookProfileMessage() {
        lifecycleScope.launch {
            val alertMessage = StringSource.Res(R.string.common_error_facebook_connect_label).toString(requireContext())
            // Informational only: no result is passed back to the presenter.
            DefaultAlert.showInfo(requireContext(), message = alertMessage)
        }
    }

    companion object {
        const val NAME = "REGISTER_MODE_FRAGMENT"

        @JvmStatic
        fun newInstance() = RegisterModeFragment()
    }
}
