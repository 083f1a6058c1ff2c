/*
 * Contract for the loyalty card list screen: the presenter passes ready-made rows to showContent
 * and drives navigation, errors and the login prompt through the other calls.
 */
package com.velnemex.features.loyaltycards.presenters.views

import android.view.View
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView

interface ILoyaltyCardListView : IView, ILoadableView {

    data class LoyaltyCardData(
        val backgroundColor: Int,
        val name: String,
        val onClickListener: View.OnClickListener,
        val logoUrl: String?,
        val multipleProgramIndex: Int?
    )

    fun showContent(loyaltyCardDataList: List<LoyaltyCardData>)
    fun startAddCardProcess()
    fun goToLoyaltyCardFullScreen(loyaltyCard: LoyaltyCard)
    fun showError()
    fun showMustLogInAlert()
}
