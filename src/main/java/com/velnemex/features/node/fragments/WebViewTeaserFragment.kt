/*
 * Shows a teaser whose interactive part is HTML in a VelnemexWebView, built on
 * ImageTeaserFragment. When the view is created, the web view is configured and this fragment is
 * registered as its listener. showExtraContent then loads the HTML or, if there is none, shows the
 * parent's button. Page events arrive through handleEvent, where showButton marks the teaser
 * displayed and saves the node before displayButton lets the parent's button through.
 */
package com.velnemex.features.node.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings

import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.ui.feature.webview.view.VelnemexWebView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class WebViewTeaserFragment : ImageTeaserFragment(), VelnemexWebView.Listener {

    /**
     * Set on the first open event, so later open events still return true but never call
     * closeTeaser again.
     */
    private var hasOpenBeenCalled: Boolean = false

    override fun getLayout(): Int = R.layout.fragment_webview_teaser

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).setCacheMode(
            WebSettings.LOAD_NO_CACHE)
        // Without this registration, onPageFinished and handleEvent receive no callbacks from the
        // page.
        requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).setListener(this)
        requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).loaderMode = VelnemexWebView.LoaderMode.NONE
    }

    override fun handleDeeplink(deeplink: Deeplink): Boolean {
        return false
    }

    override fun showExtraContent() {
        super.showExtraContent()
        // The !! throws if interactiveTeaser is null; with no HTML, calling super.displayButton
        // skips this class's hasBeenDisplayed check.
        if (teaser.interactiveTeaser!!.htmlContent == null) {
            super.displayButton()
        } else {
            val content = teaser.interactiveTeaser!!.htmlContent
            requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).loadContent(content!!)
        }
    }

    override fun displayButton() {
        // Until showButton has flagged the teaser, calls here do nothing; a null teaser counts as
        // not displayed.
        if (node.teaser?.hasBeenDisplayed == true) {
            super.displayButton()
        }
    }

    override fun onDestroyView() {
        requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).setListener(null)
        super.onDestroyView()
    }

    override fun onPageFinished() {
        requireView().findViewById<VelnemexWebView>(R.id.teaserWebView).setVisibility(View.VISIBLE)
    }

    /**
     * Each event is accepted with or without the htmlTeaser: prefix; args is ignored, and false is
     * returned for any other name.
     */
    override fun handleEvent(eventName: String, args: String): Boolean {
        when (eventName) {
            "back", "htmlTeaser:back" -> {
                onBackPressed()
                return true
            }
            "open", "htmlTeaser:open" -> {
                if (!hasOpenBeenCalled) {
                    hasOpenBeenCalled = true
                    closeTeaser()
                }
                return true
            }
            "showButton", "htmlTeaser:showButton" -> {
                node.teaser = node.teaser?.copy(hasBeenDisplayed = true)
                // The node is saved on the io scheduler, and displayButton runs on the main thread
                // only after the save succeeds; a failure just prints the stack trace.
                val disposable =
                        ApplicationManager.getInstance().offersManager.saveNode(node)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe (Action { displayButton() }, Consumer<Throwable>({ throwable -> throwable.printStackTrace() }));
                compositeDisposable.add(disposable);
                return true
            }
        }
        return false
    }

}
