/*
 * Runs the email and password login screen as the passive view of LoginEmailPresenter. onCreate
 * builds the presenter from dependencies in the fragment's Koin scope, and onViewCreated wires the
 * fields, buttons and error banners before calling presenter.onViewCreated. Text edits and submit
 * actions read both field values and pass them to the presenter. The presenter answers through the
 * ILoginEmailView methods: it toggles the continue button, prefills the email, shows banners, adds
 * fast-login buttons or navigates through the host activity. The banners exist only after
 * onViewCreated, and onPause cancels them.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.velnemex.R
import com.velnemex.core.managers.ILoginHandler
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.showSoftKeyboard
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.listener.ILoginNavigationController
import com.velnemex.features.start.presenters.ILoginEmailView
import com.velnemex.features.start.presenters.LoginEmailPresenter
import com.velnemex.helpers.AppBuildPropertiesProvider
import com.velnemex.helpers.FastLoginCredentialsProvider
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.atoms.SparrowLabelButton
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.molecules.SparrowPasswordTextField
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.sparrow.utils.BannerToastBuilder
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class LoginEmailFragment : BaseFragment(),
    ILoginEmailView {

    /**
     * Created in onCreate, so it exists before any view callback uses it.
     */
    lateinit private var presenter: LoginEmailPresenter
    /**
     * The three banners are built in onViewCreated, once a context is available. As lateinit
     * properties, they throw UninitializedPropertyAccessException if any show method or onPause
     * reaches them first.
     */
    lateinit private var invalidFormatEmailToast: Toast
    lateinit private var invalidFormatPasswordToast: Toast
    lateinit private var wrongPasswordToast: Toast
    private val stringProvider: IStringProvider by inject()
    private val fastLoginCredentialsProvider: FastLoginCredentialsProvider by inject()

    companion object {
        const val NAME = "LOGIN_EMAIL_FRAGMENT"

        @JvmStatic
        fun newInstance() = LoginEmailFragment()
    }

    override fun getLayout(): Int = R.layout.fragment_login_email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These dependencies are resolved at once from the fragment's Koin scope. The
        // stringProvider and fastLoginCredentialsProvider fields are instead lazy `by inject()`
        // delegates.
        val loginHandler = this.getKoinScope().get<ILoginHandler>()
        val schedulerProvider = this.getKoinScope().get<ISchedulerProvider>()
        val applicationProperties = this.getKoinScope().get<AppBuildPropertiesProvider>()
        val dataStore = this.getKoinScope().get<DataStore>()
        presenter = LoginEmailPresenter(this,
                                        loginHandler,
                                        dataStore,
                                        schedulerProvider,
                                        applicationProperties)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by the password field's editor action and the continue button. Null field values
        // become "", so the presenter receives non-null strings.
        val submitAction = {
            val email = requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).getFieldValue() ?: ""
            val password = requireView().findViewById<SparrowPasswordTextField>(R.id.loginPasswordTextField).getFieldValue() ?: ""

            presenter.connectedClicked(email, password)
        }

        requireView().findViewById<TextView>(R.id.loginEmailTitle).setText(stringProvider.getString(R.string.login_email_information_label))
        requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).apply {
            setTitle(stringProvider.getString(R.string.login_email_email_placeholder))
            setHint(stringProvider.getString(R.string.login_email_email_placeholder))
            // Each edit in either field re-reads both values, so the presenter sees the current
            // email and password pair.
            addTextChangedListener(createTextWatcher {
                onTextFieldTextChanged()
            })
        }
        requireView().findViewById<SparrowPasswordTextField>(R.id.loginPasswordTextField).apply {
            setTitle(stringProvider.getString(R.string.login_email_password_placeholder))
            setHint(stringProvider.getString(R.string.login_email_password_placeholder))
            addTextChangedListener(createTextWatcher {
                onTextFieldTextChanged()
            })
            // Any editor action on the password field submits. Returning true marks the action as
            // handled.
            setOnEditorActionListener { _, _, _ ->
                submitAction()
                return@setOnEditorActionListener true
            }
        }
        requireView().findViewById<SparrowLabelButton>(R.id.loginForgotPasswordLink).setOnClickListener {
            // Unlike submitAction, the email is passed without the "" fallback, so it may be null
            // here.
            val email =  requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).getFieldValue()
            presenter.onForgottenPasswordClicked(email)
        }
        requireView().findViewById<SparrowButton>(R.id.loginEmailContinueButton).apply {
            setText(stringProvider.getString(R.string.login_email_submit_button))
            setOnClickListener { submitAction() }
        }
        invalidFormatEmailToast = BannerToastBuilder.build(stringProvider.getString(R.string.common_error_format_email_label), requireContext(), R.style.SparrowBanner_Error_Onboarding, BannerToastBuilder.Position.BELOW_TOOLBAR)
        // The 6 is a format argument for the minimum-length message, so the text reads with six as
        // the minimum.
        invalidFormatPasswordToast = BannerToastBuilder.build(stringProvider.getString(R.string.common_error_invalid_format_password_min_label, 6), requireContext(), R.style.SparrowBanner_Error_Onboarding, BannerToastBuilder.Position.BELOW_TOOLBAR)
        wrongPasswordToast = BannerToastBuilder.build(stringProvider.getString(R.string.login_email_error_unauthorized_authentication_label), requireContext(), R.style.SparrowBanner_Error_Onboarding, BannerToastBuilder.Position.BELOW_TOOLBAR)

        // Focuses the email field and opens the soft keyboard so typing can start at once.
        requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).requestFocusOnField()
        this.showSoftKeyboard()

        // Called last, after listeners and banners exist, so any view callback the presenter makes
        // can use them.
        presenter.onViewCreated()
    }

    override fun onPause() {
        // Cancels pending banners so they do not stay on screen after the fragment leaves the
        // foreground.
        invalidFormatEmailToast.cancel()
        invalidFormatPasswordToast.cancel()
        wrongPasswordToast.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is notified before the view is torn down by super.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Reads the same two fields as submitAction, with the same "" fallback, and reports them for
     * each text change.
     */
    private fun onTextFieldTextChanged() {
        val email = requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).getFieldValue() ?: ""
        val password = requireView().findViewById<SparrowPasswordTextField>(R.id.loginPasswordTextField).getFieldValue() ?: ""
        presenter.onTextFieldTextChanged(email, password)
    }

    override fun showFastLogin() {
        // Inflates the fast-login layout and attaches it into loginEmailContainer (attachToRoot is
        // true). The buttons looked up below come from that layout.
        LayoutInflater.from(requireContext()).inflate(R.layout.fast_login_view, requireView().findViewById(R.id.loginEmailContainer), true)
        // Each fast-login button sends a region-specific email with the provider's shared
        // password. It goes through the same presenter call as a manual submit.
        requireView().findViewById<SparrowButton>(R.id.loginEmailFastLoginFr).setOnClickListener {
            presenter.connectedClicked(fastLoginCredentialsProvider.getEmailFr(), fastLoginCredentialsProvider.getPassword())
        }
        requireView().findViewById<SparrowButton>(R.id.loginEmailFastLoginUk).setOnClickListener {
            presenter.connectedClicked(fastLoginCredentialsProvider.getEmailUk(), fastLoginCredentialsProvider.getPassword())
        }
        requireView().findViewById<SparrowButton>(R.id.loginEmailFastLoginBeFr).setOnClickListener {
            presenter.connectedClicked(fastLoginCredentialsProvider.getEmailBeFr(), fastLoginCredentialsProvider.getPassword())
        }
        requireView().findViewById<SparrowButton>(R.id.loginEmailFastLoginBeNl).setOnClickListener {
            presenter.connectedClicked(fastLoginCredentialsProvider.getEmailBeNl(), fastLoginCredentialsProvider.getPassword())
        }
    }

    override fun enableLogin(isEnabled: Boolean) {
        requireView().findViewById<SparrowButton>(R.id.loginEmailContinueButton).apply {
            setEnabled(isEnabled)
            // An enabled button gets the elevation_6 dimension; a disabled one is drawn flat at 0.
            elevation = if (isEnabled) requireContext().resources.getDimension(R.dimen.elevation_6) else 0f
        }
    }

    override fun displayDefaultEmail(defaultEmail: String) {
        // Only sets the field's text. The presenter decides when to call this and with which
        // address.
        requireView().findViewById<SparrowTextField>(R.id.loginEmailTextField).setFieldValue(defaultEmail)
    }

    /**
     * Casts the host activity to ILoginNavigationController. A host that does not implement it
     * raises a ClassCastException.
     */
    override fun finishWithSuccess() {
        (activity as ILoginNavigationController).finishWithSuccess()
    }

    /**
     * Forwards the email chosen by the presenter to the host activity, which handles navigation.
     */
    override fun goToForgottenPassword(email: String) {
        (activity as ILoginNavigationController).goToForgottenPassword(email)
    }

    /**
     * Shows the banner prepared in onViewCreated; calling it earlier hits the lateinit property
     * before assignment.
     */
    override fun showWrongPasswordError() {
        wrongPasswordToast.show()
    }

    /**
     * Reuses the single email-format banner built in onViewCreated.
     */
    override fun showEmailMalformattedError() {
        invalidFormatEmailToast.show()
    }

    /**
     * Reuses the password-format banner, whose text carries the minimum length of 6.
     */
    override fun showPasswordMalformattedError() {
        invalidFormatPasswordToast.show()
    }
}
