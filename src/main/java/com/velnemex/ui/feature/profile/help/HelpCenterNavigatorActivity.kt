/*
 * Routes an intent to one help destination. The companion builders put a screen key, a deeplink
 * flag, or a FAQ or FAQ section id into the extras. onCreate reads them back: FAQ ids hand off to
 * the customer support helper and close the activity. Any other intent goes to handleScreenKey,
 * which either opens an outside screen or swaps a fragment into the single container. handleScreen
 * lets callers reuse the same routing later.
 */
package com.velnemex.ui.feature.profile.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.velnemex.R
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.extension.name
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.ui.feature.profile.help.home.view.HelpFragment
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.view.TutorialSlideshowFragment
import com.velnemex.ui.feature.webview.view.WebViewFragment
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import org.koin.android.ext.android.inject

/**
 * Extra keys shared by the intent builders and onCreate; SCREEN carries a Screen.key Int, not the
 * enum itself.
 */
private const val SCREEN = "screen"
private const val FROM_DEEPLINK = "fromDeeplink"
private const val FAQ_ID = "faqId"
private const val FAQ_SECTION_ID = "faqSectionId"

class HelpCenterNavigatorActivity : BaseLocalizedActivity() {

    private val customerSupportHelper: HelpshiftCustomerSupportContract by inject()

    /**
     * Routing compares these Int keys, so each must stay distinct; HOME has no branch of its own
     * and falls through to HelpFragment.
     */
    enum class Screen(val key: Int) {
        HOME(0),
        HELP_CONTACT(1),
        TUTORIAL(2),
        HELP_CENTER(3),
        CGU(4),
        PRIVACY(5),
        LICENCES(6)
    }

    companion object {

        fun newIntent(context: Context): Intent = Intent(context, HelpCenterNavigatorActivity::class.java)
        fun newIntentForHelpContact(context: Context, fromDeeplink: Boolean = false): Intent {
            val intent = newIntent(context)
            intent.putExtra(SCREEN, Screen.HELP_CONTACT.key)
            intent.putExtra(FROM_DEEPLINK, fromDeeplink)
            return intent
        }

        fun newIntentForTutorial(context: Context, fromDeeplink: Boolean = false): Intent {
            val intent = newIntent(context)
            intent.putExtra(SCREEN, Screen.TUTORIAL.key)
            intent.putExtra(FROM_DEEPLINK, fromDeeplink)
            return intent
        }

        /**
         * FAQ intents carry no SCREEN extra, and onCreate checks the FAQ ids before any screen
         * key.
         */
        fun newIntentFAQWithId(context: Context, faqId: String): Intent {
            val intent = newIntent(context)
            intent.putExtra(FAQ_ID, faqId)
            return intent
        }

        fun newIntentFAQSectionWithId(context: Context, faqSectionId: String): Intent {
            val intent = newIntent(context)
            intent.putExtra(FAQ_SECTION_ID, faqSectionId)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_container)

        // Both a missing extra and null extras fall back to HOME, which shows HelpFragment.
        val screenKey = intent?.extras?.getInt(SCREEN, Screen.HOME.key) ?: Screen.HOME.key
        val fromDeeplink = intent?.extras?.getBoolean(FROM_DEEPLINK, false) ?: false
        val faqId = intent?.extras?.getString(FAQ_ID, null)
        val faqSectionId = intent?.extras?.getString(FAQ_SECTION_ID, null)

        // Priority is faqId, then faqSectionId, then screen key; for example, an intent with
        // FAQ_ID and SCREEN set to TUTORIAL only opens the FAQ and finishes.
        when {
            faqId != null -> {
                customerSupportHelper.showFaqWithId(this, faqId)
                // Closing right after the hand-off means this activity, with no fragment in its
                // container, is not left under the FAQ.
                finish()
            }
            faqSectionId != null -> {
                customerSupportHelper.showFaqSectionWithId(this, faqSectionId)
                finish()
            }
            else -> handleScreenKey(screenKey, fromDeeplink)
        }
    }

    /**
     * Always passes fromDeeplink as false, so tutorial, CGU and privacy opened this way get a back
     * stack entry.
     */
    fun handleScreen(screen: Screen) {
        handleScreenKey(screen.key, false)
    }

    /**
     * The first when handles destinations that add no fragment here; HELP_CENTER and LICENCES
     * leave this activity open underneath.
     */
    private fun handleScreenKey(screenKey: Int = 0, fromDeeplink: Boolean) {
        when (screenKey) {

            Screen.HELP_CENTER.key -> {
                customerSupportHelper.showFAQsRoot(this)
                return
            }

            Screen.LICENCES.key -> {
                // LIBRARY LICENCES
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.help_licenses_label))
                startActivity(Intent(this@HelpCenterNavigatorActivity, OssLicensesMenuActivity::class.java))
                return
            }

            Screen.HELP_CONTACT.key -> {
                customerSupportHelper.showContactUs(this)
                // Opened only to reach the conversation: nothing stays behind it.
                finish()
                return
            }
        }

        // A deeplinked start skips the back stack entry, so Back does not pop to an empty
        // container; for example, newIntentForTutorial(ctx, true) gives addToBackStack false.
        val (fragment: BaseFragment, addToBackStack: Boolean) = when (screenKey) {
            Screen.TUTORIAL.key -> TutorialSlideshowFragment.create() to !fromDeeplink
            Screen.CGU.key -> WebViewFragment.newInstance(WebViewConfiguration.CGU) to !fromDeeplink
            Screen.PRIVACY.key -> WebViewFragment.newInstance(WebViewConfiguration.PRIVACY) to !fromDeeplink
            else -> HelpFragment() to false
        }

        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            // fragment.name is used as both the tag and the back stack name.
            replace(R.id.viewContainer, fragment, fragment.name)
            if (addToBackStack) addToBackStack(fragment.name)
            commit()
        }
    }
}
