package com.velnemex.data.analytic.eventListener

import android.content.Context
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.DeeplinkHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Opens the links of Braze messages: the app's own deep links and app links go to the screen they
 * name, any other link is opened by Braze as usual.
 */
class BrazeCustomDeeplinkHandler : BrazeDeeplinkHandler() {

    override fun gotoUri(context: Context, uriAction: UriAction) {
        val url = uriAction.uri.toString()
        if (DeepLinkHelper.isDeeplinkOrAppLink(url)) {
            MainScope().launch { DeeplinkHandler.manageDeeplinkUrl(context, url) }
        } else {
            super.gotoUri(context, uriAction)
        }
    }
}
