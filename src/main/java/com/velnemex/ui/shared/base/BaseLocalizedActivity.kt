/*
 * Base activity that aligns the screen's locale with the current market, logs an optional
 * screen-view event on each resume, and provides shared loading and error UI. The locale is
 * applied in two places through the private localeManager: attachBaseContext always, and
 * applyOverrideConfiguration on older API levels. onCreate then compares the market locale with
 * the context locale and updates it only if they differ. Subclasses override
 * trackingScreenViewEvent and add Rx subscriptions to compositeDisposable, which is disposed in
 * onDestroy.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.shared.base

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.InAppMessageManager
import com.velnemex.data.manager.LocaleManager
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.extension.currentLocale
import com.velnemex.extension.updateLocale
import com.velnemex.helper.ApplicationLifeCycleHelper
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.contract.ErrorStateListener
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.view.DefaultLoading
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

abstract class BaseLocalizedActivity : AppCompatActivity(), LoadableViewContract, ErrorViewContract {

    /**
     * Null by default, so onResume logs nothing unless a subclass overrides this.
     */
    open val trackingScreenViewEvent: TrackingEventType.Screen? = null
    private val localeManager = LocaleManager()
    private val defaultLoading: DefaultLoading by inject()
    private val inAppMessageManager: InAppMessageManager by inject()
    /**
     * A getter, so the helper is looked up in the Koin scope on every access rather than stored.
     */
    protected open val trackingHelper: TrackingHelperContract get() = this.getKoinScope().get()

    /**
     * Lazy, so it is created on first use; onDestroy reads it, which creates it then if nothing
     * used it earlier.
     */
    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreate(savedInstanceState: Bundle?) {
        ApplicationLifeCycleHelper.init(application, this)

        super.onCreate(savedInstanceState)

        // Registers the injected manager as Braze's custom in-app message listener each time an
        // activity is created.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageManager)

        // Align the context locale with the current market's locale
        val marketLocale = this.getKoinScope().get<MarketRepositoryContract>().getMarket().locale
        // For example, a French market locale on an English context triggers updateLocale, while
        // equal locales skip the call.
        if (marketLocale != this.currentLocale) {
            this.updateLocale(marketLocale)
        }
    }

    override fun onResume() {
        super.onResume()
        if (trackingScreenViewEvent != null) {
            // The !! is needed because an open property cannot be smart-cast after the null check.
            trackingHelper.logEvent(trackingScreenViewEvent!!)
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        localeManager.setLocale(newBase)
        super.attachBaseContext(newBase)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Only API 25 and lower get the locale set on the override configuration here.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(localeManager.getLocale(this))
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun showLoader(@StringSourceData loadingMessage: StringSource?) {
        defaultLoading.showLoading(this, null)
    }

    override fun hideLoader() {
        defaultLoading.hideLoading()
    }

    override fun showInternalError(throwable: Throwable) {
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the alert coroutine is cancelled when the activity is
            // destroyed.
            DefaultAlert.showError(this@BaseLocalizedActivity, throwable)
        }
    }

    override fun showInternalError(throwable: Throwable, info: String?) {
        showInternalError(throwable)
    }

    override fun showInternalError(throwable: Throwable, errorStateListener: ErrorStateListener) {
        lifecycleScope.launch {
            // The listener receives the same throwable once the alert's completion callback runs.
            DefaultAlert.showError(this@BaseLocalizedActivity, throwable, null) { errorStateListener.onErrorStateCompleted(throwable) }
        }
    }
}
