/*
 * Holds submission settings read from JSON and turns them into the SDK's ShmSubmissionSettings.
 * During conversion, each known additional step goes through its own converter. The override
 * method merges settings from another object, but only the product selection.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent

@Serializable
data class SubmissionSettings(
    @SerialName(value = "eligible_to_multi_submit")
    var isEligibleToMultiSubmit: Boolean = false,
    @SerialName(value = "product_selection")
    val productSelection: ProductSelectionConfiguration,
    @SerialName(value = "additional_steps")
    val additionalSteps: List<AdditionalStep>? = null
) : OverrideContract<SubmissionSettings>, KoinComponent {

    /**
     * If additionalSteps is null, the result is null too; a list holding only Unknown steps
     * becomes an empty list.
     */
    fun toShmSubmissionSettings(): ShmSubmissionSettings {
        // Unknown steps are dropped from the converted list
        val shmAdditionalSteps = additionalSteps?.mapNotNull { step ->
            when (step) {
                is AdditionalStep.ProofCapture -> step.toShmProofCapture()
                is AdditionalStep.Survey -> step.toShmSurvey()
                is AdditionalStep.Unknown -> null
            }
        }

        return ShmSubmissionSettings(
            isEligibleToMultiSubmit,
            productSelection.toShmProductSelectionConfiguration(),
            shmAdditionalSteps
        )
    }

    /**
     * Fields other than productSelection, namely isEligibleToMultiSubmit and additionalSteps, are
     * taken from neither object.
     */
    override fun override(overrideObject: SubmissionSettings) {
        productSelection.override(overrideObject.productSelection)
    }
}
