/*
 * Email-and-password login screen that forwards user input to an injected presenter and draws
 * whatever the presenter asks for through LoginEmailViewContract. Typing in either field sends
 * both current values to the presenter, which answers through enableLogin. The button and the
 * password field's editor action both submit through connectedClicked. A view stub holds optional
 * fast-login buttons; it is inflated only when the presenter calls showFastLogin, and each button
 * submits preset credentials. The notification permission step runs from
 * checkNotificationPermission, and navigation goes through the host activity cast to
 * LoginNavigationControllerContract.
 */
package com.velnemex.ui.feature.authentication.login.loginWithMail.view

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.velnemex.R
import com.velnemex.databinding.FastLoginViewBinding
import com.velnemex.databinding.FragmentLoginEmailBinding
import com.velnemex.extension.showSoftKeyboard
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.FastLoginCredentialsProvider
import com.velnemex.helper.NotificationPermissionHelper
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.authentication.login.LoginNavigationControllerContract
import com.velnemex.ui.feature.authentication.login.loginWithMail.presenter.LoginEmailPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoginEmailFragment : BaseFragment(R.layout.fragment_login_email), LoginEmailViewContract {

    private val binding by viewBinding(FragmentLoginEmailBinding::bind)

    /**
     * Backing reference for the stub's layout. The stub's inflate listener sets it, and
     * onDestroyView clears it, so it is null whenever the stub has not been inflated for the
     * current view.
     */
    private var _fastLoginBinding: FastLoginViewBinding? = null

    /**
     * The fragment passes itself as the injection parameter, which gives the presenter the view
     * contract it calls back into.
     */
    private val presenter: LoginEmailPresenter by inject { parametersOf(this) }
    private val fastLoginCredentialsProvider: FastLoginCredentialsProvider by inject()

    /**
     * Lazy, so this is built once, on the first format error, and reused by later calls to
     * showEmailMalformattedError.
     */
    private val invalidFormatEmailToast by lazy {
        InformationAlertView.Information(
            message = StringSource.Res(value = R.string.common_error_format_email_label),
            icon = ImageSource.Drawable(R.drawable.ic_afro_smiley),
            backgroundColor = ColorSource.Res(R.color.velnemex_primary)
        )
    }

    private val wrongPasswordToast by lazy {
        InformationAlertView.Information(
            message = StringSource.Res(value = R.string.login_email_error_unauthorized_authentication_label),
            icon = ImageSource.Drawable(R.drawable.ic_afro_smiley),
            backgroundColor = ColorSource.Res(R.color.velnemex_primary)
        )
    }
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback ignores the grant results, so the presenter hears of
     * completion whether the user allowed or denied.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            presenter.onNotificationPermissionRequestCompleted()
        }

    /**
     * Throws IllegalStateException if read before the stub is inflated or after onDestroyView.
     * Only showFastLogin reads it, and only after ensuring the inflate has happened.
     */
    private val fastLoginBinding: FastLoginViewBinding get() = checkNotNull(_fastLoginBinding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before any inflate so the binding is captured; ViewStub calls this listener from
        // inside inflate(), so the binding exists as soon as showFastLogin's inflate returns.
        binding.stub.setOnInflateListener { _, view ->
            _fastLoginBinding = FastLoginViewBinding.bind(view)
        }

        // Reads both fields at the moment of the click rather than when the lambda is built, and
        // turns null field values into empty strings.
        val sendFormAction = {
            presenter.connectedClicked(
                email = binding.loginEmailTextField.fieldValue.orEmpty(),
                password = binding.loginPasswordTextField.fieldValue.orEmpty()
            )
        }
        binding.loginEmailTitle.applyStringSource(StringSource.Res(R.string.login_email_information_label))
        binding.loginEmailTitle.accessibilityCompat({ _, accessibilityNodeInfo ->
            accessibilityNodeInfo.isHeading = true
        })
        binding.loginEmailTextField.apply {
            titleStringSource = StringSource.Res(R.string.login_email_email_placeholder)
            hintStringSource = StringSource.Res(R.string.login_email_email_placeholder)
            addTextChangedListener(createTextWatcher { onTextFieldTextChanged() })
        }
        binding.loginPasswordTextField.apply {
            titleStringSource = StringSource.Res(R.string.login_email_password_placeholder)
            hintStringSource = StringSource.Res(R.string.login_email_password_placeholder)
            addTextChangedListener(createTextWatcher { onTextFieldTextChanged() })
            // Returns true for every action id, so any editor action on the password field submits
            // the form and consumes the event.
            setOnEditorActionListener { _, _, _ ->
                sendFormAction()
                true
            }
        }
        binding.loginForgotPasswordLink.setOnClickListener {
            // Passes the raw, possibly null email; goToForgottenPassword later turns null into an
            // empty string.
            presenter.onForgottenPasswordClicked(
                email = binding.loginEmailTextField.fieldValue
            )
        }
        binding.loginEmailContinueButton.apply {
            setButtonText(StringSource.Res(R.string.login_email_submit_button))
            setOnClickListener { sendFormAction() }
        }

        // Runs after all listeners are attached. presenter.onViewCreated comes last so that any
        // view calls it triggers find the fields already configured.
        binding.loginEmailTextField.requestFocusOnField()
        showSoftKeyboard()
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // Dropping the stub binding ties it to this view's lifetime; after the view is recreated,
        // showFastLogin inflates the new stub again.
        _fastLoginBinding = null
        super.onDestroyView()
    }

    private fun onTextFieldTextChanged() {
        val email = binding.loginEmailTextField.fieldValue.orEmpty()
        val password = binding.loginPasswordTextField.fieldValue.orEmpty()
        presenter.onTextFieldTextChanged(email = email, password = password)
    }

    override fun showFastLogin() {
        // ViewStub can be inflated only once and throws on a second call, so a non-null binding
        // means the buttons already exist. A repeat call only re-sets their listeners.
        if (_fastLoginBinding == null) {
            binding.stub.inflate()
        }

        // The five buttons below differ only in which provider email they send; all of them send
        // the same provider password.
        fastLoginBinding.loginEmailFastLoginFr.apply {
            iconEnabledColor = null
            setOnClickListener {
                presenter.connectedClicked(
                    email = fastLoginCredentialsProvider.emailFr,
                    password = fastLoginCredentialsProvider.password
                )
            }
        }
        fastLoginBinding.loginEmailFastLoginUk.apply {
            iconEnabledColor = null
            setOnClickListener {
                presenter.connectedClicked(
                    email = fastLoginCredentialsProvider.emailUk,
                    password = fastLoginCredentialsProvider.password
                )
            }
        }
        fastLoginBinding.loginEmailFastLoginBeFr.apply {
            iconEnabledColor = null
            setOnClickListener {
                presenter.connectedClicked(
                    email = fastLoginCredentialsProvider.emailBeFr,
                    password = fastLoginCredentialsProvider.password
                )
            }
        }
        fastLoginBinding.loginEmailFastLoginBeNl.apply {
            iconEnabledColor = null
            setOnClickListener {
                presenter.connectedClicked(
                    email = fastLoginCredentialsProvider.emailBeNl,
                    password = fastLoginCredentialsProvider.password
                )
            }
        }
        fastLoginBinding.loginEmailFastLoginUs.apply {
            iconEnabledColor = null
            setOnClickListener {
                presenter.connectedClicked(
                    email = fastLoginCredentialsProvider.emailUs,
                    password = fastLoginCredentialsProvider.password
                )
            }
        }
    }

    override fun enableLogin(isEnabled: Boolean) {
        binding.loginEmailContinueButton.apply {
            setEnabled(isEnabled)
            // Enabled gives the elevation from the default_elevation dimension, while disabled
            // gives 0f, so a disabled button is drawn flat.
            elevation = if (isEnabled) {
                requireContext().resources.getDimension(R.dimen.default_elevation)
            } else {
                0f
            }
        }
    }

    override fun displayDefaultEmail(defaultEmail: String?) {
        binding.loginEmailTextField.fieldValue = defaultEmail
    }

    /**
     * The cast throws if the fragment is detached or if its host activity does not implement
     * LoginNavigationControllerContract.
     */
    override fun finishWithSuccess() {
        (activity as LoginNavigationControllerContract).finishWithSuccess()
    }

    /**
     * Same cast rule as finishWithSuccess; a null email is sent as an empty string.
     */
    override fun goToForgottenPassword(email: String?) {
        val activity = activity as LoginNavigationControllerContract
        activity.goToForgottenPassword(email.orEmpty())
    }

    override fun showWrongPasswordError() {
        InformationAlertView(requireContext(), wrongPasswordToast)
            .showAsInformationSnackBar(rootView = binding.root)
    }

    override fun showEmailMalformattedError() {
        InformationAlertView(requireContext(), invalidFormatEmailToast)
            .showAsInformationSnackBar(rootView = binding.root)
    }

    /**
     * Unlike the two lazy alerts, this one is rebuilt on every call because its message comes from
     * the presenter.
     */
    override fun showPasswordMalformattedError(errorMessage: StringSource) {
        val information = InformationAlertView.Information(
            message = errorMessage,
            icon = ImageSource.Drawable(R.drawable.ic_afro_smiley),
            backgroundColor = ColorSource.Res(R.color.velnemex_primary)
        )
        InformationAlertView(requireContext(), information)
            .showAsInformationSnackBar(rootView = binding.root)
    }

    /**
     * When the helper says no request is needed, completion is reported at once. Otherwise the
     * presenter decides whether to call requestNotificationPermission, whose launcher callback
     * reports completion later.
     */
    override fun checkNotificationPermission() {
        if (NotificationPermissionHelper.shouldRequestNotificationPermission(requireContext())) {
            presenter.onRequestNotificationPermission()
        } else {
            presenter.onNotificationPermissionRequestCompleted()
        }
    }

    override fun requestNotificationPermission() {
        // The helper receives the fragment and the launcher registered at construction, so the
        // result comes back through that launcher's callback.
        NotificationPermissionHelper.requestNotificationPermission(this, requestPermissionLauncher)
    }

    companion object {
        const val NAME = "LOGIN_EMAIL_FRAGMENT"

        @JvmStatic
        fun newInstance(): LoginEmailFragment {
            return LoginEmailFragment()
        }
    }
}
