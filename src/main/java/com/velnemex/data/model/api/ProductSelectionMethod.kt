/*
 * Lists the selection methods an offer may use, read through ProductSelectionMethodSerializer, and
 * maps each constant to the ShmProductSelectionMethod constant of the same name.
 */
package com.velnemex.data.model.api

import com.velnemex.sdk.core.model.sharedentities.offer.ShmProductSelectionMethod
import kotlinx.serialization.Serializable

@Serializable(with = ProductSelectionMethodSerializer::class)
enum class ProductSelectionMethod {
    SCAN,
    LIST,
    NONE;

    fun toShmProductSelectionMethod(): ShmProductSelectionMethod {
        return when (this) {
            SCAN -> ShmProductSelectionMethod.SCAN
            LIST -> ShmProductSelectionMethod.LIST
            NONE -> ShmProductSelectionMethod.NONE
        }
    }
}
