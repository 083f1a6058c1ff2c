/*
 * A contract for showing and hiding a loading indicator; the message is optional and defaults to
 * null.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

interface LoadingProgressDialog {
    fun showLoading(
        context: Context,
        @StringSourceData loadingMessage: StringSource? = null
    )
    fun hideLoading()
}
