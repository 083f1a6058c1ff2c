/*
 * Declares how callers get share intents for plain text or for an image URI, each with an optional
 * ResolveInfo target.
 */
package com.velnemex.helper

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

interface ShareIntentProviderContract {
    fun getShareTextIntent(message: String, title: String? = null, resolveInfo: ResolveInfo? = null): Intent

    fun getShareImageIntent(imageUri: Uri, info: ResolveInfo? = null): Intent
}
