/*
 * Hides or toggles the soft keyboard through the system InputMethodManager; the Fragment variants
 * delegate to the host activity and do nothing when it is null.
 */
package com.velnemex.extension

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideSoftKeyboard(view: View): Boolean {
    return (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * This toggles rather than forces, so calling it while the keyboard shows may hide it.
 */
fun Activity.showSoftKeyboard() {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

}

fun Fragment.hideSoftKeyboard(view: View) {
    activity?.hideSoftKeyboard(view)
}

fun Fragment.showSoftKeyboard() {
    activity?.showSoftKeyboard()
}
