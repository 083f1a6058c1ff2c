/*
 * Drives the email-and-password step of mail registration. It forwards every text change, keyboard
 * action and tap to a presenter that Koin builds with this fragment as its parameter. The
 * presenter answers through the contract methods here: it fills labels, enables the continue
 * button, ticks password requirements, raises alerts, opens web pages or moves on. onViewCreated
 * attaches all listeners before it notifies the presenter. Choice dialogs are awaited inside
 * lifecycleScope coroutines, which are cancelled when the fragment's lifecycle is destroyed.
 * Navigation and the final result go through casts of the host activity.
 */
package com.velnemex.ui.feature.authentication.register.registerWithMail.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.core.password.PASSWORD_MIN_SIZE
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.databinding.FragmentRegisterCredentialsBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.SpannableTextStyle
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.extensions.onClick
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toColor
import com.velnemex.sparrow.utils.toString
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.ui.feature.authentication.register.RegisterNavigationControllerContract
import com.velnemex.ui.feature.authentication.register.registerWithMail.presenter.RegisterCredentialsPresenterContract
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Passive view for the credentials step: it holds no form state of its own and reports raw input
 * to the presenter, which decides what is shown.
 */
class RegisterCredentialsFragment :
    BaseFragment(R.layout.fragment_register_credentials),
    RegisterCredentialsFragmentContract,
    KoinComponent {
    /**
     * Bound from the layout's root view; only usable while the fragment's view exists, so
     * callbacks touching it must arrive between onViewCreated and view destruction.
     */
    private val binding by viewBinding(FragmentRegisterCredentialsBinding::bind)

    /**
     * Koin's inject is lazy, so the presenter is created on first access, which happens inside
     * onViewCreated; parametersOf(this) hands it this fragment as its view contract.
     */
    private val presenter: RegisterCredentialsPresenterContract by inject { parametersOf(this) }

    /**
     * Screen event the base fragment uses for analytics tracking of this step.
     */
    override val trackingScreenViewEvent = TrackingEventType.Screen.Register.Credentials

    /**
     * Source of the email pre-filled in configure.
     */
    private val dataPersistenceStore: DataPersistenceStoreContract by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marks the title as a heading for accessibility services, so screen-reader users can jump
        // to it.
        binding.registerPasswordTitle.accessibilityCompat { _, info ->
            info.isHeading = true
        }
        // Sends the whole email text after each edit; validation is left to the presenter.
        binding.registerEmailTextField.addTextChangedListener(
            createTextWatcher(
                after = {
                    presenter.onEmailUpdated(it.toString())
                }
            )
        )

        binding.registerPasswordTextField.apply {
            // Same pattern for the password, letting the presenter recompute requirement states on
            // every keystroke.
            addTextChangedListener(
                createTextWatcher(
                    after = {
                        presenter.onPasswordUpdated(it.toString())
                    }
                )
            )
            // Handles the keyboard's action key by passing the field's current text; returning
            // true consumes the event, so the default editor action does not also run.
            setOnEditorActionListener { v, _, _ ->
                presenter.onPasswordActionButtonClicked(v.text.toString())
                true
            }
        }

        binding.registerPasswordContinueButton.apply {
            setOnClickListener {
                presenter.onContinueButtonClicked()
            }
            // Resolved from resources once, here, because it needs a context.
            disabledBackgroundColor = ColorSource.Res(R.color.login_register_button_disabled_background_color).toColor(requireContext())
        }

        // Called last so that anything the presenter pushes back lands on views whose listeners
        // are already attached.
        presenter.onViewCreated()
    }

    override fun configure() {
        binding.registerPasswordTitle.applyStringSource(StringSource.Res(R.string.register_credentials_heading_title))
        binding.registerPasswordPrompt.apply {
            applyStringSource(StringSource.Res(R.string.register_credentials_information_label))
        }
        binding.registerEmailTextField.apply {
            titleStringSource = StringSource.Res(R.string.register_email_placeholder)
            hintStringSource = StringSource.Res(R.string.register_email_placeholder)
            // Pre-fills the email from the persistence store's default email value.
            fieldValue = dataPersistenceStore.defaultEmail.get()
        }
        binding.registerPasswordTextField.apply {
            titleStringSource = StringSource.Res(R.string.register_password_placeholder)
            hintStringSource = StringSource.Res(R.string.register_password_placeholder)
        }

        // The minimum-length label is formatted with PASSWORD_MIN_SIZE as its argument, so the
        // text follows that constant.
        binding.passwordRequirementMinimumCharacters.setText(
            StringSource.Res(
                R.string.common_error_invalid_format_minimum_size_label,
                listOf(PASSWORD_MIN_SIZE)
            )
        )
        binding.passwordRequirementLowercaseLetter.setText(
            StringSource.Res(
                R.string.common_error_invalid_format_at_least_one_lowercase_label
            )
        )
        binding.passwordRequirementUppercaseLetter.setText(
            StringSource.Res(
                R.string.common_error_invalid_format_at_least_one_uppercase_label
            )
        )
        binding.passwordRequirementNumericDigit.setText(
            StringSource.Res(
                R.string.common_error_invalid_format_at_least_one_digit_label
            )
        )
        binding.passwordRequirementSpecialChar.setText(
            StringSource.Res(
                R.string.common_error_invalid_format_at_least_one_special_character_label
            )
        )
        // Builds one sentence from four localized parts joined by single spaces. The terms-of-use
        // and privacy-policy parts are then made bold, accent-coloured and clickable, each
        // forwarding its tap to the presenter.
        binding.registerPrivacyPolicy.apply {
            val spannable = SpannableStringBuilder()
            val acceptConditionsPrompt =
                StringSource.Res(R.string.onboarding_register_conditions_link_part_one)
                    .toString(requireContext())
            val termsOfUse =
                StringSource.Res(R.string.onboarding_register_conditions_link_part_two)
                    .toString(requireContext())
            val and =
                StringSource.Res(R.string.onboarding_register_conditions_link_part_three)
                    .toString(requireContext())
            val privacyPolicy =
                StringSource.Res(R.string.onboarding_register_conditions_link_part_four)
                    .toString(requireContext())
            val linkColor = ColorSource.Res(R.color.accent_color)
            spannable.append("$acceptConditionsPrompt $termsOfUse $and $privacyPolicy")
            spannable.onClick(
                subString = termsOfUse,
                context = requireContext(),
                color = linkColor,
                textStyle = SpannableTextStyle.BOLD
            ) {
                presenter.onShowTermsOfUseClicked()
            }
            spannable.onClick(
                subString = privacyPolicy,
                context = requireContext(),
                color = linkColor,
                textStyle = SpannableTextStyle.BOLD
            ) {
                presenter.onShowPrivacyPolicyClicked()
            }
            text = spannable
            // Without LinkMovementMethod the clickable spans would be drawn but would not react to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        // The resource is resolved to plain text first and wrapped as a literal StringSource for
        // the button.
        binding.registerPasswordContinueButton.setButtonText(
            StringSource.String(
                StringSource.Res(R.string.register_credentials_continue_button)
                    .toString(requireContext())
            )
        )
    }

    /**
     * Assumes the host activity implements the navigation contract; any other host throws
     * ClassCastException here.
     */
    override fun continueToRegisterPostalCode() {
        (activity as RegisterNavigationControllerContract).showRegisterPostalCode()
    }

    override fun continueToNewsletterChoice() {
        (activity as RegisterNavigationControllerContract).showNewsletterChoice()
    }

    /**
     * Reads the button's actual enabled flag, which updateNextButtonState writes, so the presenter
     * can query the UI state instead of tracking it separately.
     */
    override fun isNextButtonEnabled(): Boolean = binding.registerPasswordContinueButton.isEnabled
    /**
     * Opens the given configuration in a separate WebViewActivity.
     */
    override fun launchWebView(configuration: WebViewConfiguration) {
        startActivity(WebViewActivity.newIntent(requireContext(), configuration))
    }

    /**
     * Non-blocking feedback: a snackbar anchored to the root view with a red alert icon; nothing
     * waits for the user.
     */
    override fun showInvalidEmailAlert() {
        InformationAlertView(
            context = requireContext(),
            information = InformationAlertView.Information(
                StringSource.Res(R.string.common_error_format_email_label),
                ImageSource.Drawable(R.drawable.ic_alert_red),
                ColorSource.Res(R.color.white)
            )
        ).showAsInformationSnackBar(binding.root)
    }

    /**
     * Asks whether to log in with the existing account. Only the positive choice acts: the
     * presenter is told first, then the activity finishes with the already-exists result. Cancel
     * leaves the user on this screen.
     */
    override fun showUserAlreadyExistsAlert(email: String) {
        lifecycleScope.launch {
            val message =
                StringSource.Res(R.string.register_email_already_used_email_alert_content_label)
                    .toString(requireContext())
            val loginButtonText =
                StringSource.Res(R.string.register_email_already_used_email_alert_log_in_button)
                    .toString(requireContext())
            val cancelButtonText =
                StringSource.Res(R.string.common_cancel_button).toString(requireContext())
            // The variable is named after the suggested-email flow, but here true means the log-in
            // button was chosen.
            val continueWithSuggestedEmail = DefaultAlert.showChoice(
                requireContext(),
                message = message,
                positiveButtonText = loginButtonText,
                negativeButtonText = cancelButtonText
            )
            if (continueWithSuggestedEmail) {
                presenter.onLoginAsExistingUserClicked(email)
                (activity as RegisterActivity).finishWithAccountAlreadyExistsResult()
            }
        }
    }

    /**
     * Both answers reach the presenter: true registers with the suggested address passed in, false
     * keeps the address the user typed. For example, a suggested address is offered and the user
     * taps the second button, so onRegisterWithEnteredEmailClicked runs.
     */
    override fun showSuggestedEmailAlert(suggestedEmail: String) {
        lifecycleScope.launch {
            val message =
                StringSource.Res(R.string.suggested_email_alert_hint_email_label, listOf(suggestedEmail))
                    .toString(requireContext())
            val continueWithSuggestedEmailString =
                StringSource.Res(R.string.suggested_email_alert_continue_with_suggested_email_button)
                    .toString(requireContext())
            val continueWithFilledEmailString =
                StringSource.Res(R.string.suggested_email_alert_continue_with_filled_email_button)
                    .toString(requireContext())
            val continueWithSuggestedEmail = DefaultAlert.showChoice(
                requireContext(),
                message = message,
                positiveButtonText = continueWithSuggestedEmailString,
                negativeButtonText = continueWithFilledEmailString
            )
            if (continueWithSuggestedEmail) {
                presenter.onRegisterWithSuggestedEmailClicked(suggestedEmail)
            } else {
                presenter.onRegisterWithEnteredEmailClicked()
            }
        }
    }

    /**
     * Shows a plain information dialog titled with the application name.
     */
    override fun showInvalidPasswordAlert(message: String?) {
        lifecycleScope.launch {
            val title =
                StringSource.Res(R.string.application_name).toString(requireContext())
            // A null message falls back to the generic password-format error text.
            val finalMessage = message
                ?: StringSource.Res(R.string.common_error_format_password_label)
                    .toString(requireContext())
            DefaultAlert.showInfo(
                requireContext(),
                title = title,
                message = finalMessage
            )
        }
    }

    /**
     * Elevation follows the enabled state: the dimension resource when enabled, 0f when disabled,
     * so a disabled button looks flat.
     */
    override fun updateNextButtonState(isEnabled: Boolean) {
        binding.registerPasswordContinueButton.isEnabled = isEnabled
        if (isEnabled) {
            binding.registerPasswordContinueButton.elevation =
                requireContext().resources.getDimension(R.dimen.login_register_button_elevation)
        } else {
            binding.registerPasswordContinueButton.elevation = 0f
        }
    }

    /**
     * The data carries "missing" flags, so each is negated to tick the row when the rule is met.
     * For example, missingUppercaseLetter = true gives checkPasswordCondition(false) on the
     * uppercase row, while the other rows are set from their own flags.
     */
    override fun updateRequirementsState(requirements: RegisterCredentialsFragmentContract.PasswordRequirementsData) {
        binding.passwordRequirementMinimumCharacters.checkPasswordCondition(!requirements.missingMinimumCharacters)
        binding.passwordRequirementLowercaseLetter.checkPasswordCondition(!requirements.missingLowercaseLetter)
        binding.passwordRequirementUppercaseLetter.checkPasswordCondition(!requirements.missingUppercaseLetter)
        binding.passwordRequirementNumericDigit.checkPasswordCondition(!requirements.missingNumericDigit)
        binding.passwordRequirementSpecialChar.checkPasswordCondition(!requirements.missingSpecialCharacter)
    }

    companion object {
        /**
         * Takes no arguments; the email comes from the persistence store and the rest from the
         * presenter.
         */
        fun newInstance(): RegisterCredentialsFragment = RegisterCredentialsFragment()
    }
}
