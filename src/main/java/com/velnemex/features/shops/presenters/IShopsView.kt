/*
 * Describes what the shops map screen must support: refreshing the shop list, framing the map on a
 * shop, reporting address-search errors and offering address choices, and toggling a first-time
 * overlay. It also inherits the generic view, error and store-availability contracts. Data groups
 * the map and error payloads the screen can receive.
 */
package com.velnemex.features.shops.presenters

import android.location.Address
import android.view.View
import com.velnemex.data.model.api.Shop
import com.velnemex.data.model.api.UserLocation
import com.velnemex.features.commons.interfaces.IStoreAvailabilityView
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.IView

interface IShopsView : IView, IErrorView, IStoreAvailabilityView {
    /**
     * Data is sealed, so a when over it covers Map, InformationError and ActionError with no else
     * branch.
     */
    sealed class Data {
        data class Map(val reportProblemListener: View.OnClickListener? = null, val defaultLocation: UserLocation) : Data()
        data class InformationError(var errorMessage: Int) : Data()
        data class ActionError(var errorButtonText: Int, var errorButtonAction: View.OnClickListener) : Data()
    }

    fun refreshShops(shopList: ArrayList<Shop>, offerId: Long?)
    fun fitMapViewToShops(nearestShop: Shop)

    fun showAddressSearchError(text: String)
    fun dismissAlertChoice()
    fun selectAddress(address: Address)

    /**
     * onSuccess receives the address picked from addressChoicesList; dismissAlertChoice closes the
     * list.
     */
    fun displayAlertChoice(addressChoicesList: ArrayList<Address>, onSuccess: (Address) -> Unit)

    fun showFirstTimeUserOverlay()
    fun hideFirstTimeUserOverlay()
    fun setSearchBarText(text: String)
}
