/*
 * Serializable web store entry: name is marked required, the other fields default to null when
 * absent, and snake_case JSON keys map to camelCase properties.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebStore(
    @ValidateContract.RequiredField
    val name: String,
    val image: String? = null,

    @SerialName("url_display")
    val urlDisplay: String? = null,

    @SerialName("url_link")
    val urlLink: String? = null,

    @SerialName("webview_enabled")
    val webviewEnabled: Boolean? = null
) : BaseEntity()
