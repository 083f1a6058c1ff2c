/*
 * Hides or shows the soft keyboard through the InputMethodManager system service; the Fragment
 * variants forward to their host Activity and do nothing when it is null.
 */
package com.velnemex.extensions

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import io.reactivex.Observable

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

fun Activity.hideSoftKeyboard(view: View): Boolean = (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)

fun Activity.showSoftKeyboard() = (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

fun Fragment.hideSoftKeyboard(view: View) {
    activity?.hideSoftKeyboard(view)
}

fun Fragment.showSoftKeyboard() {
    activity?.showSoftKeyboard()
}

/**
 * Emits the keyboard's open state on each visibility change; a Fragment with no Activity gets an
 * empty stream that completes at once without emitting.
 */
fun Fragment.isKeyboardOpenObservable(): Observable<Boolean> = this.activity?.let { activity ->
    Observable.create<Boolean> { emitter ->
        val unregistrar = KeyboardVisibilityEvent.registerEventListener(activity,{ isOpen -> emitter.onNext(isOpen) })
        // Disposing the subscription removes the listener, so nothing is emitted after
        // unsubscribe.
        emitter.setCancellable { unregistrar.unregister() }
    }
} ?: Observable.empty()
