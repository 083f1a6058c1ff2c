/*
 * Reads or removes the "page" entry in a Braze in-app message's extras, lowercasing it with the
 * default locale on read.
 */
package com.velnemex.extension

import com.braze.models.inappmessage.IInAppMessage
import java.util.Locale

private const val PAGE_KEY = "page"

internal inline val IInAppMessage.pageName: String?
	get() = extras[PAGE_KEY]?.lowercase(Locale.getDefault())

internal fun IInAppMessage.removePageName() {
	extras -= PAGE_KEY
}
