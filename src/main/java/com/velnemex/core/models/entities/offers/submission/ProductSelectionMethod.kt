/*
 * Lists the ways products can be selected for a submission, keyed by Gson names, each mapped to
 * its shared-model constant.
 */
package com.velnemex.core.models.entities.offers.submission

import com.google.gson.annotations.SerializedName
import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionMethod

enum class ProductSelectionMethod {
    @SerializedName("scan") SCAN,
    @SerializedName("list") LIST,
    @SerializedName("none") NONE;

    /**
     * The exhaustive when forces a mapping for every new constant.
     */
    fun toShmProductSelectionMethod() = when (this) {
        SCAN -> ShmProductSelectionMethod.SCAN
        LIST -> ShmProductSelectionMethod.LIST
        NONE -> ShmProductSelectionMethod.NONE
    }
}
