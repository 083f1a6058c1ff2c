/*
 * View contract for the promo code screen. Its navigation and pop-up calls return Completable
 * where the presenter has to wait for the user to dismiss the pop-up.
 */
package com.velnemex.features.start.presenters

import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.core.models.inputs.InputModel
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

import io.reactivex.Completable

interface IPromoCodeView: IView, ILoadableView, IErrorView {
    data class Data(
            val input: InputModel<String>
    ) {
        /**
         * Computed once when Data is built, so later changes inside input do not update it. For
         * example, "" gives false, while "ABC" with a non-error state gives true.
         */
        val submitEnabled: Boolean = !input.value.isNullOrEmpty() && input.state.isNotError()
    }
    fun goToNode(nodeId: Long)
    fun showContent(data: Data)
    fun goToBack()
    fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String)
    fun showNotEligiblePopUp(message: String): Completable
    fun showConfirmationPopUp(welcomeOffer: WelcomeOffer): Completable
}
