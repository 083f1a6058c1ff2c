/*
 * Grants a promo code through the repository and returns the granted offer only after checking it
 * against a refreshed offer list. A 422 server error whose server error is human-displayable
 * becomes PromoCodeOfferNotEligibleException. On success, the chain clears the deeplink code,
 * stores the node id for welcome codes and logs an analytics event. Only then does it refresh the
 * offers from the server and look up the granted node locally. These side effects run before the
 * refresh, so they remain done even if the refresh or the lookup fails afterwards.
 */
package com.velnemex.domain.promoCode.useCase

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.exception.PromoCodeOfferNotEligibleException
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.PromoCodeRepositoryContract
import com.velnemex.domain.promoCode.model.GrantedOfferDomain

import io.reactivex.Single

class GrantPromoCodeUseCase(
    private val promoCodeRepository: PromoCodeRepositoryContract,
    private val offersManager: OffersManagerContract,
    private val trackingHelper: TrackingHelperContract
) {

    /**
     * Grants the offer linked to a promo code.
     * - Calls the API and maps a not-eligible error to a dedicated exception.
     * - Resets the deeplink promo code, saves the granted welcome code node id and tracks the usage.
     * - Refreshes the offer list after a successful grant to verify that the granted offer node exists.
     */
    fun execute(code: String): Single<GrantedOfferDomain> {
        return promoCodeRepository.grantPromoCodeOffer(code)
            .onErrorResumeNext {
                // Only errors that match isNotEligibleForWelcomeOfferException are replaced; every
                // other throwable passes through unchanged.
                Single.error(handleThrowable(it))
            }
            .doOnSuccess {
                // The deeplink code is cleared here, which makes
                // ShouldShowRedeemPromoCodeScreenFromDeeplinkUseCase return false from now on.
                resetPromoCodeFromDeeplink()
                saveAndTrackGrantedPromoCodeOffer(it)
            }
            .onErrorResumeNext {
                Single.error(it)
            }
            .flatMap {
                refreshOfferList(it)
            }
    }

    private fun refreshOfferList(grantedOfferDomain: GrantedOfferDomain): Single<GrantedOfferDomain> {
        // Single.defer postpones the local lookup until the refresh completes, so the check sees
        // the refreshed list rather than the state when the chain was built; a failed refresh
        // skips the check and fails the grant.
        return offersManager.refreshOffersListFromServerWithInvalidate(false)
            .andThen(Single.defer { checkIfOfferListHasSucceeded(grantedOfferDomain) })
            .map { grantedOfferDomain }
    }

    private fun checkIfOfferListHasSucceeded(grantedOfferDomain: GrantedOfferDomain): Single<Node> {
        // If getLocalNodeOrThrows throws, defer turns the throw into an error of this Single,
        // which fails the whole grant even though the side effects have already run.
        return Single.just(offersManager.getLocalNodeOrThrows(grantedOfferDomain.nodeId))
    }

    private fun resetPromoCodeFromDeeplink() {
        promoCodeRepository.setPromoCodeFromDeeplink(null)
    }

    private fun saveAndTrackGrantedPromoCodeOffer(grantedOfferDomain: GrantedOfferDomain) {
        // Only WELCOME codes store their node id, which GetGrantedWelcomeCodeOfferIdUseCase later
        // reads; other code types are only logged.
        if (grantedOfferDomain.codeType == GrantedOfferDomain.GrantedOfferCodeTypeDomain.WELCOME) {
            promoCodeRepository.setGrantedWelcomeCodeOfferId(grantedOfferDomain.nodeId)
            trackingHelper.logEvent(TrackingEventType.Action.Referral.UsedWelcomeCode)
        } else {
            trackingHelper.logEvent(TrackingEventType.Action.Referral.UsedPromoCodeCode)
        }
    }

    private fun handleThrowable(throwable: Throwable): Throwable {
        return if(isNotEligibleForWelcomeOfferException(throwable)) {
            // The cast cannot fail because the check above already required a RetrofitException;
            // the server error's toString becomes the exception message.
            val errorMessage: String = (throwable as RetrofitException).serverError.toString()
            PromoCodeOfferNotEligibleException(errorMessage)
        } else throwable
    }

    private fun isNotEligibleForWelcomeOfferException(throwable: Throwable): Boolean {
        if(throwable is RetrofitException) {
            val retrofitException = throwable
            // For example, an HTTP 422 with a server error whose getHumanDisplayable() is true
            // gives true; a 422 with no server error, or a failure of another kind, gives false.
            return (null != retrofitException.response?.code()
                    && HTTP_CODE_NOT_ELIGIBLE == retrofitException.response?.code())
                    && RetrofitException.Kind.HTTP == retrofitException.kind
                    && null != retrofitException.serverError
                    && retrofitException.serverError!!.getHumanDisplayable()
        }
        return false
    }

    companion object {

        private const val HTTP_CODE_NOT_ELIGIBLE: Int = 422

    }
}
