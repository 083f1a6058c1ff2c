/*
 * Shows a web page in a container that slides up from the bottom, with a cashback bar below the
 * page and a URL bar above it. Intent extras from newIntent configure a CashbackBrowserPresenter,
 * which drives the screen back through the ICashbackBrowserView methods: loading the URL, showing
 * redirection states and closing. Only the first page start is reported to the presenter, because
 * the web view listener then removes itself. While the bottom bar is expanded, an overlay fades in
 * and the web view swallows touches. finish plays the exit animation first and only afterwards
 * returns the time spent on screen as an OK result.
 */
package com.velnemex.features.onlineRetail.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velnemex.R
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.ui.feature.webview.view.BaseWebView
import com.velnemex.features.commons.views.webview.bar.CashbackWebViewBar
import com.velnemex.ui.feature.webview.view.UrlWebViewBar
import com.velnemex.features.onlineRetail.presenter.CashbackBrowserPresenter
import com.velnemex.features.onlineRetail.presenter.ICashbackBrowserView
import com.velnemex.sdk.extensions.fromDpToPx
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.atoms.CornerRadiusDrawable

import io.reactivex.rxkotlin.addTo

class CashbackBrowserActivity : BaseActivity(), CashbackWebViewBar.ExpandListener, ICashbackBrowserView {

    lateinit var presenter: CashbackBrowserPresenter
    /**
     * This is captured when the activity object is constructed, before onCreate runs; the end
     * action of finish subtracts it to report the duration in milliseconds.
     */
    private val startTimestamp = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off the window transition leaves the slide-up in onGlobalLayout as the only
        // visible entrance.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cashback_browser)

