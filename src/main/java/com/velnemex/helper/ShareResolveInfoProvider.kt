/*
 * Finds the activities that accept ACTION_SEND for a given MIME type, optionally limited to one
 * package, and flags activities whose class name appears in a fixed exclusion list.
 */
package com.velnemex.helper

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

class ShareResolveInfoProvider : ResolveInfoProviderContract {

    override fun getResolveInfoList(
        packageManager: PackageManager,
        mimeType: String,
        packageName: String?
    ): MutableList<ResolveInfo> {

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            // When packageName is null, the query covers every installed app that handles the
            // type.
            packageName?.let { `package` = it }
        }
        // The result is returned as a new mutable list, so callers can drop entries, such as
        // excluded ones, without touching the query result.
        return packageManager.queryIntentActivitiesCompat(intent, 0).toMutableList()
    }

    override fun isBlacklisted(resolveInfo: ResolveInfo): Boolean {
        // Matching uses the exact activity class name, not the package, so other activities of the
        // same app are not flagged.
        return blacklist.contains(resolveInfo.activityInfo.name)
    }

    private val blacklist = listOf(
        "com.DramaProductions.Einkaufen5.recipe.view.activity.ReceiveRecipe",
        "com.google.android.apps.translate.TranslateActivity",
        "com.plexapp.plex.activities.ShareActivity",
        "com.yelp.android.ui.activities.messaging.ActivityComposeMessage",
        "com.yelp.android.ui.activities.ActivityContributionSearch",
        "com.google.android.maps.MapsActivity",
        "com.android.vivino.activities.SentToActivity"
    )
}
