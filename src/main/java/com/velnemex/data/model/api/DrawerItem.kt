/*
 * Holds one drawer entry decoded from JSON. The raw deeplink and icon stay private and reach
 * callers only through the converting getters below.
 */
package com.velnemex.data.model.api

import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.helper.DeepLinkHelper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrawerItem(
    val id: Int? = null,
    val label: String? = null,
    @SerialName("deeplink") private val internalDeeplink: String? = null,
    @SerialName("icon") private val internalIcon: DrawerIcon? = null,
    val rank: Int? = null,
) {
    /**
     * Throws when the deeplink field was missing or null, because the non-null assertion runs
     * before parsing.
     */
    fun getDeeplink(): Deeplink = DeepLinkHelper.deepLinkFromUrl(internalDeeplink!!, null)
    /**
     * An UNKNOWN icon is reported as null, the same as a missing one.
     */
    fun getIcon(): DrawerIcon? = if (internalIcon == DrawerIcon.UNKNOWN) null else internalIcon
}
