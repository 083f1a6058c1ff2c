/*
 * Opens the cashback browser for a merchant and checks three things. It loads the merchant's page,
 * it shows the merchant's cashbacks and terms in its bottom bar, and its state turns to activated
 * once the page starts loading. Frames are paused so they advance only with the clock, and settle
 * moves time forward in small steps. Helpers find the texts on screen and the WebView nested under
 * the browser's id.
 */
package com.velnemex.features.onlineRetail.activity

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.ui.feature.application.HostedVelnemexApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = HostedVelnemexApplication::class)
class CashbackBrowserActivityTest {

    /**
     * Each step sleeps 20 ms, then advances the main looper clock by 100 ms, so paused frames and
     * animations progress in order.
     */
    private fun settle(steps: Int) = repeat(steps) { Thread.sleep(20); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    /**
     * Collects texts of visible views only; a hidden or gone group hides all its children, so the
     * result matches what is on screen.
     */
    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The view found by id may be the WebView itself or a group holding it; either way, the first
     * WebView found depth first is returned.
     */
    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    @Test
    fun `the browser opens on the merchant's page with the merchant's cashback in its bar, then says the cashback is activated`() {
        val merchant = Merchant(
            "Green Market",
            "https://images.velnemex.example/merchants/green-market.png",
            listOf(Merchant.Cashback("5% back on groceries"), Merchant.Cashback("10% back on organic produce")),
            "Gift cards give no cashback."
        )
        val page = "https://www.green-market.example/"
        // frames come as the clock moves on (settle), as on a device, so the bar's loading loop runs while the page loads
        ShadowChoreographer.setPaused(true)
        // A plain activity is used only as the context for building the intent.
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val intent = CashbackBrowserActivity.newIntent(launcher, page, merchant)
        val browser = Robolectric.buildActivity(CashbackBrowserActivity::class.java, intent).setup().get()

        val webView = browser.findViewById<View>(R.id.cashbackBrowserWebView).webView()!!
        // The WebView must have been asked to load the merchant's page on creation.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        val shown = shownTexts(browser.findViewById(R.id.cashbackBrowserBottomWebViewBar))
        // Before loading, the bar shows the activating state. The cashbacks appear as one text,
        // each line prefixed with a bullet and joined by newlines.
        assertTrue(shown.toString(), shown.containsAll(listOf("Activating cashback", "•  5% back on groceries\n•  10% back on organic produce")))
        // The terms are matched as part of a longer text.
        assertTrue(shown.toString(), shown.any { "Gift cards give no cashback." in it })

        // the page starts loading: the bar's loading animation ends its loop and the state turns to activated
        shadowOf(webView).webViewClient.onPageStarted(webView, page, null)
        // Forty steps advance the looper clock by 4 s in all, enough for the loading animation to
        // end its loop.
        settle(40)
        assertEquals("Cashback activated", browser.findViewById<TextView>(R.id.cashbackWebViewBarStateTextView).text.toString())
    }
}
