/*
 * Gives fragments a shared view lifecycle covering deeplink observation, Rx subscription cleanup,
 * screen-view tracking, and loader and error dialogs. The fragment registers with the deeplink
 * dispatcher in onViewCreated and unregisters in onDestroyView. onDestroyView also hides the
 * keyboard and loader and disposes the subscription container, and onViewCreated replaces a
 * disposed container so a recreated view starts fresh. Dialogs are shown from lifecycleScope
 * coroutines using requireContext().
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.shared.base

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.deeplinklogic.DeeplinkDispatcherContract
import com.velnemex.deeplinklogic.DeeplinkObserverContract
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.shared.contract.ErrorStateListener
import com.velnemex.ui.shared.view.LoadingProgressDialog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

abstract class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), BaseFragmentContract, DeeplinkObserverContract {
    /**
     * Looked up in the fragment's Koin scope on every access rather than cached, and subclasses
     * may override it.
     */
    open val trackingHelper: TrackingHelperContract
        get() = getKoinScope().get()

    /**
     * Never null: when no arguments are set, each read returns a new empty Bundle, so values put
     * into it are not kept.
     */
    protected val currentArguments: Bundle
        get() = arguments ?: Bundle()

    private val defaultLoading: LoadingProgressDialog by inject()
    private val deeplinkDispatcher: DeeplinkDispatcherContract by inject()

    /**
     * Read through a getter so callers always get the current container, which onViewCreated may
     * replace.
     */
    protected val compositeDisposable: CompositeDisposable
        get() = _compositeDisposable

    private var _compositeDisposable = CompositeDisposable()

    open val trackingScreenViewEvent: TrackingEventType.Screen? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deeplinkDispatcher.addObserver(this)
        // A disposed CompositeDisposable disposes anything added to it, so the next view needs a
        // new container.
        if (_compositeDisposable.isDisposed) {
            _compositeDisposable = CompositeDisposable()
        }
    }

    override fun onResume() {
        super.onResume()
        if (trackingScreenViewEvent != null) {
            // Runs on each resume, so coming back to the screen logs the event again.
            trackingHelper.logEvent(trackingScreenViewEvent!!)
        }
    }

    override fun onDestroyView() {
        deeplinkDispatcher.removeObserver(this)
        hideSoftKeyboard()
        hideLoader()
        if (!_compositeDisposable.isDisposed) {
            _compositeDisposable.dispose()
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    /**
     * Detaching and re-attaching destroys and recreates the view, so onDestroyView and
     * onViewCreated both run again, and the commit is allowed even after state has been saved.
     */
    fun refresh() {
        requireFragmentManager().beginTransaction()
                .detach(this)
                .attach(this)
                .commitAllowingStateLoss()
    }

    override fun showLoader(@StringSourceData loadingMessage: StringSource?) {
        lifecycleScope.launch { defaultLoading.showLoading(requireContext(), loadingMessage) }
    }

    override fun hideLoader() {
        defaultLoading.hideLoading()
    }

    override fun hideSoftKeyboard() {
        val inputManager : InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentlyFocusedView: View? = requireActivity().currentFocus
        if (currentlyFocusedView != null) {
            inputManager.hideSoftInputFromWindow(currentlyFocusedView.windowToken, 0)
        }
    }

    override fun showInternalError(throwable: Throwable, info: String?) {
        showInternalError(throwable)
    }

    override fun showInternalError(throwable: Throwable) {
        lifecycleScope.launch { DefaultAlert.showError(requireContext(), throwable) }
    }

    override fun showInternalError(throwable: Throwable, errorStateListener: ErrorStateListener) {
        // Once the alert completes, the listener is called with the same throwable.
        lifecycleScope.launch { DefaultAlert.showError(requireContext(), throwable, null) { errorStateListener.onErrorStateCompleted(throwable) } }
    }

    override fun onReceiveDeeplink(deeplink: Deeplink): Boolean {
        return false
    }
}
