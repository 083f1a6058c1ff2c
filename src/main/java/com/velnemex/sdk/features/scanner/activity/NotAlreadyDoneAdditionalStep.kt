/*
 * Predicate that keeps only the additional steps the SDK session has not yet recorded as done, so
 * completed steps are filtered out.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep

internal object NotAlreadyDoneAdditionalStep : (ShmAdditionalStep) -> Boolean {
    override fun invoke(additionalStep: ShmAdditionalStep): Boolean {
        return !VelnemexSdk.getInstance().session.alreadyDidAdditionalStep(additionalStep)
    }
}
