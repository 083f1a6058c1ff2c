/*
 * Reads the "page" extra in lowercase or removes it; either gives null when extras or the key are
 * absent.
 */
package com.velnemex.extensions

import com.braze.models.inappmessage.IInAppMessage

private const val pageKey = "page"

fun IInAppMessage.getPageName(): String? {
    return extras?.get(pageKey)?.toLowerCase()
}

fun IInAppMessage.removePageName(): String? {
    return extras?.remove(pageKey)
}
