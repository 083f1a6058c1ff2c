/*
 * View contract that only fixes StateView's state type to OffersCatalogState.
 */
package com.velnemex.ui.feature.offersCatalog.main.view

import com.velnemex.ui.shared.contract.StateView

interface OffersCatalogView : StateView<OffersCatalogState>
