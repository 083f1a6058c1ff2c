/*
 * Joins the loadable and error view contracts with back navigation and keyboard hiding, which does
 * nothing by default.
 */
package com.velnemex.ui.shared.base

import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract

interface BaseFragmentContract : LoadableViewContract, ErrorViewContract {
    fun hideSoftKeyboard() {}

    /**
     * Simulates the device's back button press.
     */
    fun onBackPressed()
}
