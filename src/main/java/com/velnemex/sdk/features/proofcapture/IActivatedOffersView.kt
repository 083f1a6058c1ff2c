/*
 * View contract through which a presenter hands its view the list of activated offers to display.
 */
package com.velnemex.sdk.features.proofcapture

import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.features.BasePresenter

interface IActivatedOffersView : BasePresenter.ViewContract {

    fun configure(activatedOffers: List<ShmOffer>)
}
