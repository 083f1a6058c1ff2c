/*
 * Drives the welcome-code entry screen: it prefills the field with any install code, enables
 * submit only for codes that pass validation, and branches on login state when the user submits.
 * For logged-in users the offer is assigned, the offers list is cleared and refetched, and the
 * offer's node is checked locally before a confirmation pop-up is shown. For anonymous users the
 * code is only checked, then the user is sent to authentication with the offer and the code. Both
 * flows show the loading state on the UI scheduler, do their work on the io scheduler, and are
 * held in mCompositeDisposableUI.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.errors.NodeNotFoundException
import com.velnemex.core.errors.NotEligibleForWelcomeOfferException
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.isValidWelcomeOfferCode
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.start.navigators.WelcomeCodeNavigator
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class WelcomeCodePresenter(
    view: IWelcomeCodeView,
    private val schedulerProvider: SchedulerProviderContract,
    private val userRepository: UserRepositoryContract,
    private val offersManager: OffersManagerContract,
    private val welcomeCodeHandler: WelcomeCodeHandler,
    private val welcomeCodeNavigator: WelcomeCodeNavigator,
    private val trackingHelper: TrackingHelperContract
) : BasePresenter<IWelcomeCodeView>() {

    init {
        mView = view;
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // A missing install code becomes an empty string, so the field starts blank.
        mView.initPromoCodeDefaultValue(
            welcomeCodeHandler.getInstallWelcomeCode() ?: ""
        )
    }

    /****************************************************** UI EVENTS  */

    fun onCodeUpdated(code: String) {
        val isValid = code.isValidWelcomeOfferCode
        mView.enableSubmit(isValid)
        // Empty input is invalid but shows no error: "" disables submit and hides the error, while
        // a non-empty invalid code disables submit and shows it.
        if (!isValid && code.isNotEmpty()) {
            mView.showInvalidCodeError()
        } else {
            mView.hideInvalidCodeError()
        }
    }

    fun onSubmitRequested(code: String) {
        trackingHelper.logEvent(TrackingEventType.Action.PromoCode.RedeemPromoCode.WelcomeCodeTapped)
        // Only logged-in users get the offer assigned directly; the others just have the code
        // checked before they authenticate.
        if (userRepository.isLogged) {
            submitAuthenticatedWelcomeOffer(code)
        } else {
            submitAnonymousWelcomeOffer(code)
        }
    }

    private fun submitAuthenticatedWelcomeOffer(code: String) {
        // The callable runs on the UI scheduler, so the loading state appears on that thread
        // before the chain switches to io for the network calls.
        Single.fromCallable { mView.showLoadingState() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { welcomeCodeHandler.assignWelcomeOffer(code) }
            .flatMap {
                // Cached offers are invalidated before the server refresh, and andThen passes the
                // assigned offer on unchanged once the refresh completes.
                offersManager.invalidate()
                offersManager.refreshOffersListFromServer(false)
                    .andThen(Single.just(it))
            }
            .doOnSuccess {
                // The result is discarded; the call is there so that a throw turns success into an
                // error, and a NodeNotFoundException sends the user back.
                offersManager.getLocalNodeOrThrows(it.nodeId)
            }
            .observeOn(schedulerProvider.ui())
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onSuccess = { welcomeOffer ->
                    mView.showConfirmationPopUp(welcomeOffer.imageUrl, welcomeOffer.description)
                },
                onError = { throwable ->
                    when (throwable) {
                        is NotEligibleForWelcomeOfferException -> mView.showNotEligiblePopUp(throwable.ineligibilityReason)
                        is RetrofitException ->
                            if (welcomeCodeHandler.getAssignedWelcomeOfferNodeId() == null) {
                                // With no assigned node id recorded, the network error is shown in
                                // place; once an id exists, a network failure leads back instead.
                                mView.showErrorState(throwable)
                            } else {
                                welcomeCodeNavigator.goToBackOnError()
                            }
                        is NodeNotFoundException -> welcomeCodeNavigator.goToBackOnError()
                        else -> throw throwable
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }

    private fun submitAnonymousWelcomeOffer(code: String) {
        // Unlike the authenticated path, nothing is assigned and the offers list is not refreshed;
        // only the code is checked.
        Single.fromCallable { mView.showLoadingState() }
            .subscribeOn(schedulerProvider.ui())
            .observeOn(schedulerProvider.io())
            .flatMap { welcomeCodeHandler.checkCode(code) }
            .observeOn(schedulerProvider.ui())
            .doAfterTerminate { mView.hideLoadingState() }
            .subscribeBy(
                onSuccess = { welcomeOffer ->
                    welcomeCodeNavigator.goToWelcomeOfferAuthentication(
                        welcomeOffer,
                        code
                    )
                },
                onError = { throwable ->
                    when (throwable) {
                        is NotEligibleForWelcomeOfferException -> mView.showNotEligiblePopUp(throwable.ineligibilityReason)
                        is RetrofitException -> mView.showErrorState(throwable)
                        else -> throw throwable
                    }
                }
            ).addTo(mCompositeDisposableUI)
    }

    fun onUserAcknowledgedGrantedOffer() {
        // Requires an assigned node id, which is set by the authenticated flow; the !! throws if
        // getAssignedWelcomeOfferNodeId returns null.
        welcomeCodeNavigator.goToNode(welcomeCodeHandler.getAssignedWelcomeOfferNodeId()!!)
    }

    fun onMoreDetailsRequested() {
        welcomeCodeNavigator.goToWelcomeCodeHelpCenter()
    }

}
