/*
 * Drives a welcome-offer code entry screen. The entered code and its validation state live in one
 * `Data` value, which is rebuilt and re-rendered on every change and pre-filled once from the
 * handler's install code. On submit, a logged-in user gets the offer assigned, the offers list is
 * refreshed on an io thread, and a confirmation is shown before navigating to the assigned node.
 * An anonymous user only has the code checked, and the resulting offer is handed to the view.
 * Every subscription is added to `mCompositeDisposableUI`, and errors from the code call become a
 * popup or error state before any later step runs.
 */
package com.velnemex.features.start.presenters

import com.velnemex.R
import com.velnemex.core.errors.NotEligibleForWelcomeOfferException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.core.models.inputs.InputModel
import com.velnemex.core.models.inputs.InputState
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.appContext
import com.velnemex.extensions.isValidWelcomeOfferCode
import com.velnemex.features.commons.presenters.BasePresenter
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

/**
 * The view is stored in `mView` at construction, and every callback below relies on it.
 */
class WelcomeOfferCodePresenter(view: IPromoCodeView) : BasePresenter<IPromoCodeView>() {
    /**
     * Starts with an empty, error-free input, which is how `onViewCreated` knows the install code
     * has not been loaded yet.
     */
    private var referralData: IPromoCodeView.Data = IPromoCodeView.Data(InputModel("", InputState.noError()))
    /**
     * One error state is built from the string resource and reused for every invalid code.
     */
    private val inputState =
        InputState.error(appContext.getString(R.string.promo_code_input_error_label))

    private val welcomeCodeHandler: WelcomeCodeHandler = KoinJavaComponent.get(WelcomeCodeHandler::class.java)

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Pre-fill happens only while the input is empty, so a code already typed survives the
        // view being created again.
        if (referralData.input.value.isEmpty()) {
            // A null install code completes the `Maybe` empty, so neither callback runs and
            // nothing is shown. A failed lookup still shows the current empty data.
            Maybe.fromCallable<String> { welcomeCodeHandler.getInstallWelcomeCode() }
                .subscribeOn(Schedulers.io())
                .map { generateData(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = {
                        referralData = it
                        mView.showContent(referralData)
                    },
                    onError = { mView.showContent(referralData) })
                .addTo(mCompositeDisposableUI)
        } else {
            mView.showContent(referralData)
        }
    }

    /**
     * The whole `Data` is rebuilt from the new text, so nothing from the previous code carries
     * over.
     */
    fun codeUpdated(code: String?) {
        referralData = generateData(code)
        mView.showContent(referralData)
    }

    fun submitClicked() {
        // Taps are ignored unless the current `Data` allows submitting.
        if (referralData.submitEnabled) {
            if (ApplicationStore.getInstance().dataStore.isUserLoggedIn) {
                submitAuthenticatedWelcomeOffer()
            } else {
                submitAnonymousWelcomeOffer()
            }
        }
    }

    private fun generateData(code: String?): IPromoCodeView.Data {
        val state = when {
            // Null or empty counts as no error, so the field is not flagged before typing. For
            // example, "abc", if `isValidWelcomeOfferCode` rejects it, gets the shared error
            // state.
            code.isNullOrEmpty() || code.isValidWelcomeOfferCode -> InputState.noError()
            else -> inputState
        }
        return IPromoCodeView.Data(InputModel(code ?: "", state))
    }

    private fun submitAuthenticatedWelcomeOffer() {
        // Fetched once per submit, before subscribing, and used later on the io thread.
        val offersManager = ApplicationManager.getInstance().offersManager
        welcomeCodeHandler
            .assignWelcomeOffer(referralData.input.value)
            .subscribeOn(Schedulers.io())
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { it: Throwable ->
                // A code the user is not eligible for (handed on by the welcome-code handler) or an
                // HTTP error with a server body shows the not-eligible popup, and any other error
                // shows the error state. Both then complete empty, so the subscriber's
                // onError only sees later failures such as the offer refresh.
                if (it is NotEligibleForWelcomeOfferException) {
                    mView.showNotEligiblePopUp(it.ineligibilityReason).andThen(Maybe.empty())
                } else if (it is RetrofitException && it.kind == RetrofitException.Kind.HTTP && it.serverError != null) {
                    mView.showNotEligiblePopUp(it.serverError.toString()).andThen(Maybe.empty())
                } else {
                    mView.showErrorState(it)
                    Maybe.empty<WelcomeOffer>()
                }
            }
            // The welcome-code handler tracks the code used ("HELLO", in any letter case, as the
            // promo code; every other code as a welcome code) when it assigns the offer.
            .observeOn(Schedulers.io())
            .flatMap { welcomeOffer ->
                offersManager.invalidate()
                // The offers list is invalidated and reloaded before the offer is passed on. A
                // failed reload goes to `onError`, not to the popups above.
                offersManager
                    .refreshOffersListFromServer(false)
                    .andThen(Maybe.just(welcomeOffer))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Loading is hidden before the confirmation popup appears. `doAfterTerminate`
                // hides it again when the chain ends.
                mView.hideLoadingState()
            }
            .flatMap { welcomeOffer ->
                mView.showConfirmationPopUp(welcomeOffer)
                    .andThen(Maybe.just(welcomeOffer).doOnSuccess {
                        // If no node id is stored, the `!!` throws here, and `onError` then sees a
                        // null id and shows the error state.
                        mView.goToNode(welcomeCodeHandler.getAssignedWelcomeOfferNodeId()!!)
                    })
            }
            .doOnSubscribe { mView.showLoadingState() }
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onError = {
                    // No assigned node id is stored until an offer has been assigned.
                    if (welcomeCodeHandler.getAssignedWelcomeOfferNodeId() == null) {
                        mView.showErrorState(it)
                    } else {
                        // A stored id means the offer was assigned but a later step failed, so the
                        // screen goes back instead of staying on an error.
                        mView.goToBack()
                    }
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    /**
     * Only checks the code. Nothing is assigned and the offers list is not refreshed.
     */
    private fun submitAnonymousWelcomeOffer() {
        // The code passed to `goToAnonymousWelcome` is read again in `onSuccess`, so it is
        // whatever `referralData` holds when the check finishes.
        welcomeCodeHandler
            .checkCode(referralData.input.value)
            .subscribeOn(Schedulers.io())
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { it: Throwable ->
                if (it is NotEligibleForWelcomeOfferException) {
                    mView.showNotEligiblePopUp(it.ineligibilityReason).andThen(Maybe.empty())
                } else if (it is RetrofitException && it.kind == RetrofitException.Kind.HTTP && it.serverError != null) {
                    mView.showNotEligiblePopUp(it.serverError.toString()).andThen(Maybe.empty())
                } else {
                    mView.showErrorState(it)
                    // Completing empty skips `goToAnonymousWelcome`, so the view navigates only
                    // when the check returns an offer.
                    Maybe.empty<WelcomeOffer>()
                }
            }
            .doOnSubscribe { mView.showLoadingState() }
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onError = { mView.showErrorState(it) },
                onSuccess = { mView.goToAnonymousWelcome(it, referralData.input.value) })
            .addTo(mCompositeDisposableUI)
    }
}
