/*
 * Wraps the Didomi consent SDK behind IConsentManager and forwards its consent-notice events to
 * analytics. initialize must run first, because it configures the shared Didomi instance that
 * every other method reaches through Didomi.getInstance(). Calls that need the SDK fully loaded
 * are queued with onReady. The preference and notice screens are opened directly.
 */
package com.velnemex.core.managers

import android.app.Application

import androidx.appcompat.app.AppCompatActivity

import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.MarketItem

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.ShowNoticeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConsentManager : IConsentManager, KoinComponent {
    private val trackingHelper by inject<AnalyticInterface>()
    override fun initialize(application: Application) {
        Didomi.getInstance().initialize(
            application,
            DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false)
        )

        // Each of the five SDK callbacks logs one fixed ConsentNotice event, and the event
        // payloads are ignored.
        Didomi.getInstance().addEventListener(object : EventListener {

            override fun consentChanged(event: ConsentChangedEvent) {
                trackingHelper.logEvent(Event.Action.ConsentNotice.ConsentChanged)
            }

            override fun showNotice(event: ShowNoticeEvent) {
                trackingHelper.logEvent(Event.Action.ConsentNotice.NoticeShown)
            }

            override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                trackingHelper.logEvent(Event.Action.ConsentNotice.ClickAgree)
            }

            override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
                trackingHelper.logEvent(Event.Action.ConsentNotice.ClickMoreInfo)
            }

            override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                trackingHelper.logEvent(Event.Action.ConsentNotice.PreferencesClickSaveChoices)
            }
        })
    }

    override fun askAuthorization(activity: AppCompatActivity) {
        // onReady holds back setupUI until the SDK has finished loading, so this can be called
        // straight after initialize.
        Didomi.getInstance().onReady {
            Didomi.getInstance().setupUI(activity)
        }
    }

    override fun showPreferences(activity: AppCompatActivity) {
        // Unlike askAuthorization, this call and forceShowNotice are not wrapped in onReady and
        // run immediately.
        Didomi.getInstance().showPreferences(activity)
    }

    override fun forceShowNotice(activity: AppCompatActivity) {
        Didomi.getInstance().forceShowNotice(activity)
    }

    override fun updateSelectedLanguage(marketItem: MarketItem) {
        Didomi.getInstance().onReady {
            Didomi.getInstance().updateSelectedLanguage(marketItem.language)
        }
    }

    override fun setVelnemexUserId(scope: CoroutineScope) {
        // The advertising id lookup runs on the IO dispatcher, off the caller's thread. If it
        // returns null, no Didomi user is set.
        scope.launch(Dispatchers.IO){
            DeviceManager.getGoogleAdvertisingId()?.let {
                Didomi.getInstance().setUser(it)
            }
        }
    }
}
