/*
 * Validates the password typed during registration and submits it. Each edit rebuilds a checklist
 * Data for the view. Next is ignored unless the password passes the same local rule. A password
 * that passes is stored in RegisterData, tracked, and sent to registerHandler.checkPassword. The
 * server's PasswordValidation then decides between moving on and showing an ineligible message.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.managers.IRegisterHandler
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.PasswordValidation
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.hasAtLeast12Chars
import com.velnemex.extensions.hasAtLeastOneLowercase
import com.velnemex.extensions.hasAtLeastOneNumber
import com.velnemex.extensions.hasAtLeastOneSpecialCharacter
import com.velnemex.extensions.hasAtLeastOneUppercase
import com.velnemex.extensions.isValidNewPassword
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.data.RegisterData
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RegisterPasswordPresenter(
    view: IRegisterPasswordView,
    private val trackingHelper: AnalyticInterface,
    private val registerHandler: IRegisterHandler,
    private val schedulerProvider: ISchedulerProvider,
    private val registerData: RegisterData
) : BasePresenter<IRegisterPasswordView>() {

    init {
        mView = view
    }

    /**
     * Called on every edit. Each flag is computed independently, so the view can tick the rules
     * one by one while isSubmittable tracks the combined isValidNewPassword rule.
     */
    fun onPasswordUpdated(password: String) {
        val data = IRegisterPasswordView.Data(
            isSubmittable = isSubmittable(password),
            hasAtLeast12Chars = password.hasAtLeast12Chars,
            atLeastOneLowercase = password.hasAtLeastOneLowercase,
            atLeastOneUppercase = password.hasAtLeastOneUppercase,
            atLeastOneNumber = password.hasAtLeastOneNumber,
            atLeastOneSpecialCharacter = password.hasAtLeastOneSpecialCharacter
        )

        mView.showContent(data)
    }

    fun onNextClicked(password: String) {
        // This guards against clicks when the locally invalid password has no server call, loader
        // or tracking.
        if (!isSubmittable(password)) {
            return
        }

        // fromCallable runs on the UI scheduler to show the loader and save the password. Tracking
        // and checkPassword run on io, and the result returns to the UI scheduler. The password
        // stays stored even if the server later rejects it. doFinally hides the loader after
        // success, error or disposal.
        Single.fromCallable {
            mView.showLoadingState()
            registerData.password = password
            registerData.password
        }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .doOnSuccess { trackingHelper.logEvent(Event.Action.Register.FillPassword) }
            .flatMap { registerHandler.checkPassword(it) }
            .observeOn(schedulerProvider.ui())
            .doFinally { mView.hideLoadingState() }
            .subscribeBy(
                onError = { throwable ->
                    when (throwable) {
                        is RetrofitException -> mView.showErrorState(throwable)
                        else -> throw throwable
                    }
                },
                onSuccess = { validation: PasswordValidation ->
                    if (validation.eligible) {
                        mView.goToNextPage()
                    } else {
                        // The message is null when the validation carries no information, so the
                        // view must cope with a missing message.
                        mView.showIneligiblePassword(message = validation.information?.humanMessage)
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }

    /**
     * This single rule drives both the submittable flag shown to the view and the guard in
     * onNextClicked, so they cannot disagree.
     */
    private fun isSubmittable(password: String): Boolean {
        return password.isValidNewPassword
    }
}
