/*
 * Turns URIs from intents or URL strings into Deeplink values. Custom-scheme URIs and app links
 * become page deep links, other http(s) URIs become external links, and anything else is unknown.
 * The tracking source comes either from a forced value or from the URI's "source" query parameter.
 */
package com.velnemex.helpers

import android.content.Intent
import android.net.Uri
import com.velnemex.core.models.database.offers.DbNode
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.extensions.or
import com.velnemex.helpers.analytics.TrackingHelper

object DeepLinkHelper {

    private fun deepLinkFromUri(
        uri: Uri,
        forceSource: TrackingSource? = null,
        payload: String? = null
    ): Deeplink {
        // A forced source always wins. Otherwise the raw "source" parameter is handed to
        // fromOrdinal, including when it is absent and therefore null.
        val source = forceSource ?: TrackingSource.fromOrdinal(uri.getQueryParameter("source"))

        return when {
            // This check must come before isWebPage, because an https app link also passes the
            // "http" prefix test. An https URI on the app-link host becomes Deeplink.create. An
            // https URI on any other host falls through to External.
            isDeepLink(uri) || isAppLink(uri) -> {
                Deeplink.create(uri.getQueryParameter("page"), getObjectId(uri), source, payload)
            }

            isWebPage(uri) -> {
                Deeplink.External(source, uri.toString())
            }

            else -> {
                Deeplink.Unknown(source)
            }
        }
    }

    private fun isDeepLink(uri: Uri): Boolean {
        val scheme = uri.scheme

        // Prefix match, so any scheme starting with "velnemex" counts.
        return scheme != null && scheme.startsWith("velnemex")
    }

    fun isAppLink(uri: Uri): Boolean {
        val scheme = uri.scheme
        val host = uri.host

        // Both tests are prefix matches, so any host that begins with the app-link host string
        // also counts.
        return scheme != null &&
            scheme.startsWith("https") &&
            host != null &&
            host.startsWith("www.deals-app.example")
    }

    private fun isWebPage(uri: Uri): Boolean {
        val scheme = uri.scheme

        // The "http" prefix also covers "https".
        return scheme != null && scheme.startsWith("http")
    }

    /**
     * A null data string makes Uri.parse throw NullPointerException, which is caught here and
     * turned into false.
     */
    fun isDeeplinkOrAppLink(data: String?): Boolean {
        return try {
            val uri = Uri.parse(data)
            isAppLink(uri) || isDeepLink(uri)
        } catch (error: NullPointerException) {
            false
        }
    }

    fun deepLinkFromIntent(intent: Intent): Deeplink? {
        val uri = intent.data

        return uri?.let {
            // Missing extras or a missing flag count as false. When the flag is true, PUSH
            // overrides the URI's "source" parameter. When it is false, null lets deepLinkFromUri
            // fall back to that parameter.
            val isFromPush = intent.extras?.getBoolean("tracking_source", false) ?: false
            val source = if (isFromPush) TrackingSource.PUSH else null

            deepLinkFromUri(uri, source)
        }.or { null }
    }

    /**
     * No source is forced here, so the source always comes from the query parameter. The payload
     * reaches only deep and app links, because External and Unknown do not take it.
     */
    fun deepLinkFromUrl(deeplinkUrl: String, payload: String? = null): Deeplink {
        val uri = Uri.parse(deeplinkUrl)

        return deepLinkFromUri(uri, payload = payload)
    }

    fun trackGeofenceDeeplink(dbNode: DbNode) {
        TrackingHelper.logEvent(Event.Action.Geofence.Clicked(dbNode.geofencerId.toInt()))
    }

    /**
     * Returns null when the URI has no "object_id" parameter.
     */
    fun getObjectId(uri: Uri): String? {
        return uri.getQueryParameter("object_id")
    }
}
