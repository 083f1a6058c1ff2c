/*
 * Serializable navigation payload in which every section is optional and null when absent; three
 * sections are read from renamed JSON keys.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Nav(
    val tabs : List<Tab>? = null,
    @SerialName("drawer")
    val drawerItems : List<DrawerItem>? = null,
    @SerialName("user_flags")
    val userFlags : List<UserFlag>? = null,
    @SerialName("carousel")
    val carouselItems : List<CarouselItem>? = null,
    val takeover : Takeover? = null
)
