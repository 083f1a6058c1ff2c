/*
 * Hosts the Velnemex Club screens in one fragment container and acts as their navigator. onCreate
 * picks the first screen from the SCREEN extra: the advantages key opens the advantages list with
 * the intent's goal key, and anything else opens the club home. Later screens are pushed by
 * showHowItWorks, while showReadMore starts a separate web view activity.
 */
package com.velnemex.features.profile.navigators

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.extensions.showFragment
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.explorer.gamification.fragments.GamificationHowItWorksFragment
import com.velnemex.features.gamification.fragments.VelnemexClubAdvantagesFragment
import com.velnemex.features.gamification.fragments.VelnemexClubFragment
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.nisxp.header.HeaderView

class VelnemexClubActivity : BaseActivity(), VelnemexClubNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.overridePendingTransition(R.anim.slide_in_bottom, 0)
        this.setContentView(R.layout.activity_fragment_nisxp)
        // With no extras the subject is null and falls to home; newIntent sets no SCREEN, so it
        // also opens home.
        when (this.intent.extras?.getInt(SCREEN)) {
            Screen.ADVANTAGES.key -> this.showAdvantages(false, this.intent.extras?.getString(GOAL_KEY))
            else -> this.showVelnemexClubHome()
        }
    }

    fun setHeaderTitle(title: String) =
        this.findViewById<HeaderView>(R.id.headerView).setTitle(title)

    override fun showVelnemexClubHome() =
        showFragment(VelnemexClubFragment(), false, R.id.fragmentContainer)

    override fun showAdvantages(addToBackStack: Boolean, goalKey: String?) =
        showFragment(
            fragment = VelnemexClubAdvantagesFragment.newInstance(goalKey),
            addToBackStack = addToBackStack,
            fragmentContainerId = R.id.fragmentContainer
        )

    override fun showHowItWorks() {
        // Leaves addToBackStack to showFragment's default instead of passing it.
        showFragment(GamificationHowItWorksFragment(), fragmentContainerId = R.id.fragmentContainer)
    }

    override fun showReadMore() {
        startActivity(WebViewActivity.newIntent(this, WebViewConfiguration.GAMIFICATION_LEARN_MORE))
    }

    companion object {

        private const val SCREEN = "screen"
        private const val GOAL_KEY = "goalKey"

        fun newIntent(context: Context) = Intent(context, VelnemexClubActivity::class.java)

        fun newIntentForAdvantages(
            context: Context,
            goalKey: String?,
        ) = newIntent(context).apply {
            putExtra(SCREEN, Screen.ADVANTAGES.key)
            // goalKey may be null, and getString then hands null to the advantages fragment.
            putExtra(GOAL_KEY, goalKey)
        }

        /**
         * Only key 1 is matched in onCreate; HOME's key 0 also equals getInt's default when SCREEN
         * is missing.
         */
        private enum class Screen(val key: Int) {
            HOME(key = 0),
            ADVANTAGES(key = 1),
        }
    }
}
