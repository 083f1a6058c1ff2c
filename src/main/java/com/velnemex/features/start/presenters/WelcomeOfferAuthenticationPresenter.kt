/*
 * Drives the welcome-offer screen shown before sign-in. It shows the offer's image and description
 * and routes register and login taps to authentication. After credentials succeed, it assigns the
 * promo code and opens the assigned node. The market captured at construction is compared with the
 * current one on later callbacks, and if it differs the offer flow is dropped in favour of going
 * home or refreshing. The view is assigned in init, so every mView call depends on that
 * assignment.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.errors.NotEligibleForWelcomeOfferException
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.data.model.api.MarketItem
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.features.commons.presenters.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class WelcomeOfferAuthenticationPresenter(
    view: IWelcomeOfferAuthenticationView,
    val welcomeOffer: WelcomeOffer,
    val promoCode: String,
    private val offersManager: OffersManagerContract,
    private val marketHandler: MarketRepositoryContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val welcomeCodeHandler: WelcomeCodeHandler
) : BasePresenter<IWelcomeOfferAuthenticationView>() {

    /**
     * Snapshot taken once at construction; hasMarketChanged compares every later read against it.
     */
    private val initialMarketItem: MarketItem? = marketHandler.getMarket()

    init {
        this.mView = view
    }

    /**
     * Uses reference identity, so any different instance returned by getMarket counts as a change
     * even if its contents match.
     */
    private val hasMarketChanged get() = initialMarketItem !== marketHandler.getMarket()

    override fun onViewCreated() {
        super.onViewCreated()
        mView.showContent(IWelcomeOfferAuthenticationView.Data(
            welcomeOffer.imageUrl,
            welcomeOffer.description
        ))
    }

    fun onRegistrationClicked() {
        mView.goToAuthentication(AuthenticationType.REGISTER)
    }

    fun onLoginClicked() {
        mView.goToAuthentication(AuthenticationType.LOGIN)
    }

    fun onAccountAlreadyExists() {
        mView.goToAuthentication(AuthenticationType.LOGIN)
        if (hasMarketChanged) mView.refresh()
    }

    fun onCredentialsSuccess() {
        // Otherwise the chain shows loading on the UI scheduler, then on io assigns the promo code
        // and invalidates and reloads offers, then back on UI opens the assigned node; loading is
        // hidden after either success or error.
        if (hasMarketChanged)
            mView.goToHome()
        else
            Single.fromCallable { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { welcomeCodeHandler.assignWelcomeOffer(promoCode) }
                .flatMapCompletable {
                    offersManager.invalidate()
                    offersManager.refreshOffersListFromServer(false)
                }
                .observeOn(schedulerProvider.ui())
                .doAfterTerminate { mView.hideLoadingState() }
                .subscribeBy(
                    onError = { throwable ->
                        if (throwable is NotEligibleForWelcomeOfferException) {
                            mView.showNotEligibleMessage(throwable.ineligibilityReason)
                        } else {
                            // Any other failure still goes home when an offer node is already
                            // assigned; otherwise an error state is shown whose action goes back.
                            welcomeCodeHandler.getAssignedWelcomeOfferNodeId()?.let {
                                mView.goToHome()
                            } ?: mView.showErrorState(throwable) {
                                mView.goToBack()
                            }
                        }
                    }
                ) { mView.goToNode(welcomeCodeHandler.getAssignedWelcomeOfferNodeId()!!) }
                .addTo(mCompositeDisposableUI)
    }

    fun onMoreDetailsClicked() {
        mView.goToWelcomeCodeHelpCenter()
    }

    fun onNotEligibleAcknowledgement() {
        mView.goToHome()
    }
}
