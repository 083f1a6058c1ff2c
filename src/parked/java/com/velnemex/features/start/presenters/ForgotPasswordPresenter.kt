/*
 * Drives the forgot-password form, starting from a given default email. Typed text and focus
 * changes are fed into an InputErrorData whose validator checks the email format. Both its state
 * stream and the InputViewErrorManager's banner stream redraw the view only when the stored state
 * actually changes. On submit, a valid form triggers resetPassword on the IO scheduler, with
 * success or error reported on the main thread. Every subscription is kept in
 * mCompositeDisposable.
 */
package com.velnemex.features.start.presenters

import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.InputErrorData
import com.velnemex.core.managers.InputViewErrorManager
import com.velnemex.core.managers.InputViewValidator
import com.velnemex.core.models.inputs.InputModel
import com.velnemex.core.models.inputs.InputState
import com.velnemex.extensions.isValidEmail
import com.velnemex.features.commons.presenters.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class ForgotPasswordPresenter(view: IForgotPasswordView, defaultEmail: String): BasePresenter<IForgotPasswordView>() {

    //region Variables

    private var forgotPasswordData = IForgotPasswordView.Data(
        input = InputModel<String>(
            value = defaultEmail,
            state = InputState.noError()
        )
    )

    /**
     * Its subjects, validator and message are set in init before the error manager is built around
     * it.
     */
    private val emailInputErrorData = InputErrorData()

    //endregion

    //region Lifecycle

    init {
        mView = view

        // The application context is used only to load the error message string.
        val context = SharedApplication.getInstance().applicationContext

        emailInputErrorData.textChanged = BehaviorSubject.create()
        emailInputErrorData.focusChanged = BehaviorSubject.create()
        emailInputErrorData.validator = InputViewValidator { input -> input.isValidEmail() }
        emailInputErrorData.errorMessage = context.getString(R.string.common_error_format_email_label)

        emailInputErrorData.stateChanged.subscribe {
            // Compares before writing so repeated emissions of the same state do not trigger a
            // redraw.
            if (it != forgotPasswordData.input.state) {
                forgotPasswordData.input.state = it
                this.mView.showContent(forgotPasswordData)
            }
        }.let {
            mCompositeDisposable.add(it)
        }

        // Created after emailInputErrorData is fully set up, because the manager is given that
        // object.
        mInputViewErrorManager = InputViewErrorManager(arrayListOf(emailInputErrorData))

        mInputViewErrorManager.mBannerState.subscribe {
            if(it != forgotPasswordData.bannerState) {
                forgotPasswordData.bannerState = it
                this.mView.showContent(forgotPasswordData)
            }
        }.let {
            mCompositeDisposable.add(it)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Fills the view with the default email before any typing happens.
        mView.showDefaultValue(forgotPasswordData)
    }

    //endregion

    //region Public functions

    fun submitClicked() {
        // A null validity value counts as invalid, so no request is sent and only the redraw below
        // runs.
        if (mInputViewErrorManager.mFormIsValid.value == true) {
            this.mView.showLoadingState()
            ApplicationManager.getInstance()
                .logInManager
                .resetPassword(forgotPasswordData.input.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    this.mView.showSuccess()
                }, Consumer {
                    this.mView.showErrorState(it)
                }).let {
                    this.mCompositeDisposable.add(it)
                }
        }
        // Runs on every click, valid or not, right after any loading state is requested.
        this.mView.showContent(forgotPasswordData)
    }

    fun emailChanged(email: String) {
        // The value is stored before the text is emitted, so the validation that follows sees the
        // same email the model holds.
        forgotPasswordData.input.value = email
        emailInputErrorData.textChanged.onNext(email)
    }

    fun emailFocusChanged(hasFocus: Boolean) {
        emailInputErrorData.focusChanged.onNext(hasFocus)
    }

    //endregion
}
