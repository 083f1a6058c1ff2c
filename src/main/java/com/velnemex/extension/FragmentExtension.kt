/*
 * Fragment and Activity helpers: a class-name tag, lazy typed reads of fragment arguments, and a
 * Facebook link-share dialog that is shown only when the network check passes and otherwise throws
 * NoNetworkException.
 */
package com.velnemex.extension

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.velnemex.data.model.exception.NoNetworkException
import com.velnemex.helper.isNetworkAvailable

inline val Fragment.name
    get() = javaClass.simpleName

/**
 * The argument is read on first access only; a missing key or a value of another type yields
 * default.
 */
inline fun <reified T> Fragment.extra(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    if (value is T) value else default
}

/**
 * Works like extra, but throws IllegalArgumentException with the key as its message when neither
 * the value nor the default gives a non-null T.
 */
inline fun <reified T : Any> Fragment.extraNotNull(key: String, default: T? = null) = lazy {
    val value = arguments?.get(key)
    requireNotNull(if (value is T) value else default) { key }
}

@Throws(NoNetworkException::class)
fun Fragment.showFacebookSharingDialog(context: Context, url: String) {
    if (isNetworkAvailable(context)) {
        val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
        ShareDialog(this).show(content)
    } else {
        throw NoNetworkException()
    }
}

@Throws(NoNetworkException::class)
fun Activity.showFacebookSharingDialog(context: Context, url: String) {
    if (isNetworkAvailable(context)) {
        val content = ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build()
        ShareDialog(this).show(content)
    } else {
        throw NoNetworkException()
    }
}
