/*
 * View contract to show a loader with an optional message, and to hide it.
 */
package com.velnemex.ui.shared.contract

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

interface LoadableViewContract {
    fun showLoader(@StringSourceData loadingMessage: StringSource? = null)
    fun hideLoader()
}
