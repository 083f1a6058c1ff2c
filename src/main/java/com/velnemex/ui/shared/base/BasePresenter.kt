/*
 * Ties a presenter to its view's lifecycle and owns the disposables of its subscriptions.
 * onViewCreated registers an observer on a fragment's view lifecycle or on an activity's
 * lifecycle, and that observer forwards each event to an overridable hook. ON_DESTROY reaches
 * onViewDestroyed, which disposes the container, and a later onViewCreated creates a new one.
 */
package com.velnemex.ui.shared.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import com.velnemex.ui.shared.contract.ViewContract
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

abstract class BasePresenter<out T : ViewContract>(val view: T) : BasePresenterContract {
    private var privateCompositeDisposableUI: CompositeDisposable = CompositeDisposable()
    /**
     * Returns whichever container is current, so subclasses should read it each time rather than
     * keep a reference across view recreation.
     */
    protected val compositeDisposable: CompositeDisposable get() = privateCompositeDisposableUI

    private val lifecycleEvents = LifecycleEventObserver { _, event ->
        when(event) {
            Lifecycle.Event.ON_CREATE -> onCreated()
            Lifecycle.Event.ON_START -> onViewStarted()
            Lifecycle.Event.ON_RESUME -> onViewResumed()
            Lifecycle.Event.ON_PAUSE -> onViewPaused()
            Lifecycle.Event.ON_STOP -> onViewStopped()
            Lifecycle.Event.ON_DESTROY -> onViewDestroyed()
            else -> {
                // Ignore any other values
            }
        }
    }

    /**
     * Read lazily on first access, which fixes the scope to that first view lifecycle.
     */
    val coroutineScope: CoroutineScope by lazy { view.lifecycle.coroutineScope }
    fun onCreated() {}
    open fun onViewStarted() {}
    open fun onViewResumed() {}
    open fun onViewPaused() {}
    open fun onViewStopped() {}

    override fun onViewCreated() {
        // For fragments the view lifecycle is used, so the hooks follow the view's creation and
        // destruction, not those of the fragment.
        if (view is Fragment) {
            view.viewLifecycleOwner.lifecycle.addObserver(lifecycleEvents)
        } else if (view is Activity) {
            view.lifecycle.addObserver(lifecycleEvents)
        } else {
            throw IllegalStateException("View must be either Fragment or Activity")
        }

        // Allows a presenter to outlive one view and be used again with a new one.
        if (privateCompositeDisposableUI.isDisposed) {
            privateCompositeDisposableUI = CompositeDisposable()
        }
    }

    override fun onViewDestroyed() {
        privateCompositeDisposableUI.dispose()
    }
 }
