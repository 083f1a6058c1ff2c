/*
 * Shows the forgot-password screen, pre-fills its email field from the fragment arguments, and
 * forwards typing, the keyboard action and the continue button to an injected presenter. The
 * presenter drives the screen back through the view contract: it enables or disables the continue
 * button, shows a snackbar for a badly formatted email, or shows a success alert. Closing that
 * alert pops this fragment off the parent back stack. The presenter's onViewCreated is called only
 * after every view is set up.
 */
package com.velnemex.ui.feature.authentication.forgotPassword.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.databinding.FragmentOnboardingForgotPasswordBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.authentication.forgotPassword.presenter.LoginForgotPasswordPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.velnemex.sparrow.utils.toString

class LoginForgotPasswordFragment : BaseFragment(R.layout.fragment_onboarding_forgot_password), LoginForgotPasswordViewContract {

    /**
     * Koin's inject is lazy, so the presenter is created on first use and gets this fragment as
     * its view contract.
     */
    private val presenter: LoginForgotPasswordPresenter by inject { parametersOf(this) }
    /**
     * Because injection is lazy, requireContext runs only on first use, which happens after the
     * fragment is attached.
     */
    private val alertDisplayer: AlertDisplayerContract by inject { parametersOf(requireContext()) }
    private val binding: FragmentOnboardingForgotPasswordBinding by viewBinding(FragmentOnboardingForgotPasswordBinding::bind)
    /**
     * Built once on the first invalid-email report and reused for every later one.
     */
    private val invalidFormatEmailToast by lazy {
        InformationAlertView.Information(
            message = StringSource.Res(R.string.common_error_format_email_label),
            icon = ImageSource.Drawable(R.drawable.ic_alert_mark_error_24dp),
            backgroundColor = ColorSource.Res(R.color.colorDarkBlue)
        )
    }

    companion object {
        const val NAME = "LOGIN_FORGOT_PASSWORD"
        private const val KEY_EMAIL = "key_email"

        @JvmStatic
        fun newInstance(
            email: String
        ): LoginForgotPasswordFragment {
            // The email travels in the arguments bundle, so it is available again when the system
            // recreates the fragment.
            val fragment = LoginForgotPasswordFragment()
            val bundle = fragment.currentArguments
            bundle.putString(KEY_EMAIL, email)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onboardingForgotPasswordTitle.apply {
            applyStringSource(
                StringSource.Res(R.string.login_forgot_password_header_label)
            )
            accessibilityCompat { _, info ->
                info.isHeading = true
            }
        }
        binding.onboardingForgotPasswordTextField.apply {
            hintStringSource = StringSource.Res(R.string.login_forgot_password_email_placeholder)
            titleStringSource = StringSource.Res(R.string.login_forgot_password_email_placeholder)
            // Returning true consumes the editor action, so submitting from the keyboard does
            // nothing beyond calling the presenter.
            setOnEditorActionListener { _, _, _ ->
                presenter.submitClicked(this.fieldValue.orEmpty())
                true
            }
            // Set before the text watcher is attached, so the pre-filled email does not reach
            // onPasswordUpdated; a missing or non-string argument leaves the field empty.
            fieldValue = arguments?.get(KEY_EMAIL) as? String ?: ""
            addTextChangedListener(
                createTextWatcher {
                    presenter.onPasswordUpdated(it.toString())
                }
            )
        }
        binding.onboardingForgotPasswordContinueButton.apply {
            setButtonText(StringSource.Res(R.string.login_forgot_password_submit_button))
            setOnClickListener {
                presenter.submitClicked(binding.onboardingForgotPasswordTextField.fieldValue.orEmpty())
            }
        }
        binding.onboardingForgotPasswordJoke.applyStringSource(
            StringSource.Res(R.string.login_forgot_password_joke_label)
        )
        presenter.onViewCreated()
    }

    override fun enablePasswordReset(isEnabled: Boolean) {
        binding.onboardingForgotPasswordContinueButton.isEnabled = isEnabled
        // A disabled button also loses its elevation and appears flat.
        binding.onboardingForgotPasswordContinueButton.elevation =
            if (isEnabled) requireContext().resources.getDimension(R.dimen.elevation_l) else 0f
    }

    override fun showSuccess() {
        // The back stack is popped only when the alert completes, and the subscription is tied to
        // compositeDisposable so it is disposed with the fragment.
        alertDisplayer.showInfo(
            title = StringSource.Res(R.string.title_activity_forgot_password).toString(requireContext()),
            message = StringSource.Res(R.string.login_forgot_password_email_sent_alert_content_label).toString(requireContext()),
        ).subscribeBy(
            onComplete = { parentFragmentManager.popBackStack() }
        ).addTo(compositeDisposable)
    }

    override fun showInvalidEmailFormat() {
        InformationAlertView(requireContext(), invalidFormatEmailToast).showAsInformationSnackBar(binding.root)
    }
}
