/*
 * Shows and edits the signed-in user's personal details as the passive view of a presenter that
 * Koin injects with this fragment as its parameter. Lifecycle callbacks are forwarded in order:
 * setup in onCreate, listener wiring followed by onViewCreated, and onViewDestroyed before
 * teardown. Field edits, picker results and button taps go to the presenter as calls. The
 * presenter drives the screen back through the view contract: filling fields, toggling error
 * highlights, enabling submit, showing snackbars and navigating. Date, gender and account-deletion
 * dialogs run as suspending calls in lifecycleScope and report only a chosen result back to the
 * presenter.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.ACTION_CLICK
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.databinding.FragmentPersonalInformationBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.SettingsNavigator
import com.velnemex.ui.feature.profile.home.model.ImageContent
import com.velnemex.ui.feature.profile.personalInformation.accountDeletion.view.AccountDeletionAlertPopUp
import com.velnemex.ui.feature.profile.personalInformation.accountDeletion.view.Validation
import com.velnemex.ui.feature.profile.personalInformation.home.presenter.PersonalInformationPresenterContract
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Date

class PersonalInformationFragment :
    BaseFragment(R.layout.fragment_personal_information),
    PersonalInformationViewContract {
    companion object {
        /**
         * Bundle key under which create stores the flag that onCreate reads back into the
         * presenter's setup.
         */
        private const val CONTINUE_WITH_PAYMENT = "continueWithPayment"

        /**
         * Builds the fragment with its single boolean argument; callers that omit it get false.
         */
        fun create(
            continueWithPayment: Boolean = false,
        ): PersonalInformationFragment {
            return PersonalInformationFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putBoolean(CONTINUE_WITH_PAYMENT, continueWithPayment)
                }
            }
        }
    }

    private val binding by viewBinding(FragmentPersonalInformationBinding::bind)
    /**
     * Resolved on first navigation call, not at construction; a host activity that is not a
     * SettingsNavigator throws ClassCastException at that moment.
     */
    private val settingsNavigator by lazy { requireActivity() as SettingsNavigator }

    override val trackingScreenViewEvent = TrackingEventType.Screen.Profile.SettingsUserDetails

    /**
     * The lazy Koin injection is first resolved by presenter.setup in onCreate, and the fragment
     * itself is handed to the presenter definition as its view.
     */
    private val presenter: PersonalInformationPresenterContract by inject {
        parametersOf(this@PersonalInformationFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Asks the host window to keep the soft keyboard hidden when the screen opens; a missing
        // activity or window skips this.
        activity?.window?.setSoftInputMode(SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.setup(
            continueToPaymentMode = arguments?.get(CONTINUE_WITH_PAYMENT) as? Boolean ?: false,
        )
    }

    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(StringSource.Res(R.string.profile_settings_header_label))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text watcher forwards the full current text on every change, so the presenter sees
        // each keystroke as a whole string rather than a diff.
        binding.personalInformationFirstNameTextField.addTextChangedListener(
            createTextWatcher { str ->
                presenter.onFirstNameUpdated(str.toString())
            },
        )
        binding.personalInformationLastNameTextField.addTextChangedListener(
            createTextWatcher { str ->
                presenter.onLastNameUpdated(str.toString())
            },
        )
        binding.personalInformationPostalCodeTextField.addTextChangedListener(
            createTextWatcher { str ->
                presenter.onPostalCodeUpdated(str.toString())
            },
        )
        binding.personalInformationGenderSelect.onSelectListener = {
            presenter.onGenderSelectionRequested()
        }
        binding.personalInformationBirthdaySelect.onSelectListener = {
            presenter.onBirthDateSelectionRequested()
        }
        binding.personalInformationEmailTextField.setOnClickListener {
            presenter.onEmailClicked()
        }
        // Email and password are not typed in place: the fields are read-only, and a tap hands off
        // to the presenter, which can open the dedicated settings screen.
        binding.personalInformationEmailTextField.disableEdition()
        // Gives screen readers a click action labelled as an edit hint, because the read-only
        // field would otherwise not announce that it can be activated.
        binding.personalInformationEmailTextField.accessibilityCompat { _, node ->
            node.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    ACTION_CLICK,
                    context?.getString(R.string.buttonfield_edit_hint_accessibility),
                ),
            )
        }
        binding.personalInformationPasswordTextField.setOnClickListener {
            presenter.onPasswordClicked()
        }
        binding.personalInformationPasswordTextField.disableEdition()
        binding.personalInformationPasswordTextField.accessibilityCompat { _, node ->
            node.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    ACTION_CLICK,
                    context?.getString(R.string.buttonfield_edit_hint_accessibility),
                ),
            )
        }
        binding.personalInformationSubmitButton.setOnClickListener {
            presenter.onSubmitClicked()
        }
        binding.deleteAccountButton.setOnClickListener {
            presenter.onDeleteAccountClicked()
        }
        // Called last, once every listener is attached, so anything the presenter pushes back
        // finds the views wired.
        presenter.onViewCreated()
    }

    override fun showAccountDeactivationFailToast() {
        // Anchored on the binding root, while showErrorMessage anchors on requireView(); both use
        // the same warning icon and error background.
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                message = StringSource.Res(R.string.account_deletion_error_toast_connection),
                icon = ImageSource.Drawable(R.drawable.ic_warning),
                backgroundColor = ColorSource.Res(R.color.error_background),
            ),
        ).showAsInformationSnackBar(binding.root)
    }

    override fun onDestroyView() {
        // The presenter is told before the base class tears down the view, while the binding can
        // still be reached.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(data: PersonalInformationViewContract.Data) {
        binding.personalInformationAccountCreationTextView.text = data.accountCreationMessage
        setProfileImage(data.profileImageContent)
        binding.personalInformationFirstNameTextField.fieldValue = data.firstName
        binding.personalInformationLastNameTextField.fieldValue = data.lastName
        setGender(data.genderName)
        setBirthDate(data.birthDateName)
        // The postal code field is only ever switched visible here, never hidden; its value is
        // written either way.
        if (data.isMandatoryPostalCodeEnabled) {
            binding.personalInformationPostalCodeTextField.isVisible = true
        }
        binding.personalInformationPostalCodeTextField.fieldValue = data.postalCode
        binding.personalInformationEmailTextField.fieldValue = data.email
        binding.personalInformationPasswordTextField.fieldValue = data.password
        // The movement method lets taps on links inside the disclaimer text be handled.
        binding.personalInformationDisclaimerTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.personalInformationDisclaimerTextView.text = data.disclaimerMessage
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.personalInformationSubmitButton.isEnabled = enabled
        // Elevation follows the enabled state: the ripple dimension when enabled, 0f when
        // disabled, so a disabled button renders flat.
        binding.personalInformationSubmitButton.elevation = if (enabled) {
            resources.getDimension(R.dimen.elevation_submit_button_ripple)
        } else {
            0f
        }
    }

    override fun highlightBirthDate() {
        // The four highlight/unhighlight pairs only toggle isOnError on one field each; deciding
        // which field is invalid is left to the presenter.
        binding.personalInformationBirthdaySelect.isOnError = true
    }

    override fun unhighlightBirthDate() {
        binding.personalInformationBirthdaySelect.isOnError = false
    }

    override fun highlightFirstName() {
        binding.personalInformationFirstNameTextField.isOnError = true
    }

    override fun unhighlightFirstName() {
        binding.personalInformationFirstNameTextField.isOnError = false
    }

    override fun highlightLastName() {
        binding.personalInformationLastNameTextField.isOnError = true
    }

    override fun unhighlightLastName() {
        binding.personalInformationLastNameTextField.isOnError = false
    }

    override fun highlightPostalCode() {
        binding.personalInformationPostalCodeTextField.isOnError = true
    }

    override fun unhighlightPostalCode() {
        binding.personalInformationPostalCodeTextField.isOnError = false
    }

    override fun showErrorMessage(message: StringSource) {
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                message = message,
                icon = ImageSource.Drawable(R.drawable.ic_warning),
                backgroundColor = ColorSource.Res(R.color.error_background),
            ),
        ).showAsInformationSnackBar(requireView())
    }

    /**
     * The title is read before the coroutine starts; the picker suspends until it closes, and a
     * null result leaves the presenter untouched. lifecycleScope cancels the wait if the fragment
     * is destroyed.
     */
    override fun showBirthDateSelection(selectedDate: Date?) {
        val title = getString(R.string.profile_birth_date_placeholder)
        lifecycleScope.launch {
            val userBirthDate = DefaultAlert.showDatePicker(
                context = requireContext(),
                title = title,
                defaultDate = selectedDate,
            )
            userBirthDate?.let {
                presenter.onBirthDateUpdated(userBirthDate)
            }
        }
    }

    override fun showGenderSelection(selectedGender: GenderType) {
        lifecycleScope.launch {
            // Same flow as the date picker: the current gender preselects the picker and only a
            // non-null choice is forwarded.
            val userGender = DefaultAlert.showGenderPicker(requireContext(), selectedGender)
            userGender?.let {
                presenter.onGenderUpdated(userGender)
            }
        }
    }

    override fun setBirthDate(birthDate: String) {
        binding.personalInformationBirthdaySelect.selectorValue = birthDate
    }

    override fun setGender(gender: String) {
        binding.personalInformationGenderSelect.selectorValue = gender
    }

    private fun setProfileImage(profileImage: ImageContent) {
        // Identifier content uses a bundled resource as is; Url content is loaded by Glide with a
        // circle crop plus a round accent border background. Any other ImageContent variant leaves
        // the image view unchanged.
        if (profileImage is ImageContent.Identifier) {
            binding.personalInformationProfileImageView.setImageResource(profileImage.imageId)
        } else if (profileImage is ImageContent.Url) {
            Glide
                .with(requireContext())
                .load(profileImage.imageUrl)
                .circleCrop()
                .into(binding.personalInformationProfileImageView)
            binding.personalInformationProfileImageView.setBackgroundResource(com.velnemex.sparrow.R.drawable.background_round_border_accent_1)
        }
    }

    override fun goToPrivacy() {
        startActivity(
            WebViewActivity.newIntent(
                context = requireContext(),
                webViewConfiguration = WebViewConfiguration.PRIVACY,
            ),
        )
    }

    override fun goToCGU() {
        startActivity(
            WebViewActivity.newIntent(
                context = requireContext(),
                webViewConfiguration = WebViewConfiguration.CGU,
            ),
        )
    }

    override fun goToEmailSettings() {
        settingsNavigator.showEmailSettings()
    }

    override fun goToPasswordSettings() {
        settingsNavigator.showPasswordSettings()
    }

    override fun goToPaymentSettings() {
        // The navigator is called with true on this route.
        settingsNavigator.showPaymentMethod(true)
    }

    override fun goToBack() {
        requireActivity().onBackPressed()
    }

    override fun goToStartHome() {
        // Launches the start-home flow through its reset intent, with no activity options.
        ContextCompat.startActivity(
            requireContext(),
            StartHomeActivity.newResetIntent(requireContext()),
            null,
        )
    }

    override fun goToDeleteAccount(
        userId: Long,
        isOneTrustEnabled: Boolean,
    ) {
        // Two deletion paths: with isOneTrustEnabled the user goes to a web form in the in-app
        // WebView; otherwise a local confirmation pop-up runs.
        if (isOneTrustEnabled) {
            // The base form address gets the numeric user id appended as the userid query
            // parameter, e.g. userId 42 adds userid=42 after the existing query.
            val uri = Uri.parse("https://privacyportal.onetrust.com/webform/ONETRUST_WEBFORM_ID/ONETRUST_FORM_ID/?source=shopmiumapp").buildUpon()
                .appendQueryParameter(
                    "userid",
                    userId.toString(),
                )
                .build()
            startActivity(
                WebViewActivity.newIntent(
                    context = requireContext(),
                    webViewConfiguration = WebViewConfiguration.ONE_TRUST_DELETE_ACCOUNT,
                    url = uri.toString(),
                ),
            )
        } else {
            lifecycleScope.launch {
                // The expected content comes from the deletion text field's placeholder string,
                // and a wrong entry maps to the wrong-word error message.
                val validation =
                    Validation(
                        validContent = getString(R.string.account_deletion_text_field_placeholder),
                        failMessage = StringSource.Res(R.string.account_deletion_error_toast_wrong_word),
                    )
                // Suspends until the pop-up is dismissed; only YES triggers deletion through the
                // presenter, and every other result is ignored.
                val result = AccountDeletionAlertPopUp.create(childFragmentManager, validation)
                when (result) {
                    AlertPopUpResult.YES -> presenter.onAccountDeletion()
                    else -> {} // No-op
                }
            }
        }
    }
}
