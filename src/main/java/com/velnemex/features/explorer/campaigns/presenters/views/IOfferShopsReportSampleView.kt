/*
 * Contract for a menu screen that opens a shop picker for an offer id or one of three pop-ups.
 */
package com.velnemex.features.explorer.campaigns.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface IOfferShopsReportSampleView : MenuViewContract {
    fun showShopPickerActivity(offerId: Long)
    fun showPopUpAcknowledge()
    fun showPopUpOther()
    fun showPopUpChoices()
}
