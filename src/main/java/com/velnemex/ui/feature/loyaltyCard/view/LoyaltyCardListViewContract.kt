/*
 * Lists the calls a loyalty card list screen must handle: content and error states, refresh
 * indicators, and navigation to adding or opening a card.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.view.View

import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.ui.shared.contract.ViewContract

interface LoyaltyCardListViewContract : ViewContract {
    fun showContent(loyaltyCardDataList: List<LoyaltyCardData>)
    fun showError()
    fun showRefreshingState()
    fun hideRefreshingState()
    fun startAddCardProcess()
    fun goToLoyaltyCardFullScreen(loyaltyCard: LoyaltyCard)

    /**
     * Each item brings its own click listener; logoUrl and multipleProgramIndex are nullable, so
     * an item may have no logo or no badge index.
     */
    data class LoyaltyCardData(
            val backgroundColor: Int,
            val name: String,
            val onClickListener: View.OnClickListener,
            val logoUrl: String?,
            val multipleProgramIndex: Int?,
    )
}
