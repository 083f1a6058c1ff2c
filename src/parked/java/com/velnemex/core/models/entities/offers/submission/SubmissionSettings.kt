/*
 * Holds an offer's submission settings: multi-submit eligibility, product selection and an
 * optional list of extra steps. It converts to the SDK model while dropping steps it cannot map,
 * lets another instance override only its product selection, and parcels itself with a null marker
 * and length prefix for the step list, which CREATOR reads back in the same order.
 */
package com.velnemex.core.models.entities.offers.submission

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IOverride
import com.velnemex.sdk.core.model.sharedentities.offer.ShmSubmissionSettings

import org.koin.core.component.KoinComponent

class SubmissionSettings(
    @SerializedName("eligible_to_multi_submit")
    var isEligibleToMultiSubmit: Boolean,
    @SerializedName("product_selection")
    val productSelection: ProductSelectionConfiguration,
    @SerializedName("additional_steps")
    val additionalSteps: List<AdditionalStep>? = null
) : IOverride<SubmissionSettings>,
    Parcelable,
    KoinComponent {
    fun toShmSubmissionSettings(): ShmSubmissionSettings = ShmSubmissionSettings(
        isEligibleToMultiSubmit = isEligibleToMultiSubmit,
        productSelection = productSelection.toShmProductSelectionConfiguration(),
        additionalSteps = additionalSteps
            ?.mapNotNull { additionalStep ->
                when (additionalStep) {
                    is AdditionalStep.Survey -> additionalStep.toShmSurvey()
                    is AdditionalStep.ProofCapture -> additionalStep.toShmProofCapture()
                    is AdditionalStep.Unknown -> null
                }
            }
    )

    /**
     * Only productSelection takes the override; isEligibleToMultiSubmit and additionalSteps keep
     * their current values.
     */
    override fun override(overrideObject: SubmissionSettings) {
        this.productSelection.override(overrideObject.productSelection)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(
            when (isEligibleToMultiSubmit) {
                true -> 1
                else -> 0
            }
        )
        productSelection.writeToParcel(out, flags)
        // A 0 marks a null list; otherwise a 1, the count, then each step follows. An empty list
        // writes 1 then 0 and comes back as an empty list, not null.
        when (additionalSteps == null) {
            true -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(additionalSteps.size)
                // writeParcelable stores each step's class name before its data, which is why the
                // reader needs a class loader to rebuild it.
                additionalSteps.forEach { additionalStep ->
                    out.writeParcelable(additionalStep, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmissionSettings> =
            object : Parcelable.Creator<SubmissionSettings> {
                override fun createFromParcel(parcel: Parcel): SubmissionSettings =
                    SubmissionSettings(
                        parcel.readInt() != 0,
                        ProductSelectionConfiguration.CREATOR.createFromParcel(parcel),
                        when (parcel.readInt() == 0) {
                            true -> null
                            else -> mutableListOf<AdditionalStep>().also {
                                parcel.readInt().let { listSize ->
                                    for (i in 0 until listSize) {
                                        it.add(parcel.readParcelable<AdditionalStep>(SubmissionSettings::class.java.classLoader)!!)
                                    }
                                }
                            }
                        }
                    )

                override fun newArray(size: Int): Array<SubmissionSettings?> = arrayOfNulls(size)
            }
    }
}
