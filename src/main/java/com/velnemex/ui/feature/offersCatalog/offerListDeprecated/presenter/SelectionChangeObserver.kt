/*
 * Receives a Boolean and, whatever its value, asks the view model to reload the clipped offers.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

class SelectionChangeObserver(private val viewModel: OfferListViewModel) : (Boolean) -> Unit {
  override fun invoke(selected: Boolean) {
    viewModel.retrieveClippedOffers()
  }
}
