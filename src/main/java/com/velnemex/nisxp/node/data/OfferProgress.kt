/*
 * Pairs a whole-number step limit with a possibly fractional current step.
 */
package com.velnemex.nisxp.node.data

data class OfferProgress(
    val maxSteps: Int,
    val currentStep: Float
)
