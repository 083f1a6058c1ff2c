package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelper
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.eventListener.AdjustEventListener
import com.velnemex.data.analytic.eventListener.AmplitudeEventListener
import com.velnemex.data.analytic.eventListener.BrazeEventListener
import com.velnemex.data.analytic.eventListener.CrashlyticsEventListener
import com.velnemex.data.analytic.eventListener.FacebookEventListener
import com.velnemex.data.analytic.eventListener.FirebaseEventListener
import com.velnemex.data.analytic.eventListener.GamificationEventListener
import com.velnemex.data.analytic.eventListener.HelpshiftEventListener
import com.velnemex.data.analytic.eventListener.VelnemexEventListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Tracking helper
 */
internal val TrackingHelperDefinition: Scope.(ParametersHolder) -> TrackingHelperContract = {
    TrackingHelper(
        adjustEventListener = get<AdjustEventListener>(),
        amplitudeEventListener = get<AmplitudeEventListener>(),
        brazeEventListener = get<BrazeEventListener>(),
        crashlyticsEventListener = get<CrashlyticsEventListener>(),
        facebookEventListener = get<FacebookEventListener>(),
        firebaseEventListener = get<FirebaseEventListener>(),
        gamificationEventListener = get<GamificationEventListener>(),
        helpshiftEventListener = get<HelpshiftEventListener>(),
        velnemexEventListener = get<VelnemexEventListener>()
    )
}
