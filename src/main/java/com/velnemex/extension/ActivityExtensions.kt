/*
 * Activity helpers for fragment replacement, status bar styling, lazy reading of intent extras,
 * and finishing with a result.
 */
package com.velnemex.extension

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velnemex.R

fun FragmentActivity.showFragment(
    fragment: Fragment,
    toBackstack: Boolean = true,
    @IdRes container: Int = R.id.main_fragment_container,
    @AnimRes inAnim: Int? = R.anim.fragment_fade_in,
    @AnimRes outAnim: Int? = R.anim.fragment_fade_out
) {
    supportFragmentManager.beginTransaction().apply {
        // Animations apply only when the transaction goes on the back stack and both animation ids
        // are non-null.
        if (toBackstack && inAnim != null && outAnim != null) {
            setCustomAnimations(inAnim, outAnim)
        }
        replace(container, fragment, fragment.name)
        // The fragment's name serves as both its tag and its back-stack entry name.
        if (toBackstack) addToBackStack(fragment.name)
    }.commit()
}

fun Activity.setStatusBarColor(@ColorInt color: Int, lightTheme: Boolean) {
    val window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    // A light theme sets the light-status-bar flag; otherwise the inverted mask clears just that
    // flag and keeps the other visibility bits.
    window.decorView.systemUiVisibility = if (lightTheme) {
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

inline fun <reified T> Activity.extra(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    // Reified T allows this runtime check, so an extra of another type falls back to default.
    if (value is T) value else default
}

inline fun <reified T> Activity.extraNotNull(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    // Throws IllegalArgumentException with the key as its message when neither the extra nor
    // default can be used.
    requireNotNull(if (value is T) value else default) { key }
}

fun Activity.finish(resultCode: Int, data: Intent? = null) {
    if (data != null) {
        setResult(resultCode, data)
    } else {
        setResult(resultCode)
    }
    finish()
}
