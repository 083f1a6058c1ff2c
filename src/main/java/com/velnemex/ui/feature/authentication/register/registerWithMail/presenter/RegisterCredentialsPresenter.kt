/*
 * Drives the email-and-password step of mail registration. Text changes go into behavior subjects,
 * which keep the latest email and password. Once onViewCreated has subscribed to those subjects,
 * they feed live password-requirement and next-button updates. Continuing first checks the email
 * through the register handler and stores it as the default email on success, then checks the
 * password and moves the user to the postal-code or newsletter step. Known email errors map to
 * their own alerts, while anything unrecognised is logged as a registration error before a generic
 * error is shown. All subscriptions are added to the base presenter's composite disposable.
 */
package com.velnemex.ui.feature.authentication.register.registerWithMail.presenter

import com.velnemex.core.exception.CoreException
import com.velnemex.core.password.PasswordValidator
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.RegisterContract
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.model.exception.EmailHintException
import com.velnemex.data.model.exception.InvalidEmailException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.model.exception.UserAlreadyExistException
import com.velnemex.data.service.local.database.store.DataPersistenceStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.registerWithMail.view.RegisterCredentialsFragmentContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.KoinComponent

class RegisterCredentialsPresenter(
    view: RegisterCredentialsFragmentContract,
    private val registerHandler: RegisterContract,
    private val dataPersistenceStore: DataPersistenceStoreContract,
    private val trackingHelper: TrackingHelperContract,
    private val userFlagHelper: UserFlagHelperContract,
    private val scheduleProvider: SchedulerProviderContract,
    private val registerData: RegisterData
) : RegisterCredentialsPresenterContract, BasePresenter<RegisterCredentialsFragmentContract>(view), KoinComponent {

    /**
     * Behavior subjects keep their latest value, so click handlers can read the current email and
     * password through value without subscribing.
     */
    val emailUpdatedSubject = BehaviorSubject.create<String>()
    val passwordUpdatedSubject = BehaviorSubject.create<String>()
    /**
     * Holds true only when the last password produced no validator exceptions, and has no value
     * before the first password update.
     */
    val passwordValidatedSubject = BehaviorSubject.create<Boolean>()

    /**
     * Only the empty string is rejected here; format problems come back later as
     * InvalidEmailException from checkEmail.
     */
    private fun isValidEmail(email: String): Boolean = email.count() > 0

    override fun onEmailUpdated(email: String) {
        emailUpdatedSubject.onNext(email)
    }

    override fun onContinueButtonClicked() {
        // Falls back to an empty string if no email has been typed yet, and that empty string is
        // still sent to checkEmail.
        val email = emailUpdatedSubject.value.orEmpty()
        // Keyboard and loader calls run on the UI scheduler, checkEmail runs on io, and the result
        // comes back on UI. On success the loader stays visible until registerUser hides it when
        // the password check ends.
        Single.fromCallable { view.hideSoftKeyboard(); view.showLoader() }
            .subscribeOn(scheduleProvider.ui())
            .observeOn(scheduleProvider.io())
            .doOnSubscribe { trackingHelper.logEvent(TrackingEventType.Action.Register.FillEmail) }
            .flatMapCompletable { registerHandler.checkEmail(email) }
            .observeOn(scheduleProvider.ui())
            .doOnError { view.hideLoader() }
            .subscribeBy(
                onError = { handleCheckEmailException(it, email) },
                onComplete = {
                    dataPersistenceStore.defaultEmail.set(email)
                    registerUser(email)
                }
            ).addTo(compositeDisposable)
    }

    override fun onPasswordActionButtonClicked(password: String) {
        view.hideSoftKeyboard()
        // A null value, meaning no password typed yet, counts as not validated, so the keyboard
        // action only hides the keyboard.
        if (passwordValidatedSubject.value == true) {
            onContinueButtonClicked()
        }
    }

    override fun onPasswordUpdated(password: String) {
        passwordUpdatedSubject.onNext(password)
    }

    override fun onShowPrivacyPolicyClicked() {
        view.launchWebView(WebViewConfiguration.PRIVACY)
    }

    override fun onShowTermsOfUseClicked() {
        view.launchWebView(WebViewConfiguration.CGU)
    }

    override fun onLoginAsExistingUserClicked(email: String) {
        dataPersistenceStore.defaultEmail.set(email)
    }

    override fun onRegisterWithSuggestedEmailClicked(suggestedEmail: String) {
        dataPersistenceStore.defaultEmail.set(suggestedEmail)
        registerUser(suggestedEmail)
    }

    override fun onRegisterWithEnteredEmailClicked() {
        // Expects at least one email to have gone through onEmailUpdated; with none, the !!
        // throws.
        val email = emailUpdatedSubject.value!!
        dataPersistenceStore.defaultEmail.set(email)
        registerUser(email)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // Emits only once both subjects hold a value, so the button keeps its initial state until
        // the first password has been validated. For example, email "a" with a valid password
        // enables it, and an empty email disables it.
        Observables.combineLatest(emailUpdatedSubject, passwordValidatedSubject)
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.ui())
            .map { (email, password) -> view.updateNextButtonState(isValidEmail(email) && password) }
            .subscribe()
            .addTo(compositeDisposable)

        passwordUpdatedSubject
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.ui())
            .subscribe { password ->
                val exceptions = PasswordValidator(password).validate()
                // Flags are rebuilt from all false on each password update, so a requirement met
                // since the last input is cleared. For example, the exceptions MinimumChars and
                // AtLeastOneNumber set just those two flags and push false to
                // passwordValidatedSubject.
                val passwordRequirements = RegisterCredentialsFragmentContract.PasswordRequirementsData(false, false, false, false, false)
                exceptions.forEach {
                    // Exception types not listed here set no flag but still make the password
                    // invalid, because validity depends only on the exception list being empty.
                    when (it) {
                        is CoreException.PasswordException.MinimumChars -> passwordRequirements.missingMinimumCharacters = true
                        is CoreException.PasswordException.AtLeastOneNumber -> passwordRequirements.missingNumericDigit = true
                        is CoreException.PasswordException.AtLeastOneLowercase -> passwordRequirements.missingLowercaseLetter = true
                        is CoreException.PasswordException.AtLeastOneUppercase -> passwordRequirements.missingUppercaseLetter = true
                        is CoreException.PasswordException.AtLeastOneSpecialCharacter -> passwordRequirements.missingSpecialCharacter = true
                        else -> {}
                    }
                }
                view.updateRequirementsState(passwordRequirements)
                passwordValidatedSubject.onNext(exceptions.isEmpty())
            }
            .addTo(compositeDisposable)

        view.configure()
    }

    private fun registerUser(email: String) {
        Single.fromCallable {
            view.showLoader()
            // The email is passed in, but the password is read from the subject at call time. The
            // last typed password is therefore used even when a suggested email replaces the typed
            // one.
            val password = passwordUpdatedSubject.value.orEmpty()
            registerData.email = email
            registerData.password = password
            password
        }
            .subscribeOn(scheduleProvider.io())
            .observeOn(scheduleProvider.io())
            .doOnSubscribe { trackingHelper.logEvent(TrackingEventType.Action.Register.FillPassword) }
            .flatMap { registerHandler.checkPassword(it) }
            .observeOn(scheduleProvider.ui())
            .doOnTerminate { view.hideLoader() }
            .subscribeBy(
                onSuccess = {
                    if (it.eligible) {
                        // An eligible password moves on to postal code when that flag is enabled,
                        // or to the newsletter choice otherwise. An ineligible password shows the
                        // human message from its information, which may be null.
                        if (userFlagHelper.isMandatoryPostalCodeEnabled()) {
                            view.continueToRegisterPostalCode()
                        } else {
                            view.continueToNewsletterChoice()
                        }
                    } else {
                        val message = it.information?.humanMessage
                        view.showInvalidPasswordAlert(message)
                    }
                },
                onError = ::handleCheckPasswordException
            ).addTo(compositeDisposable)
    }

    /**
     * Maps checkEmail failures to alerts; only errors outside the four listed types are reported
     * to tracking.
     */
    private fun handleCheckEmailException(exception: Throwable, email: String) {
        when (exception) {
            is UserAlreadyExistException -> view.showUserAlreadyExistsAlert(email)
            is InvalidEmailException -> view.showInvalidEmailAlert()
            is EmailHintException -> view.showSuggestedEmailAlert(exception.suggestedEmail)
            is RetrofitException -> view.showInternalError(exception)
            else -> handleUnhandledException(exception)
        }
    }

    private fun handleCheckPasswordException(exception: Throwable) {
        when (exception) {
            is RetrofitException -> view.showInternalError(exception)
            else -> handleUnhandledException(exception)
        }
    }

    private fun handleUnhandledException(exception: Throwable) {
        // The cause is wrapped in UserRegistrationException before it is sent as a tracking error
        // event.
        trackingHelper.logEvent(TrackingEventType.Error.UserRegistrationError(UserRegistrationException(exception)))
        view.showInternalError(exception)
    }
}
