/*
 * Activity helpers for fragment swapping, status bar styling, lazily read intent extras and
 * finishing with a result. showFragment replaces the container's content and uses the fragment's
 * name as both tag and back-stack entry name. The extra delegates defer reading the intent until
 * first access, so they can be declared as properties.
 */
package com.velnemex.extensions

import android.app.Activity
import android.content.Intent
import android.os.Build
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
    // Custom animations are applied only for back-stack transactions, and only when both
    // animations are given.
    supportFragmentManager.beginTransaction()
        .apply { if (toBackstack && inAnim != null && outAnim != null) setCustomAnimations(inAnim, outAnim) }
        .replace(container, fragment, fragment.name)
        .apply { if (toBackstack) addToBackStack(fragment.name) }
        .commit()
}

fun Activity.setStatusBarColor(@ColorInt color: Int, lightTheme: Boolean) {
    // Below API 23 nothing changes, since the light status bar flag exists only from that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = color

            val systemUiVisibility = it.decorView.systemUiVisibility
            // Light themes set the flag for dark status icons, while dark themes clear only that
            // bit and keep the other flags.
            it.decorView.systemUiVisibility = if (lightTheme) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}

inline fun <reified T> Activity.extra(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    // A value of another type, or an absent key, yields default, and the reified T makes the is
    // check possible.
    if (value is T) value else default
}

inline fun <reified T : Any> Activity.extraNotNull(key: String, default: T? = null) = lazy {
    val value = intent?.extras?.get(key)
    // Throws IllegalArgumentException with the key as its message when neither the extra nor the
    // default is usable.
    requireNotNull(if (value is T) value else default) { key }
}

fun Activity.finish(resultCode: Int, data: Intent? = null) {
    // Null data falls back to the setResult overload that takes only the code.
    if (data != null) {
        setResult(resultCode, data)
    } else {
        setResult(resultCode)
    }
    finish()
}
