/*
 * Loads the activated offers once the view is created and passes them to the view's configure
 * method.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.proofcapture.IActivatedOffersView
import com.velnemex.sdk.helpers.LoggerHelper
import io.reactivex.Single

/**
 * Displays activated offers
 */

class ActivatedOffersPresenter(view: IActivatedOffersView)
    : BasePresenter<IActivatedOffersView>(view) {

    /**
     * If the SDK has no offer manager or no activated-offers source, the safe calls skip the
     * fetch, and the view is never configured.
     */
    override fun onViewCreated() {
        (VelnemexSdk.getInstance() as VelnemexSdk)
                .offerManager
                ?.getActivatedOffers
                ?.onErrorResumeNext{
                    // A failed fetch is logged and replaced by an empty list, so the view is still
                    // configured.
                    LoggerHelper.log("Error while fetching activated offers : ${it.message}")
                    Single.just(listOf())
                }
                ?.subscribe{ activatedOffers -> mView.configure(activatedOffers) }
                ?.addTo(disposables)
    }
}
