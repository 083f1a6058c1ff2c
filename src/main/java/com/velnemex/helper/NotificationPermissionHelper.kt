/*
 * Decides whether the notification permission must still be requested, then requests it from a
 * fragment. If Android wants a rationale shown, an opt-in popup comes first and the system request
 * is launched only on a YES answer.
 */
package com.velnemex.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import kotlinx.coroutines.launch

object NotificationPermissionHelper {

    /**
     * Returns true only on API 33 (TIRAMISU) and above while POST_NOTIFICATIONS is not granted.
     * Below API 33 it always returns false.
     */
    fun shouldRequestNotificationPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
    }

    fun requestNotificationPermission(fragment: Fragment, resultLauncher: ActivityResultLauncher<Array<String>>) {
        // The coroutine runs in the fragment's lifecycleScope, so a pending popup is cancelled
        // with that lifecycle.
        fragment.lifecycleScope.launch {
            // When no rationale is expected, the system dialog is launched straight away.
            if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                resultLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else {
                val result = showAlertPopup(fragment.childFragmentManager)
                // Any answer other than YES leaves the permission unrequested.
                if (result == AlertPopUpResult.YES) {
                    resultLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
                }
            }
        }
    }

    /**
     * Suspends until the popup returns its AlertPopUpResult. Its four strings come from the
     * notification opt-in resources.
     */
    private suspend fun showAlertPopup(fragmentManager: FragmentManager) = AlertPopUp.displayDeprecated(
        fragmentManager = fragmentManager,
        alertIcon = null,
        alertTitle = StringSource.Res(R.string.notifications_optin_title),
        alertSubtitle = StringSource.Res(R.string.notifications_optin_textcontent),
        alertMainButtonText = StringSource.Res(R.string.notifications_optin_allow_button),
        alertSecondaryButtonText = StringSource.Res(R.string.notifications_optin_refuse_button)
    )
}
