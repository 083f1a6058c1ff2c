/*
 * Turns a URI from an intent, or a URL string, into a Deeplink value and recognises which URIs the
 * app handles. deepLinkFromUri picks a tracking source, then tests the URI in a fixed order.
 * Custom-scheme or app-link URIs become a page-based Deeplink, other http(s) URIs become External,
 * and the rest become Unknown. The public methods wrap that routine: they supply a push source
 * read from intent extras, or copy the link and its push flag between intents.
 */
package com.velnemex.helper

import android.content.Intent
import android.net.Uri
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.or

object DeepLinkHelper {
    const val IS_PUSH_SOURCE = "is_push_source"

    private fun deepLinkFromUri(uri: Uri, forcedSource: TrackingSource? = null, payload: String? =null): Deeplink {
        // Getting a query parameter throws on a non-hierarchical URI such as mailto:x, so both
        // that failure and a missing parameter fall back to the LINK event key.
        val querySource =
            runCatching { uri.getQueryParameter("source") }.getOrNull()
                ?: TrackingSource.LINK.eventKey
        // A forced source, which only push intents supply, outranks the URI's own source
        // parameter.
        val source = forcedSource?.eventKey ?: querySource

        return if (isDeepLink(uri) || isAppLink(uri)) {
            val objectId = getObjectId(uri)
            val page = uri.getQueryParameter("page")
            val hideNavbar = uri.getBooleanQueryParameter("skip_detail", false)
            Deeplink.create(page, objectId, source, payload, hideNavbar)
        } else if (isWebPage(uri)) {
            Deeplink.External(uri.toString(), source)
        } else {
            Deeplink.Unknown(source)
        }
    }

    private fun isDeepLink(uri: Uri): Boolean {
        return uri.scheme?.startsWith("velnemex") == true
    }

    private fun isAppLink(uri: Uri): Boolean {
        return uri.scheme?.startsWith("https") == true &&
            uri.host?.startsWith(AppConfig.AppLink.domain) == true
    }

    private fun isWebPage(uri: Uri): Boolean {
        return uri.scheme?.startsWith("http") == true
    }

    fun isDeeplinkOrAppLink(data: String?): Boolean {
        return try {
            val uri = Uri.parse(data)
            isAppLink(uri) || isDeepLink(uri)
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * True when heading is null or lacks page=, so x?page=offer gives false and x?id=1 gives true.
     */
    fun isExternalDeeplink(heading: String?) = !(heading != null && heading.contains("page="))

    fun deepLinkFromIntent(intent: Intent): Deeplink? {
        return intent.data?.let { uri ->
            val isPushSource =
                intent.extras?.getBoolean(IS_PUSH_SOURCE, false) == true
            val pushSource = if (isPushSource) TrackingSource.PUSH else null
            deepLinkFromUri(uri, pushSource)
        }.or { null }
    }

    fun deepLinkFromUrl(deeplinkUrl: String, payload: String? = null) : Deeplink {
        return this.deepLinkFromUri(Uri.parse(deeplinkUrl),payload = payload)
    }

    fun getObjectId(uri: Uri): String? {
        return uri.getQueryParameter("object_id")
    }

    fun copyDeepLink(source: Intent, destination: Intent) {
        source.data?.let { data ->
            if (isDeepLink(data) || isAppLink(data) || isWebPage(data)) {
                destination.data = data
                source.extras?.let { extras ->
                    if (extras.getBoolean(IS_PUSH_SOURCE)) {
                        destination.putExtra(IS_PUSH_SOURCE, true)
                    }
                }
            }
        }
    }
}
