/*
 * Builds ACTION_SEND intents for sharing text or an image. When a ResolveInfo is passed, the
 * intent names that app's activity explicitly. Otherwise it stays implicit, so any matching app
 * may take it.
 */
package com.velnemex.helper

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * Builds the ACTION_SEND intents of the share screen; with a ResolveInfo the intent goes straight
 * to that app's activity.
 */
class ShareIntentProvider : ShareIntentProviderContract {

    override fun getShareTextIntent(message: String, title: String?, resolveInfo: ResolveInfo?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
            // A null title adds no subject extra.
            title?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            resolveInfo?.let { setClassName(it.activityInfo.packageName, it.activityInfo.name) }
        }

    override fun getShareImageIntent(imageUri: Uri, info: ResolveInfo?): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            // Grants the receiving activity read access to the image URI carried in EXTRA_STREAM
            // for this intent.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            info?.let { setClassName(it.activityInfo.packageName, it.activityInfo.name) }
        }
}
