/*
 * Shows one non-cancelable progress dialog at a time and dismisses it on request. The isShowing
 * flag guards against repeated shows and hides.
 */
package com.velnemex.ui.shared.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.velnemex.R
import com.velnemex.sparrow.utils.StringSource

class DefaultLoading : LoadingProgressDialog {

    private var dialog: AlertDialog? = null
    private var isShowing = false
    private val defaultLoadingMessage by lazy { StringSource.Res(R.string.common_loading_label) }

    override fun showLoading(context: Context, loadingMessage: StringSource?) {
        // A second call while the dialog is shown is ignored, so a new message is not applied.
        if (!isShowing) {
            isShowing = true
            val progress = ProgressLayout(context)
            progress.setLoadingText(loadingMessage ?: defaultLoadingMessage)
            val builder = AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
            builder.setView(progress)
            // Back presses and outside taps cannot close the dialog; only hideLoading does.
            builder.setCancelable(false)

            dialog = builder.create()
            dialog!!.show()
        }
    }

    override fun hideLoading() {
        if (isShowing) {
            isShowing = false
            dialog!!.dismiss()
        }
    }
}
