/*
 * Hosts the club feature in a single fragment container and acts as the navigator its fragments
 * call to switch screens or set the header title. The factory methods store the target screen as
 * an integer extra. onCreate maps that extra through the Screen enum to pick the first fragment:
 * home, advantages or how-it-works.
 */
package com.velnemex.ui.feature.profile.velnemexClub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.databinding.ActivityFragmentNisxpBinding
import com.velnemex.extension.showFragment
import com.velnemex.ui.feature.profile.velnemexClub.advantage.view.VelnemexClubAdvantageFragment
import com.velnemex.ui.feature.profile.velnemexClub.home.view.VelnemexClubFragment
import com.velnemex.ui.feature.profile.velnemexClub.howItWorks.view.GamificationHowItWorksFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity

class VelnemexClubActivity : BaseLocalizedActivity(), VelnemexClubNavigator {

    companion object {
        private const val SCREEN = "screen"
        private const val GOAL_KEY = "goalKey"

        fun create(context: Context) = Intent(context, VelnemexClubActivity::class.java)

        /**
         * goalKey may be null; it is stored as an extra and later handed unchanged to the
         * advantages fragment.
         */
        fun createAdvantagesIntent(context: Context, goalKey: String?): Intent {
            return create(context).apply {
                putExtra(SCREEN, Screen.Advantages.key)
                putExtra(GOAL_KEY, goalKey)
            }
        }

        fun createHowItWorksIntent(context: Context): Intent {
            return create(context).apply {
                putExtra(SCREEN, Screen.HowItWorks.key)
            }
        }

        /**
         * The integer keys are what the intent extra carries, so each must stay distinct for
         * screenFromKey to resolve it.
         */
        private enum class Screen(val key: Int) {
            Home(0),
            Advantages(1),
            HowItWorks(2);

            companion object {
                // Unknown or missing keys fall back to the home screen
                fun screenFromKey(key: Int?): Screen {
                    return values().firstOrNull { it.key == key } ?: Home
                }
            }
        }
    }

    /**
     * Assigned at the start of onCreate; touching it earlier, for example through a header call,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityFragmentNisxpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentNisxpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras, null reaches screenFromKey and yields Home. Bundle.getInt returns 0 for
        // a missing key, and 0 also maps to Home.
        val screen = intent.extras?.getInt(SCREEN).let { Screen.screenFromKey(it) }

        when (screen) {
            Screen.Home -> showVelnemexClubHome()
            // Passes false so this first screen is not pushed onto the back stack. The goal key is
            // read from the same extras.
            Screen.Advantages -> showAdvantages(addToBackStack = false, goalKey = intent.extras?.getString(GOAL_KEY))
            // Relies on the interface default, so unlike the advantages branch this call passes
            // addToBackStack = true.
            Screen.HowItWorks -> showHowItWorks()
        }
    }

    override fun setHeaderTitle(title: String) {
        binding.headerView.setTitle(title)
    }

    override fun setHeaderTitleRes(titleRes: Int) {
        binding.headerView.setTitleRes(titleRes)
    }

    override fun showVelnemexClubHome() {
        // Home is always shown with addToBackStack false, whether it is opened at launch or
        // through the navigator.
        showFragment(VelnemexClubFragment(), false, R.id.fragmentContainer)
    }

    override fun showAdvantages(addToBackStack: Boolean, goalKey: String?) {
        showFragment(
            VelnemexClubAdvantageFragment.create(goalKey),
            addToBackStack,
            R.id.fragmentContainer
        )
    }

    override fun showHowItWorks(addToBackStack: Boolean) {
        showFragment(
            GamificationHowItWorksFragment(),
            addToBackStack,
            R.id.fragmentContainer
        )
    }
}
