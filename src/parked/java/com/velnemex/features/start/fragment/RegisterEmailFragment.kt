package com.velnemex.features.start.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.velnemex.R
import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IDataPersistenceStore
import com.velnemex.extensions.hideSoftKeyboard
import com.velnemex.extensions.showSoftKeyboard
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.IRegisterEmailView
import com.velnemex.features.start.presenters.RegisterEmailPresenter
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.sparrow.utils.BannerToastBuilder
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class RegisterEmailFragment : BaseFragment(),
    IRegisterEmailView {
    companion object {
        const val NAME = "REGISTER_EMAIL_FRAGMENT"

        @JvmStatic
        fun newInstance(): RegisterEmailFragment {
            return RegisterEmailFragment()
        }
    }

    private val stringProvider: IStringProvider by inject()
    private val dataPersistenceStore: IDataPersistenceStore by inject()
    private lateinit var presenter: RegisterEmailPresenter
    private lateinit var invalidFormatEmailToast: Toast

    override val layout: Int
        get() = R.layout.fragment_register_email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scheduler: ISchedulerProvider = getKoinScope().get()
        val analyticInterface: AnalyticInterface = getKoinScope().get()
        val registerHandler: IRegisterHandler = getKoinScope().get()
        // This local shadows the injected property. The presenter receives the scope instance,
        // while the email prefill below reads the property.
        val dataPersistenceStore: IDataPersistenceStore = getKoinScope().get()

        // With a fixed scope id, later calls get the same scope back. Every resolver of "Register"
        // then shares one RegisterData.
        val scoped = getKoin().getOrCreateScope("Register", named("Register Scope"))
        val registerData = scoped.get<RegisterData>()
        presenter = RegisterEmailPresenter(
            this,
            dataPersistenceStore,
            registerHandler,
            scheduler,
            analyticInterface,
            registerData
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.registerEmailTitle).text =
            stringProvider.getString(R.string.register_email_information_label)

        requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField).apply {
            title = stringProvider.getString(R.string.register_email_placeholder)
            hint = stringProvider.getString(R.string.register_email_placeholder)
            fieldValue = dataPersistenceStore.getDefaultEmail().get()
            // This path calls the presenter even while the continue button is disabled.
            setOnEditorActionListener { textView, _, _ ->
                presenter.onNextClicked(textView.text.toString())
                // Returning true consumes the IME action, so the keyboard's default action does
                // not also run.
                true
            }
            // The watcher is added after fieldValue is prefilled, so the prefill does not call
            // onEmailUpdated.
            addTextChangedListener(
                createTextWatcher { valueEntered ->
                    presenter.onEmailUpdated(valueEntered.toString())
                }
            )
        }

        requireView().findViewById<SparrowButton>(R.id.registerEmailContinueButton).apply {
            text = stringProvider.getString(R.string.register_email_continue_button)
            // The initial state follows the prefilled email. A null or empty value disables the
            // button, and enableNextStep keeps the same enabled/elevation rule afterwards.
            isEnabled = (requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField)
                .fieldValue?.length ?: 0) > 0
            elevation =
                if (isEnabled) context.resources.getDimension(R.dimen.elevation_6) else 0f
            setOnClickListener {
                presenter.onNextClicked(
                    requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField).fieldValue.orEmpty()
                )
            }
        }

        requireView().findViewById<TextView>(R.id.registerEmailJoke).text =
            stringProvider.getString(R.string.register_email_joke_label)

        // Privacy Policy link setup
        val cgu =
            stringProvider.getString(R.string.onboarding_register_conditions_link_part_one)
        val action =
            stringProvider.getString(R.string.onboarding_register_conditions_link_part_two)
        val privacyPolicy =
            stringProvider.getString(R.string.onboarding_register_conditions_link_part_three)
        val seeIt =
            stringProvider.getString(R.string.onboarding_register_conditions_link_part_four)
        val textColor = ContextCompat.getColor(requireContext(), R.color.nisxp_bohemian_rhapsody)
        val ssb = SpannableStringBuilder().apply {
            append(cgu)
            append(" $action")
            // Runs before privacyPolicy is appended, so `length` ends the span at the end of "
            // $action". The span starts at cgu.length and so includes the leading space: with cgu
            // "Terms" (5) and action "apply", the text is "Terms apply" (11) and the span covers
            // 5..11.
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openWebView(WebViewConfiguration.CGU)
                    }

                    // Applies the link colour and drops the default link underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textColor
                        ds.isUnderlineText = false
                    }
                },
                cgu.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" $privacyPolicy")
            append(" $seeIt")
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openWebView(WebViewConfiguration.PRIVACY)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = textColor
                        ds.isUnderlineText = false
                    }
                },
                length - seeIt.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        requireView().findViewById<TextView>(R.id.registerPrivacyPolicy).text = ssb
        // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod.
        requireView().findViewById<TextView>(R.id.registerPrivacyPolicy).movementMethod =
        LinkMovementMethod.getInstance()

        // Banner shown when the email format is invalid
        val errorMessage = stringProvider.getString(R.string.common_error_format_email_label)
        // The banner is built here, so showInvalidEmailFormat or onPause before onViewCreated
        // would throw on the uninitialized lateinit.
        invalidFormatEmailToast = BannerToastBuilder.build(
            errorMessage,
            requireContext(),
            R.style.SparrowBanner_Error_Onboarding,
            BannerToastBuilder.Position.BELOW_TOOLBAR
        )

        // Focus the field and open the keyboard
        requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField)
            .requestFocusOnField()
        showSoftKeyboard()

        // Called last, so any presenter callback finds the views and the banner already set up.
        presenter.onViewCreated()
    }

    private fun openWebView(conf: WebViewConfiguration) {
        startActivity(WebViewActivity.newIntent(requireContext(), conf))
    }

    override fun getTrackingScreenViewEvent(): Event.Screen.Register.Email = Event.Screen.Register.Email

    override fun onPause() {
        // Cancelling here keeps the banner from staying on screen after this page loses the
        // foreground.
        invalidFormatEmailToast.cancel()
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun goToNextPage() {
        // The keyboard is hidden before leaving the page.
        hideSoftKeyboard(requireView().findViewById(R.id.registerEmailTextField))
        // Throws ClassCastException if the host activity does not implement
        // IRegisterNavigationController.
        val registerNavigation = requireActivity() as IRegisterNavigationController
        registerNavigation.showRegisterPassword()
    }

    override fun showSuggestedEmail(emailSuggested: String) {
        val rxDialog = getAlertDisplayer().showChoice(
            null,
            null,
            stringProvider.getString(
                R.string.suggested_email_alert_hint_email_label,
                emailSuggested
            ),
            null,
            stringProvider.getString(R.string.suggested_email_alert_continue_with_suggested_email_button),
            stringProvider.getString(R.string.suggested_email_alert_continue_with_filled_email_button)
        )

        rxDialog
            .subscribeBy(
                onSuccess = {
                    if (it) {
                        presenter.continueWithSuggestedEmailClicked(emailSuggested)
                    } else {
                        // The field is read when the dialog is answered, not when it was shown.
                        presenter.continueWithFilledEmailClicked(requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField).fieldValue.orEmpty())
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun showExistingEmail() {
        val rxDialog = getAlertDisplayer().showChoice(
            null,
            null,
            stringProvider.getString(R.string.register_email_already_used_email_alert_content_label),
            null,
            stringProvider.getString(R.string.register_email_already_used_email_alert_log_in_button),
            stringProvider.getString(R.string.register_email_already_used_email_alert_cancel_button)
        )

        rxDialog
            .subscribeBy(
                onSuccess = {
                    if (it) {
                        presenter.loginClicked(requireView().findViewById<SparrowTextField>(R.id.registerEmailTextField).fieldValue.orEmpty())
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun enableNextStep(isEnabled: Boolean) {
        requireView().findViewById<SparrowButton>(R.id.registerEmailContinueButton).isEnabled = isEnabled
        requireView().findViewById<SparrowButton>(R.id.registerEmailContinueButton).elevation =
            if (isEnabled) requireContext().resources.getDimension(R.dimen.elevation_6) else 0f
    }

    override fun showInvalidEmailFormat() {
        invalidFormatEmailToast.show()
    }

    override fun finishWithAccountAlreadyExistsResult() {
        // Only works when hosted by RegisterActivity, otherwise the cast throws.
        val activity = requireActivity() as RegisterActivity
        activity.finishWithAccountAlreadyExistsResult()
    }
}
