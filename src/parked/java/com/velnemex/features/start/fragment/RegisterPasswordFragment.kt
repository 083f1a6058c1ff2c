/*
 * Runs the password step of a registration flow: it creates a RegisterPasswordPresenter in
 * onCreate and passes it its dependencies and a RegisterData shared with the other steps. In
 * onViewCreated it fills every label from IStringProvider and routes text edits, the keyboard
 * action key and the continue button into the presenter. The presenter answers through the
 * IRegisterPasswordView methods. showContent updates the button and the requirement checks,
 * showIneligiblePassword shows an alert, and goToNextPage moves on to the newsletter choice.
 * onCreate must have set the presenter before onViewCreated attaches the listeners that call it.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.extensions.hideSoftKeyboard
import com.velnemex.extensions.showSoftKeyboard
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.IRegisterPasswordView
import com.velnemex.features.start.presenters.RegisterPasswordPresenter
import com.velnemex.sparrow.extensions.createTextWatcher
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import android.widget.TextView
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.atoms.SparrowFieldRequirementView
import com.velnemex.sparrow.molecules.SparrowPasswordTextField

class RegisterPasswordFragment : BaseFragment(), IRegisterPasswordView {
    /**
     * Each view property calls findViewById on every read through requireView(), so there is no
     * cached reference; reading one before onViewCreated or after the view is destroyed throws
     * IllegalStateException.
     */
    private val registerPasswordTitle: TextView get() = requireView().findViewById(R.id.register_password_title)
    private val registerPasswordJoke: TextView get() = requireView().findViewById(R.id.register_password_joke)
    private val registerPasswordTextField: SparrowPasswordTextField get() = requireView().findViewById(R.id.register_password_text_field)
    private val registerPasswordRequirementMinimumCharacters: SparrowFieldRequirementView get() = requireView().findViewById(R.id.register_password_requirement_minimum_characters)
    private val registerPasswordRequirementLowercaseLetter: SparrowFieldRequirementView get() = requireView().findViewById(R.id.register_password_requirement_lowercase_letter)
    private val registerPasswordRequirementUppercaseLetter: SparrowFieldRequirementView get() = requireView().findViewById(R.id.register_password_requirement_uppercase_letter)
    private val registerPasswordRequirementNumericDigit: SparrowFieldRequirementView get() = requireView().findViewById(R.id.register_password_requirement_numeric_digit)
    private val registerPasswordRequirementSpecialChar: SparrowFieldRequirementView get() = requireView().findViewById(R.id.register_password_requirement_special_char)
    private val registerPasswordContinueButton: SparrowButton get() = requireView().findViewById(R.id.register_password_continue_button)

    /**
     * Assigned in onCreate, which runs before onViewCreated, so the listeners attached there
     * always find it initialised.
     */
    private lateinit var presenter: RegisterPasswordPresenter

    override fun getTrackingScreenViewEvent(): Event.Screen =
        Event.Screen.Register.Password

    private val stringProvider: IStringProvider by inject()

    //region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val registerHandler: IRegisterHandler = get()
        val analytics: AnalyticInterface = get()
        val schedulerProvider: ISchedulerProvider = get()
        // Register data is shared across the registration steps through a dedicated scope
        val registerData = getKoin()
            .getOrCreateScope("Register", named("Register Scope"))
            .get<RegisterData>()
        presenter =
            RegisterPasswordPresenter(
                this,
                analytics,
                registerHandler,
                schedulerProvider,
                registerData
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerPasswordTitle.text =
            stringProvider.getString(R.string.register_password_information_label)
        registerPasswordJoke.text =
            stringProvider.getString(R.string.register_password_joke_label)
        registerPasswordTextField.title =
            stringProvider.getString(R.string.register_password_placeholder)
        registerPasswordTextField.hint =
            stringProvider.getString(R.string.register_password_placeholder)

        // The whole current text goes to the presenter after every edit, including the empty
        // string once the field is cleared, so the requirement checks follow each keystroke.
        registerPasswordTextField.addTextChangedListener(
            createTextWatcher(afterTextChanged = { textView ->
                presenter.onPasswordUpdated(textView.toString())
            })
        )
        // Returning true consumes every editor action whatever its actionId, so the keyboard's
        // action key submits the same as the continue button does.
        registerPasswordTextField.setOnEditorActionListener { v, actionId, event ->
            presenter.onNextClicked(v.text.toString())
            true
        }

        registerPasswordRequirementMinimumCharacters.setText(
            stringProvider.getString(R.string.register_password_minimum_size_label)
        )
        registerPasswordRequirementLowercaseLetter.setText(
            stringProvider.getString(R.string.register_password_minimum_lowercase_label)
        )
        registerPasswordRequirementUppercaseLetter.setText(
            stringProvider.getString(R.string.register_password_minimum_uppercase_label)
        )
        registerPasswordRequirementNumericDigit.setText(
            stringProvider.getString(R.string.register_password_minimum_digit_label)
        )
        registerPasswordRequirementSpecialChar.setText(
            stringProvider.getString(R.string.register_password_minimum_special_character_label)
        )

        registerPasswordContinueButton.text =
            stringProvider.getString(R.string.register_password_continue_button)

        // getFieldValue can return null, and an empty string is passed instead, so onNextClicked
        // always gets a non-null value.
        registerPasswordContinueButton.setOnClickListener {
            presenter.onNextClicked(registerPasswordTextField.getFieldValue() ?: "")
        }

        // Focus is set on the field before the keyboard is shown, so typing can start at once.
        registerPasswordTextField.requestFocusOnField()
        showSoftKeyboard()
    }

    //endregion

    //region IRegisterPasswordView
    override fun goToNextPage() {
        // The keyboard is hidden before navigating away; the cast throws if the fragment has no
        // activity or if the activity does not implement IRegisterNavigationController.
        hideSoftKeyboard(registerPasswordTextField)
        (activity as IRegisterNavigationController).showNewsletterChoice()
    }

    override fun showContent(data: IRegisterPasswordView.Data) {
        // The button's enabled state and its elevation both follow submitEnabled: false gives a
        // disabled button at elevation 0f, and true enables it and raises it by the elevation_6
        // dimension, in pixels.
        registerPasswordContinueButton.isEnabled = data.submitEnabled
        registerPasswordContinueButton.elevation =
            if(data.submitEnabled) requireContext().resources.getDimension(R.dimen.elevation_6) else 0f
        // Each requirement row is checked from its own flag, so any mix of met and unmet rules can
        // be shown at once.
        registerPasswordRequirementMinimumCharacters.setChecked(data.hasMinimumCharacters)
        registerPasswordRequirementLowercaseLetter.setChecked(data.hasLowercaseLetter)
        registerPasswordRequirementUppercaseLetter.setChecked(data.hasUppercaseLetter)
        registerPasswordRequirementNumericDigit.setChecked(data.hasNumericDigit)
        registerPasswordRequirementSpecialChar.setChecked(data.hasSpecialCharacter)
    }

    override fun showIneligiblePassword(message: String?) {
        // A null message falls back to the generic password format error string.
        val warningMessage =
            message ?: stringProvider.getString(R.string.common_error_format_password_label)
        // The subscription is added to compositeDisposable instead of being dropped, so disposing
        // that container also cancels a pending alert.
        alertDisplayer.showInfo(bodyMessage = warningMessage)
            .subscribe()
            .addTo(compositeDisposable)
    }

    //endregion

    override fun getLayout(): Int {
        // This layout must contain every id the view properties look up, because a missing id
        // makes the non-null property read fail.
        return R.layout.fragment_register_password
    }

    companion object {
        /**
         * Name of the fragment.
         */
        const val NAME = "REGISTER_PASSWORD_FRAGMENT"

        /**
         * Creates a new instance of the fragment.
         * @return The RegisterPasswordFragment.
         */
        @JvmStatic
        fun newInstance(): RegisterPasswordFragment {
            // No arguments Bundle is set; the fragment gets its state from Koin and the shared
            // Register scope, not from arguments.
            return RegisterPasswordFragment()
        }
    }
}
