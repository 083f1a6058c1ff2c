/*
 * Stores step-based progress as a whole step count and a current position that can be fractional.
 */
package com.velnemex.ui.feature.node.model

data class OfferProgress(
    val maxSteps: Int,
    val currentStep: Float
)
