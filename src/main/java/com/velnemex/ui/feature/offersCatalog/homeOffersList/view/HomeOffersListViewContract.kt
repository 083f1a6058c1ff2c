/*
 * Binds the home offers list view to StateView, typed on HomeOffersListViewState.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.view

import com.velnemex.ui.shared.contract.StateView

interface HomeOffersListViewContract : StateView<HomeOffersListViewState>
