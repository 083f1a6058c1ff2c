/*
 * Runs the forgot-password screen: it shows an email field prefilled from the fragment arguments
 * and hands every edit and submit to a LoginForgotPasswordPresenter. The presenter answers through
 * the ILoginForgotPasswordView methods at the end, which enable the button, show the
 * invalid-format banner or show the success alert. The presenter is built in onCreate, is told
 * about the view only after all listeners and the toast exist, and is detached in onDestroyView.
 */
package com.velnemex.features.start.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.velnemex.R
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.start.presenters.ILoginForgotPasswordView
import com.velnemex.features.start.presenters.LoginForgotPasswordPresenter
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.BannerToastBuilder
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_onboarding_forgot_password.*
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class LoginForgotPasswordFragment : BaseFragment(), ILoginForgotPasswordView {

    private val stringProvider: IStringProvider by inject()
    private lateinit var presenter: LoginForgotPasswordPresenter
    private lateinit var invalidFormatEmailToast: Toast

    companion object {
        const val NAME = "LOGIN_FORGOT_PASSWORD"
        private const val KEY_EMAIL = "key_email"

        @JvmStatic
        fun newInstance(email: String): LoginForgotPasswordFragment {
            return LoginForgotPasswordFragment().apply {
                // The email is stored under KEY_EMAIL so that onViewCreated can prefill the field
                // from it.
                arguments = currentArguments.apply {
                    putString(KEY_EMAIL, email)
                }
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_onboarding_forgot_password

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is built in onCreate, so it exists before any view callback can reach it.
        // Its handler and scheduler come from Koin.
        presenter = LoginForgotPasswordPresenter(
            view = this,
            loginHandler = get(),
            schedulerProvider = get()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title
        onboardingForgotPasswordTitle.text = stringProvider.getString(R.string.login_forgot_password_header_label)

        // TextField
        onboardingForgotPasswordTextField.hint =
            stringProvider.getString(R.string.login_forgot_password_email_placeholder)
        onboardingForgotPasswordTextField.title =
            stringProvider.getString(R.string.login_forgot_password_email_placeholder)
        // Returning true consumes the editor action, so the keyboard action submits just as the
        // button does.
        onboardingForgotPasswordTextField.setOnEditorActionListener { _, _, _ ->
            presenter.submitClicked(onboardingForgotPasswordTextField.fieldValue ?: "")
            true
        }
        // A missing or non-string argument leaves the field empty. The watcher is attached on the
        // next line, so this prefill is not reported through it.
        onboardingForgotPasswordTextField.fieldValue = arguments?.get(KEY_EMAIL) as? String ?: ""
        onboardingForgotPasswordTextField.addTextChangedListener(createTextWatcher {
            presenter.onPasswordUpdated(it.toString())
        })

        // Button
        onboardingForgotPasswordContinueButton.text =
            stringProvider.getString(R.string.login_forgot_password_submit_button)

        onboardingForgotPasswordContinueButton.setOnClickListener {
            presenter.submitClicked(onboardingForgotPasswordTextField.fieldValue ?: "")
        }

        // That's a joke
        onboardingForgotPasswordJoke.text = stringProvider.getString(R.string.login_forgot_password_joke_label)

        // Toasts
        invalidFormatEmailToast = BannerToastBuilder.build(
            stringProvider.getString(R.string.common_error_format_email_label),
            requireContext(),
            R.style.SparrowBanner_Error_Onboarding,
            BannerToastBuilder.Position.BELOW_TOOLBAR
        )

        // This call comes last, so any callback the presenter makes here finds the listeners and
        // invalidFormatEmailToast already set up.
        presenter.onViewCreated()
    }

    override fun onPause() {
        // The banner is cancelled so it does not stay on screen after the fragment leaves the
        // foreground.
        invalidFormatEmailToast.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is detached before super tears down the synthetic views it may still
        // update.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun enablePasswordReset(isEnabled: Boolean) {
        onboardingForgotPasswordContinueButton.isEnabled = isEnabled
        // A disabled button gets no elevation, which makes it look flat; an enabled one takes the
        // elevation_6 dimension.
        onboardingForgotPasswordContinueButton.elevation = if (isEnabled) {
            requireContext().resources.getDimension(R.dimen.elevation_6)
        } else {
            0f
        }
    }

    override fun showSuccess() {
        // The fragment pops itself off the back stack only once the info alert completes. The
        // subscription goes into compositeDisposable.
        alertDisplayer.showInfo(
            title = stringProvider.getString(R.string.title_activity_forgot_password),
            message = stringProvider.getString(R.string.login_forgot_password_email_sent_alert_content_label)
        ).subscribeBy(
            onComplete = {
                parentFragmentManager.popBackStack()
            }
        ).addTo(compositeDisposable)
    }

    override fun showInvalidEmailFormat() {
        invalidFormatEmailToast.show()
    }
}
