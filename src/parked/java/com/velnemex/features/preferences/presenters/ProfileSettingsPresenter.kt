/*
 * Loads the user's profile into an editable form and saves it back. On view creation it reads the
 * stored user info off the UI thread, copies name, gender and birth date into presenter fields,
 * and passes built display data to the view. The view's edit callbacks overwrite those fields and
 * recompute whether submit is enabled. On submit the fields are validated; if all pass, they are
 * written into the stored user info and sent through the user manager, then navigation goes to
 * payment settings or back depending on continueToPaymentMode.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.extension.DateValidation
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.extensions.isBirthDateValid
import com.velnemex.extensions.isValidUserName
import com.velnemex.extensions.toServerDateString
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.builders.ProfileSettingsViewDataBuilder
import com.velnemex.features.preferences.navigators.ProfileSettingsNavigator
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

class ProfileSettingsPresenter(view: IProfileSettingsView,
                               private val continueToPaymentMode: Boolean,
                               private val navigator: ProfileSettingsNavigator,
                               private val userStore: IUserStore,
                               private val stringProvider: IStringProvider,
                               private val trackingHelper: AnalyticInterface,
                               private val schedulerProvider: ISchedulerProvider,
                               private val userManager: IUserManager,
                               private val dataBuilder: ProfileSettingsViewDataBuilder) : BasePresenter<IProfileSettingsView>() {

    /**
     * Working copy of the form, seeded in onViewCreated and overwritten by the update callbacks,
     * then read by validation and updateProfile; an empty string counts as no name for
     * isSubmitEnabled.
     */
    private var firstName: String = ""
    private var lastName: String = ""

    /**
     * Null until loaded or picked; a null gender or birth date is passed through as null to the
     * server setters in updateProfile.
     */
    private var gender: GenderType? = null
    private var birthDate: Date? = null

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // fromCallable defers the store read to the io scheduler, and doOnSuccess fills the fields
        // before map builds the data, so presenter state is set before the view shows content;
        // email is only displayed, never kept.
        Single.fromCallable { userStore.userInfo }
                .subscribeOn(schedulerProvider.io())
                .doOnSuccess {
                    // Null names become empty strings so isNotEmpty and isValidUserName always get
                    // a non-null value.
                    firstName = it.firstName ?: ""
                    lastName = it.lastName ?: ""
                    gender = it.gender
                    birthDate = it.bornOn
                }
                .map { createData(firstName, lastName, gender, birthDate, it.email) }
                .observeOn(schedulerProvider.ui())
                .subscribeBy {
                    mView.showContent(it)
                }
                .addTo(mCompositeDisposableUI)
    }

    fun createData(firstName: String,
                   lastName: String,
                   gender: GenderType?,
                   birthDate: Date?,
                   email: String): IProfileSettingsView.Data {
        // Every field is formatted by dataBuilder; the two lambdas are handed over as click
        // actions for the terms and privacy links in the disclaimer text.
        return IProfileSettingsView.Data(
                overview = dataBuilder.buildProfileImageContent(),
                accountCreation = dataBuilder.buildAccountCreationMessage(),
                firstName = dataBuilder.buildFirstNameString(firstName),
                lastName = dataBuilder.buildLastNameString(lastName),
                gender = dataBuilder.buildGenderString(gender),
                birthDate = dataBuilder.buildBirthDateString(birthDate),
                email = dataBuilder.buildEmailString(email),
                password = dataBuilder.buildPasswordString(),
                termsOfUsage = dataBuilder.buildDisclaimerSpannableStringBuilder(
                        //Open terms of usage
                        {
                            navigator.goToCGU()
                        },
                        //Open privacy policy
                        {
                            navigator.goToPrivacy()
                        }
                )
        )
    }

    fun onFirstNameUpdated(firstName: String) {
        this.firstName = firstName

        mView.unhighlightFirstName()
        mView.setSubmitEnabled(isSubmitEnabled())
    }

    fun onLastNameUpdated(lastName: String) {
        this.lastName = lastName

        mView.unhighlightLastName()
        mView.setSubmitEnabled(isSubmitEnabled())
    }

    /**
     * Gender is not part of isSubmitEnabled, so unlike the other updates it does not recompute the
     * submit state.
     */
    fun onGenderUpdated(gender: GenderType) {
        this.gender = gender

        mView.setGender(dataBuilder.buildGenderString(gender))
    }

    fun onBirthDateUpdated(birthDate: Date) {
        this.birthDate = birthDate

        mView.unhighlightBirthDate()
        mView.setSubmitEnabled(isSubmitEnabled())

        mView.setBirthDate(dataBuilder.buildBirthDateString(birthDate))
    }

    fun onBirthDateSelectionRequested() {
        mView.showBirthDateSelection(birthDate)
    }

    fun onGenderSelectionRequested() {
        mView.showGenderSelection(gender)
    }

    fun onEmailClicked() {
        navigator.goToEmailSettings()
    }

    fun onPasswordClicked() {
        navigator.goToPasswordSettings()
    }

    fun onSubmitClicked() {
        // All three checks run before the when so every invalid field is highlighted, while only
        // the first message in order first name, last name, birth date is shown; an empty last
        // name plus a missing date highlights both but shows only the last-name error.
        val isInvalidFirstName = !isValidUserName(firstName)
        val isInvalidLastName = !isValidUserName(lastName)
        val isInvalidBirthDate = isBirthDateValid(birthDate) != DateValidation.VALID

        if (isInvalidFirstName) {
            mView.highlightFirstName()
        }

        if (isInvalidLastName) {
            mView.highlightLastName()
        }

        if (isInvalidBirthDate) {
            mView.highlightBirthDate()
        }

        when {
            isInvalidFirstName -> {
                mView.showErrorMessage(stringProvider.getString(R.string.profile_error_first_name_label))
            }
            isInvalidLastName -> {
                mView.showErrorMessage(stringProvider.getString(R.string.profile_error_last_name_label))
            }
            isInvalidBirthDate -> {
                // isBirthDateValid is called again so the builder receives the specific
                // DateValidation result and can choose the message for that reason.
                val errorMessage = dataBuilder.buildBirthDateErrorMessage(isBirthDateValid(birthDate))
                mView.showErrorMessage(errorMessage!!)
            }
            else -> updateProfile()
        }
    }

    private fun updateProfile() {
        // Subscribing on the ui scheduler shows the loader on the main thread, then observeOn
        // moves the store update and network call to io.
        Single.fromCallable {
            // Display loader
            mView.showLoadingState()
        }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .map {
                    // Fill user info
                    userStore.userInfo.let {
                        // Mutates the stored userInfo object in place, converting gender to its
                        // server name and the date to a server date string.
                        it.firstName = firstName
                        it.lastName = lastName
                        it.setGender(gender?.serverName)
                        it.setBornOn(birthDate?.toServerDateString())
                        it
                    }
                }
                .flatMap { userManager.updateUserProfile(it) }
                .observeOn(schedulerProvider.ui())
                .doFinally { mView.hideLoadingState() }
                .subscribeBy(
                        onError = {
                            if (it is RetrofitException) {
                                // Only RetrofitException errors reach the view; any other error is
                                // rethrown from inside the error handler.
                                mView.showErrorState(it)
                            } else {
                                throw it
                            }
                        },
                        onSuccess = {
                            trackingHelper.logEvent(Event.Action.Profile.Updated)
                            if (continueToPaymentMode) {
                                // After the tracking event, continueToPaymentMode decides whether
                                // the flow proceeds to payment or returns.
                                navigator.goToPaymentSettings()
                            } else {
                                navigator.goToBack()
                            }
                        }
                )
                .addTo(mCompositeDisposableUI)
    }

    /**
     * The button needs non-empty names and any birth-date state except EMPTY, so a date that fails
     * full validation still enables submit and is caught only in onSubmitClicked.
     */
    private fun isSubmitEnabled(): Boolean = firstName.isNotEmpty() && lastName.isNotEmpty() && isBirthDateValid(birthDate) != DateValidation.EMPTY
}
