/*
 * Asks the package manager which activities can receive an android.intent.action.SEND intent for a
 * given MIME type, optionally limited to one package. It also flags results whose activity class
 * is on a fixed list, so callers can query first and then test each returned ResolveInfo.
 */
package com.velnemex.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

object ShareResolveInfoProvider : IResolveInfoProvider {

    /**
     * Entries are full activity class names compared exactly against activityInfo.name, not
     * package names.
     */
    private val blacklist = listOf(
        "com.DramaProductions.Einkaufen5.recipe.view.activity.ReceiveRecipe",
        "com.google.android.apps.translate.TranslateActivity",
        "com.plexapp.plex.activities.ShareActivity",
        "com.yelp.android.ui.activities.messaging.ActivityComposeMessage",
        "com.yelp.android.ui.activities.ActivityContributionSearch",
        "com.google.android.maps.MapsActivity",
        "com.android.vivino.activities.SentToActivity"
    )

    override fun getResolveInfoList(
        packageManager: PackageManager,
        mimeType: String,
        packageName: String?
    ) : List<ResolveInfo> {
        val shareIntent = Intent("android.intent.action.SEND").apply {
            type = mimeType
            // A null packageName leaves the query open to every installed app.
            packageName?.let { setPackage(it) }
        }
        // With no flags, results are not limited to activities that declare the default category.
        return packageManager.queryIntentActivities(shareIntent, 0)
    }

    override fun isBlacklisted(resolveInfo: ResolveInfo) =
        blacklist.contains(resolveInfo.activityInfo.name)
}
