/*
 * Suspending entry points that act on a deeplink given as a Deeplink, a URL string or an Intent.
 */
package com.velnemex.deeplinklogic

import android.content.Context
import android.content.Intent

interface DeeplinkHandlerContract {

    suspend fun manageDeeplink(context: Context, deeplink: Deeplink)

    suspend fun manageDeeplinkUrl(context: Context, deeplinkUrl: String)

    suspend fun manageDeeplinkFromIntent(context: Context, intent: Intent)

}
