/*
 * Hosts a switch between in-store offers, shown by a child HomeInStoreOffersFragment, and online
 * cashback offers, shown in a VelnemexWebView. The shared offerRetailMode subject in
 * ApplicationStore carries the selected mode. Clicks on the switch view push a mode into it, and a
 * main-thread subscriber shows the matching container. The first switch to ONLINE loads the
 * market's cashback URL through loadOnlineCashbackWebApp. The view subscriptions are added to
 * compositeDisposable, and the current mode also decides screen tracking and back navigation.
 */
package com.velnemex.features.home.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.amplitude.api.Amplitude
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.tracking.Event.Action
import com.velnemex.core.models.entities.tracking.Event.Screen
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.logError
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.webview.view.VelnemexWebView
import com.velnemex.features.home.activities.BottomNavigationActivity
import com.velnemex.features.onlineRetail.view.RetailModeSwitchView
import com.velnemex.helpers.UserFlagHelper
import com.velnemex.helpers.analytics.TrackingHelper
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class OffersRetailModeSwitchFragment : BaseFragment() {

    /**
     * Not null only while a URL load is in flight, because doFinally clears it. The ONLINE branch
     * checks it so it doesn't start a second load.
     */
    private var loadingDisposable: Disposable? = null
    /**
     * Set in onCreate, so reading it earlier, for example from getTrackingScreenViewEvent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeInStoreOffersFragment: HomeInStoreOffersFragment

    private val webViewListener = object : VelnemexWebView.Listener {
        override fun onPageFinished() = Unit
        // Always reports the deeplink as handled, even when the host activity is not a
        // BottomNavigationActivity and nothing is opened.
        override fun handleDeeplink(deeplink: Deeplink): Boolean {
            (activity as? BottomNavigationActivity)?.openDeepLink(deeplink)
            return true
        }

        // Returning false leaves every web event unhandled by this fragment.
        override fun handleEvent(eventName: String, args: String) = false
    }

    override fun getTrackingScreenViewEvent(): Screen? {
        // blockingFirst blocks the calling thread until the subject yields a mode. It falls back
        // to IN_STORE only if the stream completes without emitting.
        return when (ApplicationStore.getInstance().subjectBindingStore.offerRetailMode.blockingFirst(RetailModeSwitchView.Mode.IN_STORE)) {
            // In-store tracking comes from the child's current page, so it can be null.
            RetailModeSwitchView.Mode.IN_STORE -> homeInStoreOffersFragment.getCurrentPageScreenEvent()
            RetailModeSwitchView.Mode.ONLINE -> Screen.OfferOnline.Home
            null -> null
        }
    }

    /**
     * The child fragment must exist before onViewCreated, because the switch subscriptions read
     * homeInStoreOffersFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start it builds the child from the nav args' initial tab and commits it into
        // the container.
        if (savedInstanceState == null) {
            homeInStoreOffersFragment = HomeInStoreOffersFragment.newInstance(
                    OffersRetailModeSwitchFragmentArgs.fromBundle(currentArguments).instoreInitialTabId)
            childFragmentManager.beginTransaction()
                    .replace(R.id.offersRetailModeSwitchNodesFragmentContainer, homeInStoreOffersFragment)
                    .commit()
        } else {
            // After recreation the FragmentManager has already restored the child, so it is reused
            // instead of replaced. This relies on that child sitting at index 0 of the restored
            // list.
            homeInStoreOffersFragment =
                    childFragmentManager.fragments[0] as HomeInStoreOffersFragment
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When online cashback is unavailable, the shared mode is forced back to IN_STORE before
        // the switch is hidden. Otherwise a stored ONLINE mode would leave the web view showing
        // with no switch to leave it.
        UserFlagHelper.isOnlineCashbackActivatedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { it.printStackTrace() }, onNext = { isOnlineCashbackAvailable ->
                    if (isOnlineCashbackAvailable) {
                        requireView().findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView).visibility = View.VISIBLE
                    } else {
                        ApplicationStore.getInstance().subjectBindingStore.offerRetailMode.onNext(RetailModeSwitchView.Mode.IN_STORE)
                        requireView().findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView).visibility = View.GONE

                    }
                }).addTo(compositeDisposable)

        requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView).apply {
            setListener(webViewListener)
            setPullToRefreshEnabled(true)
            setAuthorizationNeeded(true)
            setLoaderBackground(R.color.second_lighter)
        }

        // Switch clicks are tracked on an io thread. The click emits two events: the section
        // click, plus the screen event for the chosen side. After that the mode goes into the
        // shared subject, and the subscriber below reacts to it.
        requireView().findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView)
                .getDestinationObs()
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            when (it.mode) {
                                RetailModeSwitchView.Mode.ONLINE -> {
                                    TrackingHelper.logEvent(Action.Navigation.ClickOnOnlineOffersSection(it.componentClicked))
                                    TrackingHelper.logEvent(Screen.OfferOnline.Home)
                                }
                                RetailModeSwitchView.Mode.IN_STORE -> {
                                    TrackingHelper.logEvent(Action.Navigation.ClickOnInstoreOffersSection(it.componentClicked))
                                    homeInStoreOffersFragment.getCurrentPageScreenEvent()?.let { TrackingHelper.logEvent(it) }
                                }
                            }
                            ApplicationStore.getInstance().subjectBindingStore.offerRetailMode.onNext(it.mode)
                        }
                ).addTo(compositeDisposable)

        // This is the single place that applies a mode to the UI, whether it comes from a click,
        // the cashback flag or elsewhere. It runs on the main thread because it touches views.
        ApplicationStore.getInstance()
                .subjectBindingStore
                .offerRetailMode
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onNext = {
                            if (it == RetailModeSwitchView.Mode.ONLINE && requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView).url == null && loadingDisposable == null) {
                                loadOnlineCashbackWebApp()
                            }
                            requireView().findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView).mode = it
                            when (requireView().findViewById<RetailModeSwitchView>(R.id.offersRetailModeSwitchView).mode) {
                                RetailModeSwitchView.Mode.IN_STORE -> {
                                    requireView().findViewById<FrameLayout>(R.id.offersRetailModeSwitchNodesFragmentContainer).visibility = View.VISIBLE
                                    requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView).visibility = View.GONE
                                }
                                RetailModeSwitchView.Mode.ONLINE -> {
                                    requireView().findViewById<FrameLayout>(R.id.offersRetailModeSwitchNodesFragmentContainer).visibility = View.GONE
                                    requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView).visibility = View.VISIBLE
                                }
                            }
                        }
                ).addTo(compositeDisposable)

    }

    /**
     * Builds the cashback URL and loads it into the web view. Calling it again cancels any load
     * still pending. If the market has no onlineCashbackUrl, the Maybe completes empty and nothing
     * is loaded.
     */
    fun loadOnlineCashbackWebApp(path: String? = null) {
        loadingDisposable?.dispose()
        loadingDisposable = Maybe
                .defer {
                    ApplicationManager.getInstance().logInManager.market.onlineCashbackUrl?.let {
                        Maybe.just(it)
                    } ?: run {
                        Maybe.empty<String>()
                    }
                }
                .subscribeOn(Schedulers.io())
                .flatMap { url ->
                    val addParamOnBoardedWithFalse: (String) -> String = { urlToChange ->
                        Uri.parse(urlToChange).buildUpon()
                                .appendQueryParameter("onboarded", "false")
                                .build()
                                .toString()
                    }
                    // A user without a session always gets onboarded=false. With a session, the
                    // flag is added only when the user is not onboarded. If fetching that state
                    // fails, the user counts as onboarded and the URL stays unchanged.
                    if (DataStore.sessionExist()) {
                        ApplicationManager.getInstance().userManager.onlineCashbackOnBoarded
                                .onErrorReturn { true }
                                .map { isOnlineCashbackOnBoarded ->
                                    if (!isOnlineCashbackOnBoarded) addParamOnBoardedWithFalse(url) else url
                                }
                                .toMaybe()
                    } else {
                        Maybe.just(addParamOnBoardedWithFalse(url))
                    }
                }
                .map {
                    // A path, when given, is appended encoded after one leading slash is stripped.
                    // For example, a base path "app" with path "/deals" becomes "app/deals", and
                    // any query such as onboarded=false is kept. With a null path the URL passes
                    // through unchanged.
                    path?.let { path ->
                        it.run {
                            Uri.parse(this).buildUpon()
                                    .appendEncodedPath(
                                            if (path.isNotBlank() && path.first() == '/') {
                                                path.substring(1)
                                            } else {
                                                path
                                            }
                                    )
                                    .build()
                        }.toString()
                    }
                            ?: run {
                                it
                            }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingDisposable = null }
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onSuccess = {
                            val webView = requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView)
                            webView.addToLocalStorage("velnemexScheme", "velnemex")
                            webView.addToLocalStorage("amplitudeSessionId", Amplitude.getInstance().sessionId.toString())
                            webView.addToLocalStorage("amplitudeDeviceId", Amplitude.getInstance().deviceId)
                            webView.loadUrl(it)
                        }
                ).addTo(compositeDisposable)
    }

    /**
     * In ONLINE mode, back first walks the web view's history, and finishes the whole activity
     * once there is none. The IN_STORE case only logs an error.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        when (ApplicationStore.getInstance().subjectBindingStore.offerRetailMode.blockingFirst(RetailModeSwitchView.Mode.IN_STORE)) {
            RetailModeSwitchView.Mode.IN_STORE -> {
                logError("don't supposed to call this method on IN_STORE mode")
            }
            RetailModeSwitchView.Mode.ONLINE -> {
                if (requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView).canGoBack()) {
                    requireView().findViewById<VelnemexWebView>(R.id.offersRetailModeSwitchWebView)
                            .goBack()
                } else {
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Layout holding the switch view, the child fragment container and the web view that the IDs
     * above look up.
     */
    override fun getLayout(): Int = R.layout.fragment_offers_retail_mode_switch

}
