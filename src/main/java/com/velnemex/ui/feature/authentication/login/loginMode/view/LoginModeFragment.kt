/*
 * Shows the login mode choice screen, where the user picks email or Facebook login. Button taps go
 * to the injected presenter, and the presenter answers through the view contract methods here.
 * Those methods either navigate via the host activity or show alerts. Notification permission is
 * handled in steps: checkNotificationPermission either asks the presenter to request permission,
 * which leads back to requestNotificationPermission, or reports completion at once. The launcher
 * callback reports completion whatever the user answered.
 */
package com.velnemex.ui.feature.authentication.login.loginMode.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentLoginModeBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.NotificationPermissionHelper
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.accessibility.requestAccessibilityFocus
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.authentication.login.LoginNavigationControllerContract
import com.velnemex.ui.feature.authentication.login.loginMode.presenter.LoginModePresenter
import com.velnemex.ui.shared.base.BaseFragment
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginModeFragment : BaseFragment(R.layout.fragment_login_mode), LoginModeViewContract {

    companion object {
        const val NAME = "LOGIN_MODE_FRAGMENT"

        fun newInstance(): LoginModeFragment {
            return LoginModeFragment()
        }
    }

    private val binding by viewBinding(FragmentLoginModeBinding::bind)

    /**
     * Resolved lazily on first use, with this fragment passed as the view the presenter drives.
     */
    private val presenter: LoginModePresenter by inject { parametersOf(this) }
    override val trackingScreenViewEvent: TrackingEventType.Screen
        get() = TrackingEventType.Screen.Login.ModeSelection

    /**
     * Lazy injection defers requireContext until first use; used before the fragment is attached,
     * it throws.
     */
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }

    /**
     * Registered at field initialisation because activity result launchers must be registered
     * before the fragment reaches the created state. The granted map is ignored, so the presenter
     * continues the same way whether permission was granted or denied.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        presenter.onNotificationPermissionRequestCompleted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            loginModeTitle.applyStringSource(StringSource.Res(R.string.login_mode_information_label))
            // Marks the title as a heading for screen readers.
            loginModeTitle.accessibilityCompat { _, info ->
                info.isHeading = true
            }
            loginModeJoke.applyStringSource(StringSource.Res(R.string.login_mode_joke_label))
            includeWidgetConnectButtons.apply {
                emailButton.apply {
                    setButtonText(StringSource.Res(R.string.login_mode_email_button))
                    setOnClickListener { presenter.onEmailModeClicked() }
                }

                facebookButton.apply {
                    setButtonText(StringSource.Res(R.string.login_mode_facebook_button))
                    setOnClickListener { presenter.onFacebookModeClicked(requireActivity()) }
                }

                dividerLabel.applyStringSource(StringSource.Res(R.string.register_mode_separator_text))
            }

            // Posting defers the focus request until after the view has been laid out, so the
            // title can actually take accessibility focus.
            loginModeTitle.post { loginModeTitle.requestAccessibilityFocus() }
        }
    }

    /**
     * The host activity must implement LoginNavigationControllerContract; otherwise this cast and
     * the ones below throw ClassCastException.
     */
    override fun goToNewsletterChoice(facebookToken: String) {
        (activity as LoginNavigationControllerContract).goToNewsletterChoice(facebookToken)
    }

    override fun goToLoginEmail() {
        (activity as LoginNavigationControllerContract).showLoginEmail(true)
    }

    override fun logInSuccess() {
        (activity as LoginNavigationControllerContract).finishWithSuccess()
    }

    override fun showInvalidFacebookAccountMessage() {
        val message = StringSource.Res(R.string.common_error_facebook_email_unavailable_label).toString(requireContext())
        val mainButton = StringSource.Res(R.string.register_mode_email_button).toString(requireContext())
        val secondaryButton = StringSource.Res(R.string.common_close_button).toString(requireContext())
        // The choice emits a Boolean for the button pressed. The subscription joins
        // compositeDisposable so it can be disposed together with the fragment's other
        // subscriptions.
        alertDisplayer.showChoice(
            message = message,
            positiveButtonText = mainButton,
            negativeButtonText = secondaryButton,
        ).subscribeBy {
            // Only the positive button, labelled with the email sign-up text, finishes the flow
            // with the invalid Facebook account result; closing just dismisses the alert.
            if (it) {
                (activity as LoginNavigationControllerContract).finishWithInvalidFacebookAccountResult()
            }
        }.addTo(compositeDisposable)
    }

    override fun showUnavailableFacebookProfileMessage() {
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val message = StringSource.Res(R.string.common_error_facebook_connect_label).toString(requireContext())
            DefaultAlert.showInfo(
                context = requireContext(),
                message = message,
            )
        }
    }

    override fun checkNotificationPermission() {
        // Without a request, completion is reported directly, so the presenter resumes on the same
        // path as after the system dialog.
        if (NotificationPermissionHelper.shouldRequestNotificationPermission(this@LoginModeFragment.requireContext())) {
            presenter.onRequestNotificationPermission()
        } else {
            presenter.onNotificationPermissionRequestCompleted()
        }
    }

    override fun requestNotificationPermission() {
        NotificationPermissionHelper.requestNotificationPermission(this@LoginModeFragment, requestPermissionLauncher)
    }
}
