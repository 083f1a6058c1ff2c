package com.velnemex.features.explorer.campaigns.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * Menu view that can also open the shop picker and show three pop-ups.
 */
interface IOfferShopsReportSampleView : IMenuView {
    fun showShopPickerActivity(offerId: Long)
    fun showPopUpAcknowledge()
    fun showPopUpOther()
    fun showPopUpChoices()
}
