/*
 * Display data for one offer; title, subtitle and image can be reassigned, while the activation
 * state is fixed at construction.
 */
package com.velnemex.sdk.features.scanner.presenter.iview

import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier

data class OfferItemData(
    var offerIdentifier: ShmIdentifier,
    var title: String,
    var subtitle: String?,
    var imageUrl: String,
    val activationState: ActivationState
) {
    enum class ActivationState {
        NOT_ACTIVATED, ACTIVATION_PENDING, ACTIVATED
    }
}
