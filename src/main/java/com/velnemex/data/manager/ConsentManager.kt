/*
 * Wraps the Didomi consent SDK: it initializes it, shows the notice or preferences screens, sets
 * language and user ID, and turns SDK consent events into tracking events. The Didomi singleton is
 * fetched lazily on first use, and the event listener is attached at that moment, so whichever
 * method runs first starts the tracking. Calls that need a ready SDK are deferred through onReady.
 * Most failures are caught and passed to log instead of being thrown, but showPreferences and
 * forceShowNotice catch only DidomiNotReadyException.
 */
package com.velnemex.data.manager

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.MarketItem
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class ConsentManager(
		private var ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
		private val deviceManager: DeviceManager,
		private val trackingHelper: TrackingHelperContract
) : ConsentManagerContract, KoinComponent {

	/**
	 * Returns false while the SDK is not ready, so early callers get false instead of an
	 * exception.
	 */
	override fun isConsentRequired(): Boolean {
		return with(didomi) {
			isReady && isConsentRequired
		}
	}

	override fun initialize(application: Application) {
		try {
			// Only the API key is supplied here, and any exception goes to log so startup goes on.
			didomi.initialize(application, DidomiInitializeParameters(APIKEY, null, null, null, false))
		} catch (ex: Exception) {
			log("initialize Exception", ex)
		}
	}

	override fun askAuthorization(activity: AppCompatActivity) {
		try {
			// The block runs once the SDK is ready, so this may be called before initialization
			// finishes; the try only covers registering the callback.
			didomi.onReady {
				val isConsentRequired = isConsentRequired()
				// The SDK's collection check is consulted only when consent is required, and if
				// either is false no UI is set up.
				val shouldUserStatusBeCollected = isConsentRequired && didomi.shouldUserStatusBeCollected()
				if (isConsentRequired && shouldUserStatusBeCollected) {
					didomi.setupUI(activity)
				}
			}
		} catch (ex: Exception) {
			log("askAuthorization Exception", ex)
		}
	}

	override fun showPreferences(activity: FragmentActivity) {
		try {
			didomi.showPreferences(activity)
		} catch (ex: DidomiNotReadyException) {
			log("showPreferences Exception", ex)
		}
	}

	override fun forceShowNotice(activity: AppCompatActivity) {
		try {
			didomi.forceShowNotice(activity)
		} catch (ex: DidomiNotReadyException) {
			log("forceShowNotice Exception", ex)
		}
	}

	override fun updateSelectedLanguage(marketItem: MarketItem) {
		try {
			// Deferred like askAuthorization, so a language set before readiness is applied once
			// the SDK is ready.
			didomi.onReady {
				didomi.updateSelectedLanguage(marketItem.language)
			}
		} catch (ex: Exception) {
			log("updateSelectedLanguage Exception", ex)
		}
	}

	override fun setVelnemexUserId() {
		// The ad ID read blocks, so it runs on ioDispatcher in GlobalScope, detached from any
		// caller; a null ID leaves the Didomi user unset.
		GlobalScope.launch(ioDispatcher) {
			val adId = deviceManager.googleAdvertisingId
			adId?.let {
				didomi.setUser(adId)
			}
		}
	}

	/**
	 * Each consent UI event maps to exactly one tracking event, and the event payloads are
	 * ignored.
	 */
	private val didomiEventListener: EventListener = object : EventListener() {
		override fun consentChanged(event: ConsentChangedEvent) {
			trackingHelper.logEvent(TrackingEventType.Action.ConsentNotice.ConsentChanged)
		}

		override fun showNotice(event: ShowNoticeEvent) {
			trackingHelper.logEvent(TrackingEventType.Action.ConsentNotice.NoticeShown)
		}

		override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
			trackingHelper.logEvent(TrackingEventType.Action.ConsentNotice.ClickAgree)
		}

		override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
			trackingHelper.logEvent(TrackingEventType.Action.ConsentNotice.ClickMoreInfo)
		}

		override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
			trackingHelper.logEvent(TrackingEventType.Action.ConsentNotice.PreferencesClickSaveChoices)
		}
	}

	/**
	 * The listener is built at construction and this is lazy, so the listener exists by the time
	 * it is added, and it is added only once.
	 */
	private val didomi: Didomi by lazy {
		Didomi.getInstance().apply {
			addEventListener(didomiEventListener)
		}
	}

	private fun log(message: String, ex: Exception? = null) {
	}

	companion object {
		private const val APIKEY = "YOUR_DIDOMI_API_KEY"
	}
}
