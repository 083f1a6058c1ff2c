/*
 * Callback contract for receiving a result of any type, possibly null.
 */
package com.velnemex.sdk.features

interface FragmentResult {
    fun onFragmentResult(result: Any?)
}
