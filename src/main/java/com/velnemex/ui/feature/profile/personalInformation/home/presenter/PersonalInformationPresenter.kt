/*
 * Loads the signed-in user on the io scheduler, copies its fields into this presenter's mutable
 * state and hands the view a display bundle built by the data builder. Each field callback then
 * overwrites that state, clears the field's highlight and recomputes whether submit is enabled.
 * Submitting validates every field, highlights all invalid ones but shows only one message, then
 * saves the profile and goes either to payment settings or back. Account deletion deactivates the
 * account, logs out and returns to the start screen. Call setup before submit, since its flag
 * decides where a successful save leads.
 */
package com.velnemex.ui.feature.profile.personalInformation.home.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.manager.UpdateUserProfile
import com.velnemex.data.manager.UserManagerContract
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.exception.InvalidPostalCodeException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extension.DateValidation
import com.velnemex.extension.inUtcTimezone
import com.velnemex.extension.isBirthDateValid
import com.velnemex.extension.isValidUserName
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.personalInformation.home.view.PersonalInformationViewContract
import com.velnemex.ui.shared.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Date

import org.koin.core.component.KoinComponent

class PersonalInformationPresenter(
    view: PersonalInformationViewContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val trackingHelper: TrackingHelperContract,
    private val userFlagHelper: UserFlagHelperContract,
    private val dataBuilder: ProfileSettingsViewDataBuilder,
    private val loginHandler: LoginContract,
    private val userManager: UserManagerContract,
    private val offersManager: OffersManagerContract
) :
    BasePresenter<PersonalInformationViewContract>(view),
    PersonalInformationPresenterContract,
    KoinComponent {

    /**
     * Set only by setup and false by default, so a successful save goes back rather than to
     * payment settings unless setup passed true.
     */
    private var continueToPaymentMode = false

    var firstName: String = ""
    var lastName: String = ""
    var gender: GenderType = GenderType.UNDISCLOSED
    var birthDate: Date? = null
    var postalCode: String = ""
    private var market: String = ""

    /**
     * Snapshot of the loaded birth date that onSubmitClicked compares with birthDate, by Date
     * equality, to decide whether offers must be refreshed after saving.
     */
    private var initialBirthDate: Date? = null

    /**
     * @param [continueToPaymentMode] a flag [Boolean] to know if the payment process should be continued after saving the settings or not.
     */
    override fun setup(continueToPaymentMode: Boolean) {
        this.continueToPaymentMode = continueToPaymentMode
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The fields are assigned in doOnSuccess before map runs, so createData receives the
        // normalised values, with a null first name, last name or postal code turned into an empty
        // string.
        Single
            .fromCallable { userManager.getUser()!! }
            .subscribeOn(schedulerProvider.io())
            .doOnSuccess { user ->
                firstName = user.firstName ?: ""
                lastName = user.lastName ?: ""
                gender = user.gender
                birthDate = user.bornOn
                postalCode = user.postalCode ?: ""
                market = user.market ?: ""
                // Taken after birthDate is set, so a save without a date change compares equal and
                // skips the offers refresh.
                initialBirthDate = birthDate
            }
            .map { user ->
                createData(firstName, lastName, gender, birthDate, user.email!!, postalCode)
            }
            .observeOn(schedulerProvider.ui())
            .subscribeBy(onSuccess = { data ->
                view.showContent(data)
            })
            .addTo(compositeDisposable)
    }

    /**
     * Delegates each field's formatting to dataBuilder and reads the postal-code flag at call
     * time; the disclaimer receives two callbacks that open the CGU and privacy screens when
     * tapped.
     */
    fun createData(
        firstName: String,
        lastName: String,
        gender: GenderType,
        birthDate: Date?,
        email: String,
        postalCode: String
    ): PersonalInformationViewContract.Data {
        return PersonalInformationViewContract.Data(
            dataBuilder.buildProfileImageContent(),
            dataBuilder.buildAccountCreationMessage(),
            dataBuilder.buildFirstNameString(firstName),
            dataBuilder.buildLastNameString(lastName),
            dataBuilder.buildGenderString(gender),
            dataBuilder.buildBirthDateString(birthDate),
            dataBuilder.buildEmailString(email),
            dataBuilder.buildPasswordString(),
            userFlagHelper.isMandatoryPostalCodeEnabled(),
            dataBuilder.buildPostalCodeString(postalCode),
            dataBuilder.buildDisclaimerSpannableStringBuilder(
                { view.goToCGU() },
                { view.goToPrivacy() }
            )
        )
    }

    override fun onFirstNameUpdated(firstName: String) {
        this.firstName = firstName

        view.unhighlightFirstName()
        view.setSubmitEnabled(isSubmitEnabled())
    }

    override fun onLastNameUpdated(lastName: String) {
        this.lastName = lastName

        view.unhighlightLastName()
        view.setSubmitEnabled(isSubmitEnabled())
    }

    /**
     * Submit state is not recomputed here because isSubmitEnabled never looks at gender.
     */
    override fun onGenderUpdated(gender: GenderType) {
        this.gender = gender

        view.setGender(dataBuilder.buildGenderString(gender))
    }

    override fun onBirthDateUpdated(birthDate: Date) {
        this.birthDate = birthDate

        view.unhighlightBirthDate()
        view.setSubmitEnabled(isSubmitEnabled())

        view.setBirthDate(dataBuilder.buildBirthDateString(birthDate))
    }

    override fun onPostalCodeUpdated(postalCode: String) {
        this.postalCode = postalCode

        view.unhighlightPostalCode()
        view.setSubmitEnabled(isSubmitEnabled())
    }

    /**
     * The stored date is converted with inUtcTimezone before the picker gets it; with no date yet,
     * the picker opens with no preset value.
     */
    override fun onBirthDateSelectionRequested() {
        if (birthDate != null) {
            view.showBirthDateSelection(birthDate!!.inUtcTimezone)
        } else {
            view.showBirthDateSelection(null)
        }
    }

    override fun onGenderSelectionRequested() {
        view.showGenderSelection(gender)
    }

    override fun onEmailClicked() {
        view.goToEmailSettings()
    }

    override fun onPasswordClicked() {
        view.goToPasswordSettings()
    }

    override fun onDeleteAccountClicked() {
        view.goToDeleteAccount(
            userId = userManager.getUser()!!.id!!,
            isOneTrustEnabled = userFlagHelper.isOneTrustEnabled()
        )
    }

    /**
     * The loader is shown on the UI scheduler, deactivateAccount runs after it on io, and results
     * come back on UI, where hideLoader runs on success and on error. Only a RetrofitException
     * shows the failure toast; any other error is thrown again from onError, and success leads to
     * logout.
     */
    override fun onAccountDeletion() {
        Completable
            .fromAction { view.showLoader() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(userManager.deactivateAccount())
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = {
                    when (it) {
                        is RetrofitException -> view.showAccountDeactivationFailToast()
                        else -> throw it
                    }
                },
                onComplete = { logout() }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The start screen opens only if logout succeeds; a logout error is just printed, leaving the
     * user on this screen.
     */
    private fun logout() {
        loginHandler
            .logout()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ view.goToStartHome() }, { it.printStackTrace() })
            .addTo(compositeDisposable)
    }

    override fun onSubmitClicked() {
        val invalidFirstName = !firstName.isValidUserName()
        val invalidLastName = !lastName.isValidUserName()
        // Any result other than VALID, including EMPTY, counts as invalid.
        val invalidBirthDate = birthDate.isBirthDateValid() != DateValidation.VALID
        // Example: "7500" fails on length, "7500a" fails toIntOrNull, "75001" passes; with the
        // flag off, any postal code passes.
        val invalidPostalCode =
            userFlagHelper.isMandatoryPostalCodeEnabled() &&
                (postalCode.length != 5 || postalCode.toIntOrNull() == null)

        // Each failing field is highlighted independently, so several can be marked at once.
        if (invalidFirstName) {
            view.highlightFirstName()
        }

        if (invalidLastName) {
            view.highlightLastName()
        }

        if (invalidBirthDate) {
            view.highlightBirthDate()
        }

        if (invalidPostalCode) {
            view.highlightPostalCode()
        }

        // Only one message is shown, in the order first name, last name, birth date, postal code,
        // and the save is skipped while any check fails.
        if (invalidFirstName) {
            view.showErrorMessage(StringSource.Res(R.string.common_error_invalid_characters_name))
        } else if (invalidLastName) {
            view.showErrorMessage(StringSource.Res(R.string.common_error_invalid_characters_name))
        } else if (invalidBirthDate) {
            // The same validation result is passed in so the message matches the reason; the !!
            // expects the builder to return a message for every non-VALID result.
            val errorMessage = dataBuilder.buildBirthDateErrorMessage(birthDate.isBirthDateValid())!!

            view.showErrorMessage(errorMessage)
        } else if (invalidPostalCode) {
            view.showErrorMessage(StringSource.Res(R.string.profile_error_postal_code_label))
        } else {
            // Reached only when the birth-date check returned VALID, which the !! on birthDate
            // relies on.
            updateProfile(
                UpdateUserProfile(
                    firstName = firstName,
                    lastName = lastName,
                    postalCode = postalCode,
                    gender = gender,
                    bornOn = birthDate!!
                ),
                continueToPaymentMode,
                isBirthDateChanged = birthDate != initialBirthDate
            )
        }
    }

    /**
     * Shows a loader, saves the profile on io, refreshes offers if the birth date changed, then
     * hides the loader and either reports the error or logs the update and navigates.
     */
    private fun updateProfile(
        userProfile: UpdateUserProfile,
        continueToPaymentMode: Boolean,
        isBirthDateChanged: Boolean
    ) {
        Completable
            .fromCallable {
                view.showLoader(StringSource.Res(R.string.profile_settings_loading_label))
            }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(CompletableSource { userManager.updateUserProfile(userProfile).subscribe(it) })
            .doOnComplete {
                // If birthDate has been updated, we must refresh offers list
                if (isBirthDateChanged) {
                    // Cached offers are invalidated and a refresh is started whose errors are only
                    // printed; the refresh is not awaited or added to compositeDisposable, so it
                    // does not change the save's outcome.
                    offersManager.invalidate()
                    offersManager.refreshOffersListFromServer(false).subscribeBy(onError = { it.printStackTrace() })
                }
            }
            .observeOn(schedulerProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onError = {
                    if (it is InvalidPostalCodeException) {
                        // A server-side postal-code rejection shows the same message as the local
                        // check in onSubmitClicked.
                        view.showErrorMessage(StringSource.Res(R.string.profile_error_postal_code_label))
                    } else {
                        view.showInternalError(it)
                    }
                },
                onComplete = {
                    trackingHelper.logEvent(TrackingEventType.Action.Profile.Updated)

                    if (continueToPaymentMode) {
                        view.goToPaymentSettings()
                    } else {
                        view.goToBack()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Looser than onSubmitClicked: names need only be non-empty and the birth date only non-EMPTY,
     * so a name with invalid characters still enables submit and is caught on click; the
     * postal-code rule is the same in both places.
     */
    private fun isSubmitEnabled(): Boolean {
        return !(
                firstName.isEmpty() || lastName.isEmpty() ||
                    birthDate.isBirthDateValid() == DateValidation.EMPTY ||
                    (
                        userFlagHelper.isMandatoryPostalCodeEnabled() &&
                            (postalCode.length != 5 || postalCode.toIntOrNull() == null)
                        )
                )
    }
}