        val cashbackWebView = findViewById<BaseWebView>(R.id.cashbackBrowserWebView)
        cashbackWebView.loaderType = BaseWebView.LoaderType.HORIZONTAL
        cashbackWebView.addWebViewBar(findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar))
        cashbackWebView.addWebViewBar(findViewById<UrlWebViewBar>(R.id.cashbackBrowserTopWebViewBar))

        cashbackWebView.setListener(object : BaseWebView.Listener {
            override fun onPageStarted() {
                // The listener clears itself, so onRedirectionComplete fires once, on the first
                // page start; later navigations never reach the presenter.
                cashbackWebView.setListener(null)
                presenter.onRedirectionComplete()
            }

            override fun handleDeeplink(deeplink: Deeplink): Boolean = false

            override fun handleEvent(eventName: String, args: String): Boolean = false

            override fun onPageFinished() {}
        })
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).expandListener = this
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).expandState = CashbackWebViewBar.ExpandState.CASHBACK
        // The throttled click subscription is kept in mCompositeDisposable with the screen's other
        // subscriptions.
        findViewById<ImageView>(R.id.cashbackBrowserCancelCross).setOnClickListenerWithThrottle { presenter.onCancelClicked() }.addTo(mCompositeDisposable)

        val rootView = findViewById<ConstraintLayout>(R.id.cashbackBrowserContainer)
        // The container's height is only known after the first layout pass, so the entrance waits
        // for it; the listener removes itself first so the animation runs only once.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                findViewById<ConstraintLayout>(R.id.cashbackBrowserContainer).let {
                    // Both corner radii are 10 dp, converted to pixels.
                    val backgroundDrawable = CornerRadiusDrawable(10.fromDpToPx(), 10.fromDpToPx())
                    backgroundDrawable.setColor(ContextCompat.getColor(it.context, android.R.color.white))
                    it.background = backgroundDrawable
                    it.visibility = View.VISIBLE
                    // Setting translationY to the full height starts the container just below its
                    // laid-out position, and the animation then raises it to 0 over 400 ms.
                    it.translationY = it.height.toFloat()
                    it.animate()
                        .translationY(0f)
                        .setDuration(IN_OUT_ANIMATION_DURATION)
                        .start()
                    findViewById<View>(R.id.cashbackBrowserBackground).animate()
                        .alpha(1.0f)
                        .setDuration(IN_OUT_ANIMATION_DURATION)
                        .start()
                }
            }
        })

        // The listeners above read presenter only when they fire, so it must be assigned before
        // any of them runs.
        presenter = CashbackBrowserPresenter(
            view = this,
            url = intent?.extras?.get(URL_KEY) as? String,
            merchant = (intent?.extras?.get(MERCHANT_KEY) as? Merchant)!!,
            isRedirectionFailed = intent?.extras?.get(IS_REDIRECTION_FAILED) as? Boolean ?: false
        )
        presenter.onViewCreated()
    }

    override fun updateMerchant(merchant: Merchant) {
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).onlineMerchant = merchant
    }

    override fun onDestroy() {
        // The web view listener is detached before the presenter is torn down, so page callbacks
        // that arrive late do not reach it.
        findViewById<BaseWebView>(R.id.cashbackBrowserWebView)?.setListener(null)
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    /**
     * Closing is deferred: the container slides down by its own height while the background fades,
     * and the real finish runs only in the end action.
     */
    override fun finish() {
        findViewById<ConstraintLayout>(R.id.cashbackBrowserContainer).animate()
            .setDuration(IN_OUT_ANIMATION_DURATION)
            .translationY(findViewById<ConstraintLayout>(R.id.cashbackBrowserContainer).height.toFloat())
            .withEndAction {
                val resultIntent = Intent()
                // The duration includes the exit animation. For example, opening at 1000 ms and
                // ending the animation at 6400 ms reports 5400.
                resultIntent.putExtra(RESULT_DURATION_KEY, System.currentTimeMillis() - startTimestamp)
                setResult(Activity.RESULT_OK, resultIntent)
                super.finish()
                // Called after super.finish, this suppresses the system exit animation, because
                // the slide-down has already played.
                overridePendingTransition(0, 0)
            }
            .start()
        findViewById<View>(R.id.cashbackBrowserBackground).animate()
            .alpha(0.0f)
            .setDuration(IN_OUT_ANIMATION_DURATION)
            .start()

    }

    //region CashbackWebViewBar.ExpandListener

    override fun onExpand() {
        findViewById<View>(R.id.cashbackBrowserOverlayView).animate()
            .alpha(1.0f)
            .setDuration(OVERLAY_ANIMATION_DURATION)
            .start()
        // onExpandTouch returns true, so the web view consumes every touch while the bar is
        // expanded.
        findViewById<BaseWebView>(R.id.cashbackBrowserWebView).setOnTouchListener(this::onExpandTouch)
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // In ConstraintLayout a height of 0 means match constraints, so the expanded bar
            // stretches across the space its constraints allow.
            layoutParams.height = 0
            it.layoutParams = layoutParams
        }
    }

    override fun onCollapse() {
        findViewById<View>(R.id.cashbackBrowserOverlayView).animate()
            .alpha(0.0f)
            .setDuration(OVERLAY_ANIMATION_DURATION)
            .start()
        findViewById<BaseWebView>(R.id.cashbackBrowserWebView).setOnTouchListener(null)
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // Collapsing restores WRAP_CONTENT, which shrinks the bar back to its content.
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.layoutParams = layoutParams
        }
    }

    // Consumes every touch so the web view stays inert while the bar is expanded
    private fun onExpandTouch(view: View, motionEvent: MotionEvent) = true

    //endregion


    //region ICashbackBrowserView

    override fun showRedirectionFailedState() {
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).redirectionState = CashbackWebViewBar.RedirectionState.ERROR
    }

    override fun showRedirectionCompleteState() {
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).redirectionState = CashbackWebViewBar.RedirectionState.ACTIVATED
    }

    override fun loadUrl(url: String) {
        findViewById<BaseWebView>(R.id.cashbackBrowserWebView).loadUrl(url)
    }

    override fun hideCashbackRedirectionView() {
        // The bar stays visible and only switches from its CASHBACK state to NAVIGATION.
        findViewById<CashbackWebViewBar>(R.id.cashbackBrowserBottomWebViewBar).expandState = CashbackWebViewBar.ExpandState.NAVIGATION
    }

    override fun closeBrowser() {
        finish()
    }

    //endregion

    override fun onBackPressed() {
        // Back steps through the web history first; the screen closes, through the animated
        // finish, only when there is no page to go back to.
        if(findViewById<BaseWebView>(R.id.cashbackBrowserWebView).canGoBack()) {
            findViewById<BaseWebView>(R.id.cashbackBrowserWebView).goBack()
        } else {
            finish()
        }
    }

    //region Static Contents With Factory

    companion object {
        /**
         * The overlay fade takes half as long as the slide in and out.
         */
        const val OVERLAY_ANIMATION_DURATION = 200L
        const val IN_OUT_ANIMATION_DURATION = 400L

        const val REQUEST_CODE = 2374

        const val RESULT_DURATION_KEY = "RESULT_DURATION_KEY"

        const val URL_KEY = "URL_KEY"
        const val MERCHANT_KEY = "MERCHANT_KEY"
        const val IS_REDIRECTION_FAILED = "IS_REDIRECTION_FAILED"

        /**
         * A null url is left out of the extras, so the presenter receives null;
         * isRedirectionFailed is always written, defaulting to false.
         */
        fun newIntent(activity: Activity, url: String?, merchant: Merchant, isRedirectionFailed: Boolean = false) =
            Intent(activity, CashbackBrowserActivity::class.java).apply {
                url?.let { putExtra(URL_KEY, it) }
                putExtra(MERCHANT_KEY, merchant)
                putExtra(IS_REDIRECTION_FAILED, isRedirectionFailed)
            }
    }

    //endregion
}
