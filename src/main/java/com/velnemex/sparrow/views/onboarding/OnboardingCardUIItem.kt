/*
 * Holds an onboarding card's animation resource and an optional deep link.
 */
package com.velnemex.sparrow.views.onboarding

data class OnboardingCardUIItem(val animation: Int, val deeplinkUrl: String? = null)
