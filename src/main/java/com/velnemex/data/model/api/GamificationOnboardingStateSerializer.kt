/*
 * Binds GamificationOnboardingState to the shared EnumSerializer, so its JSON form follows that
 * base class.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class GamificationOnboardingStateSerializer :
        EnumSerializer<GamificationOnboardingState>(GamificationOnboardingState::class)
