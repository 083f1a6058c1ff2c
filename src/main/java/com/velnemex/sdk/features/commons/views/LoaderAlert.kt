/*
 * Non-cancelable loading dialog. onCreateDialog inflates a fixed loader layout into a builder with
 * animation turned off, using a transparent window background. show adds the dialog under a fixed
 * tag.
 */
package com.velnemex.sdk.features.commons.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.velnemex.sdk.R

class LoaderAlert : DialogFragment()
{
    companion object
    {
        fun newInstance(): LoaderAlert
        {
            return LoaderAlert()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val activity = this.activity ?: throw IllegalArgumentException("Activity cannot be null")
        // Blocks back presses and outside touches, so the dialog stays up until code dismisses it.
        this.isCancelable = false
        val dialogView = activity.layoutInflater.inflate(R.layout.shm_alert_loader, null)
        val alertDialog = ShmAlertBuilder(activity).setAnimated(false).setView(dialogView).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return alertDialog
    }

    fun show(manager: FragmentManager)
    {
        // The fixed tag lets callers find this fragment in the manager by "LoaderAlert".
        this.show(manager, "LoaderAlert")
    }
}
