/*
 * Hosts the profile screen. On creation it places a ProfileFragment into the fragment container.
 * As a HeaderNavigator, it lets that content set the title shown in the layout's header view.
 */
package com.velnemex.ui.feature.profile.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.databinding.ActivityFragmentNisxpBinding
import com.velnemex.extension.showFragment
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.shared.base.BaseLocalizedActivity

class ProfileActivity : BaseLocalizedActivity(), HeaderNavigator {
    private val binding by ActivityViewBindingDelegate(this, ActivityFragmentNisxpBinding::inflate)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation with a non-null saved state, so a
        // fresh fragment instance is shown each time.
        showFragment(ProfileFragment.newInstance(), false, R.id.fragmentContainer)
    }

    override fun setHeaderTitle(@StringSourceData title: StringSource) {
        binding.headerView.setStringSourceTitle(title)
    }

    companion object {
        /**
         * Callers start the screen with this intent, which carries no extras.
         */
        fun newIntent(context: Context) = Intent(context, ProfileActivity::class.java)
    }
}
