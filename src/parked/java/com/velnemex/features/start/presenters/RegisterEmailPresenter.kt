/*
 * Checks the e-mail typed on the registration step and routes the user by the result. The next
 * button is enabled only for non-empty input, and onNextClicked repeats that check before showing
 * loading, tracking the step and asking registerHandler to check the address off the ui thread. On
 * completion, the address is saved as the default e-mail and stored in registerData before moving
 * to the next page. Each known error type maps to its own view message, and the follow-up actions
 * save whichever address the user ends up choosing.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.errors.EmailHintException
import com.velnemex.core.errors.InvalidEmailException
import com.velnemex.core.errors.UserAlreadyExistException
import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.IDataPersistenceStore
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.data.RegisterData
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RegisterEmailPresenter(
    view: IRegisterEmailView,
    private val dataPersistenceStore: IDataPersistenceStore,
    private val registerHandler: IRegisterHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val trackingHelper: AnalyticInterface,
    private val registerData: RegisterData
) : BasePresenter<IRegisterEmailView>() {

    init {
        mView = view
    }

    fun onNextClicked(email: String) {
        if (!isSubmittable(email)) {
            return
        }

        // Loading is shown on ui, then tracking and the check run on io inside defer so they start
        // only at subscription, and results come back on ui.
        Completable.fromAction { mView.showLoadingState() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .andThen(Completable.defer {
                trackingHelper.logEvent(Event.Action.Register.FillEmail)
                registerHandler.checkEmail(email)
            })
            .observeOn(schedulerProvider.ui())
            .doFinally { mView.hideLoadingState() }
            .subscribeBy(
                onError = { throwable ->
                    when (throwable) {
                        is UserAlreadyExistException -> {
                            mView.showExistingEmail()
                        }
                        is InvalidEmailException -> {
                            mView.showInvalidEmailFormat()
                        }
                        is EmailHintException -> {
                            // The suggested address is carried by the exception itself and passed
                            // straight to the view.
                            mView.showSuggestedEmail(throwable.suggestedEmail)
                        }
                        is RetrofitException -> {
                            mView.showErrorState(throwable)
                        }
                        else -> {
                            // Errors not matched above are rethrown from the error callback.
                            throw throwable
                        }
                    }
                },
                onComplete = {
                    dataPersistenceStore.defaultEmail.set(email)
                    goToNextStep(email)
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    fun loginClicked(email: String) {
        dataPersistenceStore.defaultEmail.set(email)
        // The typed address is still saved as the default even though registration stops here.
        mView.finishWithAccountAlreadyExistsResult()
    }

    fun continueWithSuggestedEmailClicked(emailSuggested: String) {
        dataPersistenceStore.defaultEmail.set(emailSuggested)
        goToNextStep(emailSuggested)
    }

    fun continueWithFilledEmailClicked(email: String) {
        dataPersistenceStore.defaultEmail.set(email)
        goToNextStep(email)
    }

    fun onEmailUpdated(value: String) {
        mView.enableNextStep(isSubmittable(value))
    }

    private fun goToNextStep(email: String) {
        // Later steps read the address from registerData; for example, account creation builds its
        // input from data.email.
        registerData.email = email
        mView.goToNextPage()
    }

    private fun isSubmittable(email: String): Boolean {
        // Only emptiness is checked here; a bad format is reported by registerHandler.checkEmail
        // as InvalidEmailException.
        return email.isNotEmpty()
    }
}
