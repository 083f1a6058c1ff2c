/*
 * Edits the signed-in user's profile details on screen and hands all decisions to a
 * ProfileSettingsPresenter. onCreate builds the presenter from Koin-provided dependencies plus a
 * payment flag read from the fragment arguments. onViewCreated wires each field's edits and taps
 * to presenter callbacks and then starts the presenter, and onDestroyView tells it the view is
 * gone. In between, the presenter drives the screen through the IProfileSettingsView methods:
 * filling fields, toggling the submit button and error highlights, showing banners and opening
 * pickers. Picker results come back as Rx streams whose subscriptions are added to the inherited
 * compositeDisposable.
 */
package com.velnemex.features.preferences.fragments

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.ui.ImageContent
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.builders.ProfileSettingsViewDataBuilder
import com.velnemex.features.preferences.navigators.ProfileSettingsNavigator
import com.velnemex.features.preferences.presenters.IProfileSettingsView
import com.velnemex.features.preferences.presenters.ProfileSettingsPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.BannerToastBuilder
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import android.widget.ImageView
import android.widget.TextView
import com.velnemex.sparrow.actions.SparrowSelector
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.molecules.SparrowTextField

/**
 * Bundle key used both when newInstance writes the flag and when onCreate reads it back, so the
 * two must stay the same string.
 */
private const val CONTINUE_WITH_PAYMENT = "continueWithPayment"

class ProfileSettingsFragment : BaseFragment(), IProfileSettingsView {
    /**
     * Each of these getters calls findViewById on every access with no caching, and requireView()
     * throws outside the view's lifetime, so they are only usable between onViewCreated and
     * onDestroyView.
     */
    private val profileSettingsAccountCreationTextView: TextView get() = requireView().findViewById(R.id.profileSettingsAccountCreationTextView)
    private val profileSettingsBirthdaySelect: SparrowSelector get() = requireView().findViewById(R.id.profileSettingsBirthdaySelect)
    private val profileSettingsDisclaimerTextView: TextView get() = requireView().findViewById(R.id.profileSettingsDisclaimerTextView)
    private val profileSettingsEmailTextField: SparrowTextField get() = requireView().findViewById(R.id.profileSettingsEmailTextField)
    private val profileSettingsFirstNameTextField: SparrowTextField get() = requireView().findViewById(R.id.profileSettingsFirstNameTextField)
    private val profileSettingsGenderSelect: SparrowSelector get() = requireView().findViewById(R.id.profileSettingsGenderSelect)
    private val profileSettingsLastNameTextField: SparrowTextField get() = requireView().findViewById(R.id.profileSettingsLastNameTextField)
    private val profileSettingsPasswordTextField: SparrowTextField get() = requireView().findViewById(R.id.profileSettingsPasswordTextField)
    private val profileSettingsProfileImageView: ImageView get() = requireView().findViewById(R.id.profileSettingsProfileImageView)
    private val profileSettingsSubmitButton: SparrowButton get() = requireView().findViewById(R.id.profileSettingsSubmitButton)

    override fun getTrackingScreenViewEvent() = Event.Screen.Profile.SettingsUserDetails

    private val stringProvider: IStringProvider by inject()

    /**
     * Assigned in onCreate; any listener or view callback that reached it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ProfileSettingsPresenter

    /**
     * Holds the last error banner so the next one can cancel it first instead of queueing behind
     * it.
     */
    private var errorToast: Toast? = null


