/*
 * Install-key developer screen. It asks for a yes/no confirmation before the presenter switches
 * the fake install-key mode, and it restarts the app at StartHomeActivity when the presenter asks.
 * The fragment keeps no state and only relays the user's confirmation back to
 * InstallKeySettingsPresenter.
 */
package com.velnemex.features.explorer.developers.fragments

import android.app.AlertDialog
import android.content.Intent
import com.velnemex.R
import com.velnemex.features.explorer.developers.presenters.InstallKeySettingsPresenter
import com.velnemex.features.explorer.developers.presenters.views.IInstallKeySettingsView
import com.velnemex.features.explorer.main.fragments.ExplorerFragment
import com.velnemex.features.start.activities.StartHomeActivity

class InstallKeySettingsFragment : ExplorerFragment<InstallKeySettingsPresenter>(), IInstallKeySettingsView {

    override fun initPresenter() {
        mPresenter = InstallKeySettingsPresenter(this)
    }

    override fun getHeaderLabel(): String {
        return getString(R.string.settings_dev_install_key_label)
    }

    override fun goToStartHome() {
        // When the fragment is detached, no activity is started.
        activity?.let {
            val intent = StartHomeActivity.newIntent(it, false)
            intent.apply {
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
                // after the restart Back cannot return to the settings screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }
    }

    /**
     * isSwitched is captured and forwarded unchanged only when Yes is tapped. Cancelling or
     * dismissing the dialog never reaches the presenter, so the mode stays as it was.
     */
    override fun askSwitchFakeInstallKeyConfirmation(isSwitched: Boolean) {
        AlertDialog.Builder(activity)
                .setTitle("Coupon App")
                .setMessage("Are you sure ?")
                .setPositiveButton(
                        "Yes",
                        { _, _ ->
                            mPresenter.switchFakeInstallKeyMode(isSwitched)
                        })
                .setCancelable(true)
                .create()
                .show()
    }

    // Companion
    companion object {
        fun newInstance(): InstallKeySettingsFragment {
            return InstallKeySettingsFragment()
        }
    }
}
