/*
 * The contract the presenter drives: it sets up the card stack, updates the label for the current
 * card, shows the empty state and swipes a card from code.
 */
package com.velnemex.features.matchNewOffers

import android.widget.ImageView

import com.velnemex.features.commons.presenters.IView

interface MatchNewOffersView : IView {

    /**
     * Each card carries its ids, image, texts and the closure the presenter runs on an info click.
     */
    data class ItemViewData(
        val offerId: Long, val nodeId: Long, val image: String, val header: String, val subtitle: String, val actionOnInfoClicked: () -> Unit
    )

    fun configureCardsStackView(viewData: List<ItemViewData>, initialPosition: Int, scaleType: ImageView.ScaleType)

    fun configureLabel(header: String, subtitle: String)

    fun showEmptyState()

    fun swipeCard(clipped: Boolean)
}
