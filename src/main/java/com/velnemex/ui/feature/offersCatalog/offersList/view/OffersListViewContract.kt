/*
 * Marks the offers list view as a StateView of OffersListViewState.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.view

import com.velnemex.ui.shared.contract.StateView

interface OffersListViewContract : StateView<OffersListViewState>
