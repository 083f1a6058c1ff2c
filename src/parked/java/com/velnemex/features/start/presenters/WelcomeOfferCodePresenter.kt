package com.velnemex.features.start.presenters

import com.velnemex.R
import com.velnemex.SharedApplication
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.user.welcomeOffer.WelcomeOffer
import com.velnemex.core.models.inputs.InputModel
import com.velnemex.core.models.inputs.InputState
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.isValidWelcomeOfferCode
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.analytics.TrackingHelper
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class WelcomeOfferCodePresenter(view: IPromoCodeView) : BasePresenter<IPromoCodeView>() {
    /**
     * Starts empty with no error, so onViewCreated looks up the newest stored promo code only
     * while no code has been typed or loaded.
     */
    private var referralData: IPromoCodeView.Data = IPromoCodeView.Data(InputModel("", InputState.noError()))
    private val inputState =
        InputState.error(SharedApplication.getInstance().applicationContext.getString(R.string.promo_code_input_error_label))

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (referralData.input.value.isEmpty()) {
            ApplicationManager.getInstance().userManager.newestPromoCode
                .subscribeOn(Schedulers.io())
                .firstElement()
                .flatMap { if (it.isEmpty()) Maybe.empty<String>() else Maybe.just(it.get()) }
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

    fun codeUpdated(code: String?) {
        referralData = generateData(code)
        mView.showContent(referralData)
    }

    fun submitClicked() {
        if (referralData.submitEnabled) {
            // With a session the offer is assigned; without one it is only checked.
            if (DataStore.sessionExist()) {
                submitAuthenticatedWelcomeOffer()
            } else {
                submitAnonymousWelcomeOffer()
            }
        }
    }

    private fun generateData(code: String?): IPromoCodeView.Data {
        val state = when {
            // A null or empty code shows no error, so an untouched field is not flagged.
            code.isNullOrEmpty() || code.isValidWelcomeOfferCode() -> InputState.noError()
            else -> inputState
        }
        return IPromoCodeView.Data(InputModel(code, state))
    }

    private fun submitAuthenticatedWelcomeOffer() {
        val userManager = ApplicationManager.getInstance().userManager
        val offersManager = ApplicationManager.getInstance().offersManager
        userManager
            .assignWelcomeOffer(referralData.input.value)
            .subscribeOn(Schedulers.io())
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                // An HTTP error with a server body shows the not-eligible popup, and any other
                // error shows the error state. Both then complete empty, so the subscriber's
                // onError only sees later failures such as the offer refresh.
                if (it is RetrofitException && it.kind == RetrofitException.Kind.HTTP && it.serverError != null) {
                    mView.showNotEligiblePopUp(it.serverError.toString()).andThen(Maybe.empty())
                } else {
                    mView.showErrorState(it)
                    Maybe.empty<WelcomeOffer>()
                }
            }
            .observeOn(Schedulers.io())
            .doOnSuccess {
                // The code "HELLO", in any letter case, is tracked as "newbie"; every other code
                // as "referee".
                if (referralData.input.value.equals("HELLO", ignoreCase = true)) {
                    TrackingHelper.trackAction("newbie")
                } else {
                    TrackingHelper.trackAction("referee")
                }
            }
            .flatMap { welcomeOffer ->
                offersManager.invalidate()
                // The offers are invalidated and refreshed before the confirmation, so the list
                // includes the newly assigned offer.
                offersManager
                    .refreshOffersListFromServer(false)
                    .andThen(Maybe.just(welcomeOffer))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Hidden before the confirmation popup; doAfterTerminate hides it again on every
                // other ending.
                mView.hideLoadingState()
            }
            .flatMap { welcomeOffer ->
                mView.showConfirmationPopUp(welcomeOffer)
                    .andThen(Maybe.just(welcomeOffer).doOnSuccess {
                        // Runs only after the confirmation popup completes.
                        mView.goToNode(DataStore.getWelcomeNodeId())
                    })
            }
            .doOnSubscribe { mView.showLoadingState() }
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onError = {
                    val nodeId = DataStore.getWelcomeNodeId()
                    if (nodeId != null && nodeId == 0L) {
                        mView.showErrorState(it)
                    } else {
                        mView.goToBack()
                    }
                }
            )
            .addTo(mCompositeDisposableUI)
    }

    private fun submitAnonymousWelcomeOffer() {
        ApplicationManager.getInstance().logInManager
            .checkWelcomeOffer(referralData.input.value)
            .subscribeOn(Schedulers.io())
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                if (it is RetrofitException && it.kind == RetrofitException.Kind.HTTP && it.serverError != null) {
                    mView.showNotEligiblePopUp(it.serverError.toString()).andThen(Maybe.empty())
                } else {
                    mView.showErrorState(it)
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
