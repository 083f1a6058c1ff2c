/*
 * Developer settings screen that pairs with DevSettingsPresenter and carries out the view actions
 * that presenter requests. On attach, the host is captured as a DevSettingsListener, which is
 * later used to open the install-key screen. Clipboard copying goes through the currently attached
 * activity.
 */
package com.velnemex.features.explorer.developers.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.velnemex.R
import com.velnemex.extensions.toast
import com.velnemex.features.explorer.developers.listeners.DevSettingsListener
import com.velnemex.features.explorer.developers.presenters.DevSettingsPresenter
import com.velnemex.features.explorer.developers.presenters.views.IDevSettingsView
import com.velnemex.features.explorer.main.fragments.ExplorerFragment

class DevSettingsFragment : ExplorerFragment<DevSettingsPresenter>(), IDevSettingsView {

    private var mActivityListener: DevSettingsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves the listener null when the host does not implement DevSettingsListener, so
        // goToInstallKey then does nothing instead of throwing.
        mActivityListener = context as? DevSettingsListener
    }

    override fun initPresenter() {
        mPresenter = DevSettingsPresenter(this)
    }

    override fun getHeaderLabel(): String {
        return getString(R.string.settings_dev_label)
    }

    override fun goToInstallKey() {
        mActivityListener?.showInstallKeySettings()
    }

    override fun copyToClipboard(data: String) {
        // The whole block is skipped when the fragment is detached and activity is null, so
        // nothing is copied and no toast appears.
        activity?.let {
            val clipboard: ClipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // "Throwable" is only the clip's label; data itself is copied unchanged as plain text.
            val clip: ClipData = ClipData.newPlainText("Throwable", data)
            clipboard.setPrimaryClip(clip)
            it.toast("Stacktrace copied in clipboard")
        }
    }

    // Companion
    companion object {
        fun newInstance(): DevSettingsFragment {
            return DevSettingsFragment()
        }
    }
}