    companion object {
        /**
         * Passing nothing gives false, which onCreate hands to the presenter as its
         * continueWithPayment argument.
         */
        fun newInstance(
                continueWithPayment: Boolean = false
        ): ProfileSettingsFragment {

            val bundle = Bundle()
            bundle.putBoolean(CONTINUE_WITH_PAYMENT, continueWithPayment)

            return ProfileSettingsFragment()
                .apply {
                    arguments = bundle
                }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the soft keyboard hidden when the screen opens; if there is no activity yet, the
        // safe calls skip this without error.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle, a missing key or a non-Boolean value all fall back to false.
        val continueWithPayment = arguments?.get(CONTINUE_WITH_PAYMENT) as? Boolean ?: false

        val userStore: IUserStore = get()
        val analyticsManager: AnalyticInterface = get()
        val schedulerProvider: ISchedulerProvider = get()
        val userManager: IUserManager = get()
        val navigator: ProfileSettingsNavigator = get()
        val stringProvider: IStringProvider = get()
        val viewDataBuilder: ProfileSettingsViewDataBuilder = get()

        presenter = ProfileSettingsPresenter(
            this, continueWithPayment, navigator, userStore, stringProvider, analyticsManager, schedulerProvider, userManager, viewDataBuilder
        )
    }

    override fun onResume() {
        val activity = requireActivity()
        // Only this host activity gets its header retitled; any other host keeps its own title.
        if (activity is GlobalSettingsNavigatorActivity) {
            activity.setHeaderTitle(resources.getString(R.string.profile_settings_header_label))
        }
        super.onResume()
    }

    override fun getLayout(): Int = R.layout.fragment_profile_settings


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watchers fire on every text change, so the presenter sees each keystroke rather than
        // only a final value.
        profileSettingsFirstNameTextField.addTextChangedListener(createTextWatcher {presenter.onFirstNameUpdated(it.toString())})
        profileSettingsLastNameTextField.addTextChangedListener(createTextWatcher {presenter.onLastNameUpdated(it.toString())})
        profileSettingsGenderSelect.setOnSelectListener { presenter.onGenderSelectionRequested() }
        profileSettingsBirthdaySelect.setOnSelectListener { presenter.onBirthDateSelectionRequested() }

        profileSettingsEmailTextField.setOnClickListener { presenter.onEmailClicked() }
        // Email and password are display-only here; taps go to the presenter, which decides what
        // happens next.
        profileSettingsEmailTextField.disableEdition()
        profileSettingsPasswordTextField.setOnClickListener { presenter.onPasswordClicked() }
        profileSettingsPasswordTextField.disableEdition()

        profileSettingsSubmitButton.setOnClickListener { presenter.onSubmitClicked() }

        // Called last so every listener is in place before the presenter starts pushing data or
        // reacting to input.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is told before super so it can stop its work while the views still exist.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Text shown by the base fragment while content loads, read from the injected string provider.
     */
    override fun getLoadingMessage(): String = stringProvider.getString(R.string.profile_settings_loading_label)

    override fun showContent(data: IProfileSettingsView.Data) {
        profileSettingsAccountCreationTextView.text = data.accountCreationMessage
        setProfileImage(data.profileImageContent)
        profileSettingsFirstNameTextField.setFieldValue(data.firstName)
        profileSettingsLastNameTextField.setFieldValue(data.lastName)
        setGender(data.genderName)
        setBirthDate(data.birthDateName)
        profileSettingsEmailTextField.setFieldValue(data.email)
        profileSettingsPasswordTextField.setFieldValue(data.password)
        // LinkMovementMethod makes link spans in the disclaimer text respond to taps.
        profileSettingsDisclaimerTextView.movementMethod = LinkMovementMethod.getInstance()
        profileSettingsDisclaimerTextView.text = data.disclaimerMessage
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        profileSettingsSubmitButton.isEnabled = enabled
        // The button loses its elevation when disabled, so a disabled button sits flat; enabled,
        // it uses the elevation_6 dimension.
        profileSettingsSubmitButton.elevation = if (enabled) resources.getDimension(R.dimen.elevation_6) else 0f
    }

    override fun highlightBirthDate() {
        profileSettingsBirthdaySelect.setOnError(true)
    }

    override fun unhighlightBirthDate() {
        profileSettingsBirthdaySelect.setOnError(false)
    }

    override fun highlightFirstName() {
        profileSettingsFirstNameTextField.setOnError(true)
    }

    override fun unhighlightFirstName() {
        profileSettingsFirstNameTextField.setOnError(false)
    }

    override fun highlightLastName() {
        profileSettingsLastNameTextField.setOnError(true)
    }

    override fun unhighlightLastName() {
        profileSettingsLastNameTextField.setOnError(false)
    }

    override fun showErrorMessage(message: String) {
        errorToast?.cancel()
        errorToast =
            BannerToastBuilder.build(message, requireContext(), R.style.SparrowBanner_Error)
        errorToast?.show()
    }

    /**
     * The date picker opens on selectedDate, and each date it emits goes to
     * presenter.onBirthDateUpdated; the subscription joins compositeDisposable so the base
     * fragment can dispose it together with its other subscriptions.
     */
    override fun showBirthDateSelection(selectedDate: Date?) {
        alertDisplayer
            .showDatePicker(
                stringProvider.getString(R.string.profile_birth_date_placeholder),
                selectedDate = selectedDate
            )
            .subscribeBy { presenter.onBirthDateUpdated(it) }
            .addTo(compositeDisposable)
    }

    /**
     * Works like the date picker: the current gender preselects the picker, and each pick goes to
     * presenter.onGenderUpdated.
     */
    override fun showGenderSelection(selectedGender: GenderType?) {
        alertDisplayer
            .showGenderPicker(selectedGender)
            .subscribeBy { presenter.onGenderUpdated(it) }
            .addTo(compositeDisposable)
    }

    /**
     * Receives the birth date already formatted as a string by the presenter side; showContent
     * reuses this setter for the initial value.
     */
    override fun setBirthDate(birthDate: String) {
        profileSettingsBirthdaySelect.setSelectorValue(birthDate)
    }

    override fun setGender(gender: String) {
        profileSettingsGenderSelect.setSelectorValue(gender)
    }

    private fun setProfileImage(profileImage: ImageContent) {
        // A resource identifier is set directly, a URL is loaded by Glide with a circle crop and
        // given a background; any other ImageContent case leaves the view unchanged.
        if (profileImage is ImageContent.Identifier) {
            profileSettingsProfileImageView.setImageResource(profileImage.imageId)
        } else if (profileImage is ImageContent.Url) {

            profileSettingsProfileImageView
                .apply {
                    Glide.with(this)
                        .load(profileImage.imageUrl)
                        .circleCrop()
                        .into(this)
                }
                .setBackgroundResource(R.drawable.profile_header_facebook_profile_image_background)
        }
    }
}
