/*
 * Holds an offer's submission options and moves them through Android Parcels: whether it may be
 * multi-submitted, its product-selection configuration and an optional list of additional steps.
 * Gson fills the fields from JSON by their serialized keys. writeToParcel and
 * Creator.createFromParcel must handle the fields in one fixed order: the flag as an int, the
 * nested configuration, then a presence marker, a count and each step.
 */
package com.velnemex.sdk.core.model.sharedentities.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ShmSubmissionSettings(
    @SerializedName("eligible_to_multi_submit")
    val isEligibleToMultiSubmit: Boolean = false,
    @SerializedName("product_selection")
    val productSelectionConfiguration: ShmProductSelectionConfiguration,
    @SerializedName("additional_steps")
    val additionalSteps: List<ShmAdditionalStep>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and reading treats any nonzero int as true.
        parcel.writeInt(if (isEligibleToMultiSubmit) 1 else 0)
        parcel.writeParcelable(productSelectionConfiguration, flags)
        // The marker tells null apart from empty: null writes only 0, while an empty list writes 1
        // and then a size of 0.
        if (additionalSteps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(additionalSteps.size)
            additionalSteps.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    class Creator : Parcelable.Creator<ShmSubmissionSettings> {
        override fun createFromParcel(parcel: Parcel): ShmSubmissionSettings {
            val isEligibleToMultiSubmit = parcel.readInt() != 0
            // The !! throws if the configuration reads back as null.
            val productSelectionConfiguration = parcel.readParcelable<ShmProductSelectionConfiguration>(ShmSubmissionSettings::class.java.classLoader)!!
            val additionalSteps: List<ShmAdditionalStep>? = if (parcel.readInt() == 0) {
                null
            } else {
                val additionalStepsSize = parcel.readInt()
                val steps = ArrayList<ShmAdditionalStep?>(additionalStepsSize)
                repeat(additionalStepsSize) {
                    val step = parcel.readParcelable<ShmAdditionalStep>(ShmSubmissionSettings::class.java.classLoader)
                    steps.add(step)
                }
                // Entries are kept as read, without a null check
                @Suppress("UNCHECKED_CAST")
                steps as List<ShmAdditionalStep>
            }
            return ShmSubmissionSettings(isEligibleToMultiSubmit, productSelectionConfiguration, additionalSteps)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShmSubmissionSettings>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShmSubmissionSettings> = Creator()
    }
}
