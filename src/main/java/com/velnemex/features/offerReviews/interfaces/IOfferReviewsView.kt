/*
 * Declares what the offer reviews screen can be told to do: show a title, a product image and a
 * list of typed rows, or go back or to Facebook settings. It adds these on top of the shared view,
 * loading and error contracts.
 */
package com.velnemex.features.offerReviews.interfaces

import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface IOfferReviewsView : IView, ILoadableView, IErrorView {

    /**
     * Sealed, so the list holds only these four row kinds.
     */
    sealed class Data {
        data class Header(val productUrl: String, val averageRatingFormatted: String?, val reviewTotalFormatted: String?) : Data()
        data class Review(val profileImageUrl: String?, val userName: String, val submittedSince: String, val rating: Int, val verbatim: String?): Data()
        data class Empty(val description: String) : Data()
        /**
         * This row carries the connect action as a callback instead of display data.
         */
        data class Facebook(val connect: () -> Unit) : Data()
    }

    fun showTitle(title: String)
    fun showProductImage(url: String)
    fun showContent(data: List<Data>, reviewPosition: Int? = null)
    fun goToBack()
    fun goToFacebookSettings()
}
