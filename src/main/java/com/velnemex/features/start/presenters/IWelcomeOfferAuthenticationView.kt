/*
 * View contract for a welcome offer screen that shows the offer and routes the user to
 * authentication, help, nodes, home or back.
 */
package com.velnemex.features.start.presenters

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IWelcomeOfferAuthenticationView : IView, ILoadableView, IErrorView {
    /**
     * Content shown for the offer: an image URL and a message.
     */
    data class Data(
        val imageUrl: String,
        val message: String,
    )

    fun showContent(data: Data)

    fun goToBack()

    fun goToHome()

    fun goToNode(nodeId: Long)

    fun goToWelcomeCodeHelpCenter()

    /**
     * Opens registration or login according to the AuthenticationType passed in.
     */
    fun goToAuthentication(authenticationType: AuthenticationType)

    fun showNotEligibleMessage(message: String)

    /**
     * Asks the view to reload its content.
     */
    fun refresh()
}
