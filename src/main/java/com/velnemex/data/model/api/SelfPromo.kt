/*
 * Holds a deserialized self-promotion entry and, on each property read, derives a parsed deeplink
 * and, for total-gain promos, a typed object parsed from the interpolations JSON that supplies a
 * formatted amount.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.jsonConverter
import com.velnemex.helper.DeepLinkHelper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class SelfPromo(
    @SerialName("deeplink") val deeplinkString: String? = null,
    @SerialName("key") val type: TYPE? = null,
    val interpolations: String? = null
) : BaseEntity() {
    /**
     * Recomputed on every access; null when no deeplink string was received.
     */
    open val deeplink: Deeplink?
        get() = deeplinkString?.let { DeepLinkHelper.deepLinkFromUrl(it, null) }

    val interpolatedObject: InterpolatedObject?
        get() {
            // Only TOTAL_GAIN has an interpolation shape; every other type, including null, yields
            // null.
            return when (type) {
                TYPE.TOTAL_GAIN -> jsonConverter.fromJson(interpolations, InterpolatedObject.TotalGain::class)
                else -> null
            }
        }

    val amountFormatted: String?
        get() {
            // The safe cast keeps this null whenever the promo is not a total-gain one.
            val totalGain = interpolatedObject as? InterpolatedObject.TotalGain
            return totalGain?.amountFormatted
        }
    @Serializable(with = SelfPromoTypeSerializer::class)
    enum class TYPE {
        TOTAL_GAIN,
        ONBOARDING,
        REFERRAL,
        UNKNOWN
    }

    private class SelfPromoTypeSerializer : EnumSerializer<TYPE>(TYPE::class)
}
