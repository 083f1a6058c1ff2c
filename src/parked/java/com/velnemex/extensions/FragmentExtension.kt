/*
 * Gives Fragments lazy delegates that read typed values from their arguments bundle, and a
 * Facebook link-share dialog that needs a network connection.
 */
package com.velnemex.extensions

import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.helpers.DeviceHelper

// usage :
// val title by extraNotNull<String>("title")
// val documents by extraNotNull<List<Document>>(EXTRA_DOCUMENTS)

val Fragment.name get() = this.javaClass.simpleName

inline fun <reified T> Fragment.extra(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    // The bundle is read on first access and the result is cached. Null arguments, a missing key
    // or a value of another type all give the default.
    if (value is T) value else default
}

inline fun <reified T> Fragment.extraNotNull(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    // Throws IllegalArgumentException with the key as its message when neither the value nor the
    // default is usable.
    requireNotNull(if (value is T) value else default) { key }
}

fun Fragment.showFacebookSharingDialog(url: String) {
    if (DeviceHelper.isNetworkAvailable()) {
        val shareContent = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
        ShareDialog(this).show(shareContent)
    } else {
        throw NoNetworkException()
    }
}
