/*
 * Wraps the drawer_items JSON array, which has no default, so it must be present but may be null.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrawerItems(
    @SerialName("drawer_items") val drawerItems: List<DrawerItem>?,
)
