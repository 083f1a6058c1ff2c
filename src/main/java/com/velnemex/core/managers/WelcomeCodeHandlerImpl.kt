/*
 * Implements the welcome-code contract by calling the public and private user services and storing
 * results in a WelcomeStore. Service errors that are 422 HTTP failures with a human-displayable
 * server error become NotEligibleForWelcomeOfferException; all other errors pass through
 * unchanged. A successful assignment saves the offer's node id and logs one of two tracking
 * events. The remaining getters and setters read and write store values directly.
 */
package com.velnemex.core.managers

import com.velnemex.core.errors.NotEligibleForWelcomeOfferException
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.core.services.UserPrivateService
import com.velnemex.core.services.UserPublicService
import com.velnemex.core.stores.WelcomeStore
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.exception.RetrofitException

import io.reactivex.Single

class WelcomeCodeHandlerImpl(
        private val trackingHelper: TrackingHelperContract,
        private val welcomeStore: WelcomeStore,
        private val userPublicService: UserPublicService,
        private val userPrivateService: UserPrivateService
): WelcomeCodeHandler {

    companion object {
        /**
         * HTTP status that, together with the other checks in
         * isNotEligibleForWelcomeOfferException, marks a server refusal as a not-eligible case.
         */
        private const val HTTP_CODE_NOT_ELIGIBLE = 422
    }

    override fun checkCode(code: String): Single<WelcomeOffer> {
        // Checks the code without assigning it, mapping errors through handleThrowable so callers
        // can catch the not-eligible case by type.
        return userPublicService.checkWelcomeOfferExistence(code).onErrorResumeNext { Single.error(handleThrowable(it)) }
    }

    override fun assignWelcomeOffer(code: String): Single<WelcomeOffer> {
        return userPrivateService.assignWelcomeOffer(code)
                .onErrorResumeNext { Single.error(handleThrowable(it)) }
                .doOnSuccess {
                    // Runs only after a successful assignment, so a failed call leaves the
                    // previously stored node id in place; getAssignedWelcomeOfferNodeId reads this
                    // value back.
                    welcomeStore.assignedWelcomeNodeId.set(it.nodeId)
                    // The comparison ignores case, so "hello" or "Hello" also log the promo-code
                    // event; any other code logs the welcome-code event.
                    if (code.equals("HELLO", true)) {
                        trackingHelper.logEvent(TrackingEventType.Action.Referral.UsedPromoCodeCode)
                    } else {
                        trackingHelper.logEvent(TrackingEventType.Action.Referral.UsedWelcomeCode)
                    }
                }

    }

    private fun handleThrowable(e: Throwable): Throwable {
        return when {
            // The cast holds because the predicate has already checked the type; the server
            // error's string form becomes the exception message.
            isNotEligibleForWelcomeOfferException(e) -> NotEligibleForWelcomeOfferException((e as RetrofitException).serverError.toString())
            else -> e
        }
    }

    private fun isNotEligibleForWelcomeOfferException(e: Throwable): Boolean {
        // All four conditions must hold: a 422 response, an HTTP-kind failure, a present server
        // error, and getHumanDisplayable() returning true. A null from that call counts as false.
        return if (e is RetrofitException &&
                e.response?.code() == HTTP_CODE_NOT_ELIGIBLE &&
                e.kind == RetrofitException.Kind.HTTP &&
                e.serverError != null &&
                e.serverError?.getHumanDisplayable() == true) {
            true
        } else {
            false
        }
    }

    override fun getInstallWelcomeCode(): String? {
        // The store holds an Optional, so the second get unwraps it and returns null when no code
        // was saved.
        return welcomeStore.installWelcomeCode.get().get()
    }

    override fun setInstallWelcomeCode(promoCode: String?) {
        // A null code is wrapped instead of skipped, which clears any previously saved value.
        welcomeStore.installWelcomeCode.set(Optional(promoCode))
    }

    override fun isWelcomeCodePageNeededOnHomeOpening(): Boolean {
        return welcomeStore.showWelcomeOnHomeOpening.get()
    }

    override fun setWelcomeCodePageNeededOnHomeOpening(mustShowWelcomePage: Boolean) {
        welcomeStore.showWelcomeOnHomeOpening.set(mustShowWelcomePage)
    }

    override fun getAssignedWelcomeOfferNodeId(): Long? {
        // The store's default value serves as the "nothing assigned" marker, so a stored id equal
        // to the default is reported as null.
        val id = welcomeStore.assignedWelcomeNodeId.get()
        val defaultId = welcomeStore.assignedWelcomeNodeId.defaultValue()
        return if(id == defaultId) null else id
    }
}
