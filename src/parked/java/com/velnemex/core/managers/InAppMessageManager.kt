/*
 * Acts as a Braze in-app message listener that holds back messages tagged with a page name until
 * that page is requested. beforeInAppMessageDisplayed discards a message tagged for a page other
 * than currentPage and stores it under its lower-cased page name. requestInAppMessage later hands
 * the stored message back to BrazeInAppMessageManager. After each change, the map is serialised
 * into the data store, and init restores it from there.
 */
package com.velnemex.core.managers

import com.appboy.Appboy
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.velnemex.core.models.inappmessage.BrazePendingInAppMessages
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.pageName
import com.velnemex.extensions.removePageName
import com.velnemex.helpers.PropertiesFactoryHelper

class InAppMessageManager : DefaultInAppMessageManagerListener() {

    private var currentPage: String = ""
    private val pendingInAppMessageMap: MutableMap<String, IInAppMessage>

    init {
        val appBoy = Appboy.getInstance(getAppContext())
        val currentTime = PropertiesFactoryHelper.getCurrentDate().time
        val serializedPendingMessages = ApplicationStore.getInstance().dataStore.pendingInAppMessages.get()

        // Restore the stored messages, dropping the expired ones
        this.pendingInAppMessageMap = serializedPendingMessages.map.mapNotNull { entry ->
            val inAppMessage = appBoy.deserializeInAppMessageString(entry.value)
                ?.let {
                    // An expirationTimestamp of -1 means the message never expires. Otherwise it
                    // is dropped once the current time reaches it; for example, an expiration of
                    // 1000 and a current time of 1000 drops it.
                    if (it.expirationTimestamp != -1L && currentTime >= it.expirationTimestamp) null else it
                }

            inAppMessage?.let { Pair(entry.key, it) }
        }.toMap().toMutableMap()

    }

    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
        inAppMessage.pageName?.let { pageName ->
            if (pageName.isNotEmpty() && !pageName.equals(currentPage, ignoreCase = true)) {
                pageName
            } else {
                null
            }
        }?.let { validPageName ->
            pendingInAppMessageMap[validPageName.toLowerCase()] = inAppMessage
            updatePendingInAppMessages()
            return InAppMessageOperation.DISCARD
        }

        return InAppMessageOperation.DISPLAY_NOW;
    }

    fun requestInAppMessage(pageIdentifier: String) {
        // currentPage is set before the message is re-added. When Braze passes the message back
        // through beforeInAppMessageDisplayed, a page name equal to this page then leads to
        // DISPLAY_NOW instead of being stored again.
        currentPage = pageIdentifier.toLowerCase()

        pendingInAppMessageMap[currentPage]?.let {
            it.removePageName()
            BrazeInAppMessageManager.getInstance().addInAppMessage(it)
            pendingInAppMessageMap.remove(currentPage)
            updatePendingInAppMessages()
        }
    }

    private fun updatePendingInAppMessages() {
        ApplicationStore.getInstance().dataStore.pendingInAppMessages.set(
            BrazePendingInAppMessages(
                pendingInAppMessageMap.mapValues { it.value.forJsonPut().toString() }.toMutableMap()
            )
        )
    }
}
