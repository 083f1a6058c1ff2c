/*
 * Defers Braze in-app messages that are tagged for another page until that page is shown. The
 * listener discards such messages and keeps them in a map keyed by the lower-cased page name.
 * requestInAppMessage marks the current page and re-adds any message waiting for it. Every change
 * to the map is written back to the data store as JSON strings, and the constructor restores the
 * map from that store.
 */
package com.velnemex.data.manager

import android.content.Context
import com.braze.Braze
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.velnemex.data.model.localStorage.BrazePendingInAppMessages
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.extension.pageName
import com.velnemex.extension.removePageName
import com.velnemex.helper.PropertiesFactoryHelper
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InAppMessageManager : DefaultInAppMessageManagerListener(), KoinComponent {

    private val dataStore by inject<DataStore>()

    private val context by inject<Context>()

    private var currentPage: String = ""

    private val pendingInAppMessageMap: MutableMap<String, IInAppMessage>

    init {
        val brazeInstance = Braze.getInstance(context)
        val currentDate = PropertiesFactoryHelper.getCurrentDate().time
        // Restore stored messages, dropping those that can't be read or have expired
        pendingInAppMessageMap = dataStore.pendingInAppMessages.get().map
                .mapNotNull {
                    // An expirationTimestamp of -1 is treated as never expiring. Otherwise a
                    // message whose timestamp is at or before now is dropped, and so is one that
                    // Braze cannot deserialize.
                    Pair(
                            it.key,
                            brazeInstance.deserializeInAppMessageString(it.value)
                            ?.let { inAppMessage ->
                                if (inAppMessage.expirationTimestamp != -1L && currentDate >= inAppMessage.expirationTimestamp) null else inAppMessage
                            }
                            ?: return@mapNotNull null)
                }
                .toMap()
                .toMutableMap()
    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {

        // Example: with current page "home", a message with pageName "Profile" is stored under
        // "profile" and discarded. A null, empty or same-page name (ignoring case) is displayed
        // now. A later message for the same page replaces the earlier one.
        return inAppMessage.pageName?.takeUnless {
            it.isEmpty() || it.equals(currentPage, true)
        }?.let {
            pendingInAppMessageMap[it.toLowerCase(Locale.getDefault())] = inAppMessage
            updatePendingInAppMessages()
            InAppMessageOperation.DISCARD
        } ?: InAppMessageOperation.DISPLAY_NOW
    }

    fun requestInAppMessage(pageIdentifier: String) {
        currentPage = pageIdentifier.toLowerCase(Locale.getDefault())
        // Because currentPage was just set to this page, the re-added message passes the page
        // check in beforeInAppMessageDisplayed.
        pendingInAppMessageMap[currentPage]?.let { inAppMessageToDisplay ->
            inAppMessageToDisplay.removePageName()
            BrazeInAppMessageManager.getInstance().addInAppMessage(inAppMessageToDisplay)
            pendingInAppMessageMap.remove(currentPage)
            updatePendingInAppMessages()
        }
    }

    private fun updatePendingInAppMessages() {
        dataStore.pendingInAppMessages.set(
                BrazePendingInAppMessages(pendingInAppMessageMap.mapValues { (_, value) -> value.forJsonPut().toString() })
        )
    }
}
