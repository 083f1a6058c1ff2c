/*
 * Accepts a Disposable and, without touching it, has the view model reload the clipped offers.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import io.reactivex.disposables.Disposable

class SelectionDisposableObserver(private val viewModel: OfferListViewModel) :
    (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) {
    viewModel.retrieveClippedOffers()
  }
}
