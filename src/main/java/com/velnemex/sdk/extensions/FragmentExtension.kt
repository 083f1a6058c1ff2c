/*
 * Navigation helpers that pass a child fragment's Parcelable result to its host activity.
 * showFragment registers the activity as the listener for a shared request key and swaps in the
 * fragment. setResult sends a bundle under that same key.
 */
package com.velnemex.sdk.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.velnemex.sdk.R
import com.velnemex.sdk.features.FragmentResult

const val FRAGMENT_REQUEST_KEY = "FRAGMENT_REQUEST_KEY"
const val FRAGMENT_RESULT_KEY = "FRAGMENT_RESULT_KEY"

fun FragmentActivity.showFragment(
    fragment: Fragment,
    toBackstack: Boolean = true,
    @IdRes container: Int = R.id.shm_main_fragment_container,
    @AnimRes inAnim: Int? = R.anim.shm_fragment_fade_in,
    @AnimRes outAnim: Int? = R.anim.shm_fragment_fade_out,
    animated: Boolean = true
) {
    // Registering again for the same key replaces the earlier listener. A result reaches
    // onFragmentResult only if the activity implements FragmentResult, and a missing Parcelable is
    // dropped.
    supportFragmentManager.setFragmentResultListener(FRAGMENT_REQUEST_KEY, this) { _, bundle ->
        if (this is FragmentResult) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(FRAGMENT_RESULT_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(FRAGMENT_RESULT_KEY)
            }?.let(::onFragmentResult)
        }
    }

    val transaction = supportFragmentManager.beginTransaction()

    // Set animation
    if (animated && inAnim != null && outAnim != null) {
        transaction.setCustomAnimations(inAnim, outAnim)
    }

    // The tag and back-stack name are the simple class name, so two fragments of the same class
    // share them.
    transaction.replace(container, fragment, fragment.getName())
    if (toBackstack) transaction.addToBackStack(fragment.getName())
    transaction.commit()
}

fun Fragment.getName(): String = this::class.java.simpleName

val Fragment.currentArguments: Bundle
    get() = arguments ?: Bundle()

fun Fragment.setResult(result: Parcelable) {
    val bundle = Bundle().apply {
        putParcelable(FRAGMENT_RESULT_KEY, result)
    }
    requireActivity().supportFragmentManager.setFragmentResult(FRAGMENT_REQUEST_KEY, bundle)
}
