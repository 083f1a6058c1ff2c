package com.velnemex.sdk.features.commons.views

import android.app.AlertDialog
import android.content.Context
import com.velnemex.sdk.R

/**
 * The SDK's alert dialogs: they open and close with the SDK's own animation unless told not to.
 */
class ShmAlertBuilder(context: Context?) : AlertDialog.Builder(context) {

    private var animated = true

    fun setAnimated(animated: Boolean): ShmAlertBuilder {
        this.animated = animated
        return this
    }

    override fun create(): AlertDialog {
        val dialog = super.create()
        if (animated) {
            dialog.window?.setWindowAnimations(R.style.ShmDialogAnimation)
        }
        return dialog
    }
}
