/*
 * Hosts the explorer admin settings screen. On creation it inflates ActivityExplorerBinding,
 * titles the header from the settings_admin_button string resource, and shows a new
 * ExplorerSettingsFragment.
 */
package com.velnemex.ui.feature.explorer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.databinding.ActivityExplorerBinding
import com.velnemex.extension.showFragment
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.explorer.home.view.ExplorerSettingsFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity

class ExplorerSettingsActivity : BaseLocalizedActivity() {

    private val binding by ActivityViewBindingDelegate(this, ActivityExplorerBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set after super.onCreate, once the binding's header view exists.
        binding.headerView.setStringSourceTitle(StringSource.Res(R.string.settings_admin_button))
        showFragment(ExplorerSettingsFragment.newInstance(), false)
    }

    companion object {
        /**
         * Callers open this screen with this intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, ExplorerSettingsActivity::class.java)
    }

}
