/*
 * Gson-mapped promo holding a deeplink string, a kind and a raw interpolations string, passed
 * through Parceler's bean wrapper. Its getters derive values on each access and do not store them:
 * the deeplink comes from DeepLinkHelper, and for TOTAL_GAIN only, the interpolations are parsed
 * as InterpolatedObject.TotalGain to give the formatted amount.
 */
package com.velnemex.core.models.entities.offers.nodes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.velnemex.core.models.entities.BaseEntity
import com.velnemex.core.models.entities.interpolated.InterpolatedObject
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.extensions.defaultGson
import com.velnemex.helpers.DeepLinkHelper
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
open class SelfPromo @ParcelConstructor constructor(
        @Expose @SerializedName("deeplink")
        val deeplinkString: String?,
        @Expose @SerializedName("key")
        val type: TYPE?,
        @Expose @SerializedName("interpolations")
        val interpolations: String?
) : BaseEntity() {

    open val deeplink: Deeplink?
        get() = deeplinkString?.let { DeepLinkHelper.deepLinkFromUrl(it, null) }

    // Only total gain promos carry parsable interpolations
    val interpolatedObject: InterpolatedObject?
        get() {
            return if (type == TYPE.TOTAL_GAIN) {
                // Inside this branch the local type is the TypeToken's Type and shadows the type
                // property; every read of the property runs a new parse.
                val type = object : TypeToken<InterpolatedObject.TotalGain>() {}.type
                defaultGson.fromJson(interpolations, type)
            } else {
                null
            }
        }

    /**
     * Null whenever the kind is not TOTAL_GAIN or the parse yields no TotalGain.
     */
    val amountFormatted: String?
        get() = (interpolatedObject as? InterpolatedObject.TotalGain)?.amountFormatted

    enum class TYPE {
        /**
         * JSON uses these serialized names, while the parcel stores the Kotlin constant names.
         */
        @SerializedName("rebate_estimation")
        TOTAL_GAIN,
        @SerializedName("onboarding")
        ONBOARDING,
        @SerializedName("referral")
        REFERRAL,
        @SerializedName("unknown")
        UNKNOWN
    }
}
