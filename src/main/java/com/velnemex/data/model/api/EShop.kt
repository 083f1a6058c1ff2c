/*
 * Serializable shop settings (url, heading, navbar flag); url and heading can be patched in place
 * from another instance.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EShop(@ValidateContract.RequiredField var url: String? = null,
                 @ValidateContract.RequiredField var heading: String? = null,
                 @SerialName("navbar_hidden") val navbarHidden: Boolean = false) : BaseEntity() {
    /**
     * A null argument or null fields keep current values; navbarHidden is never copied.
     */
    fun override(overrideEshop: EShop?) {
        overrideEshop ?: return
        overrideEshop.heading?.let { this.heading = it }
        overrideEshop.url?.let { this.url = it }
    }
}
