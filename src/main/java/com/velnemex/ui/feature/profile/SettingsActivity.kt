/*
 * Hosts the profile settings screens in one fragment container and picks the first screen from an
 * integer key that the companion's factory methods put into the launching intent. onCreate
 * inflates the layout, then handleScreenKey maps the key to a Screen and reads an optional boolean
 * payload for the screens that take one. Keys with no matching branch close the activity. Hosted
 * fragments open follow-up screens and set the header title through the SettingsNavigator methods,
 * and every screen is shown in R.id.fragmentContainer by showFragment. A back press closes the
 * activity with RESULT_BACK, and activity results are passed on to the injected Facebook handler.
 */
package com.velnemex.ui.feature.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.databinding.ActivityFragmentNisxpBinding
import com.velnemex.extension.finish
import com.velnemex.extension.showFragment
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.ui.feature.profile.contactPrefrences.view.CommunicationPreferencesFragment
import com.velnemex.ui.feature.profile.facebookConnect.view.FacebookSettingsFragment
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.view.PaymentBacsFragment
import com.velnemex.ui.feature.profile.paymentMethod.paymentCharity.view.PaymentCharityFragment
import com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view.PaymentKindListFragment
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.view.PaymentSepaFragment
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.view.PaymentVenmoFragment
import com.velnemex.ui.feature.profile.personalInformation.changeMail.view.EmailSettingsFragment
import com.velnemex.ui.feature.profile.personalInformation.changePaasword.view.PasswordSettingsFragment
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.view.ForgotPasswordFragment
import com.velnemex.ui.feature.profile.personalInformation.home.view.PersonalInformationFragment
import com.velnemex.ui.feature.profile.referral.view.ReferralFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import org.koin.android.ext.android.inject

class SettingsActivity : BaseLocalizedActivity(),
    SettingsNavigator {

    companion object {
        /**
         * The extra names are private, so only the factories below write them.
         */
        private const val SCREEN_KEY = "screen_key"
        private const val PAYLOAD = "payload_extras"
        /**
         * Public so that launching screens can compare it with the result code a back press
         * finishes with.
         */
        const val RESULT_BACK = 6999

        /**
         * Builds an explicit intent with no extras. It is private, so every launch gets a screen
         * key from one of the factories.
         */
        private fun create(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }

        /**
         * Adds no payload, so handleScreenKey reads false for backToProfileHome.
         */
        fun createForPayment(context: Context): Intent {
            val intent = create(context)
            intent.putExtra(SCREEN_KEY, Screen.Payment.key)
            return intent
        }

        fun createForReferral(context: Context, continueWithShare: Boolean = false): Intent {
            val intent = create(context)
            intent.putExtra(SCREEN_KEY, Screen.Referral.key)
            intent.putExtra(PAYLOAD, continueWithShare)
            return intent
        }

        fun createForPersonalInformation(context: Context, continueWithPaymentMode: Boolean): Intent {
            val intent = create(context)
            intent.putExtra(SCREEN_KEY, Screen.PersonalInformation.key)
            intent.putExtra(PAYLOAD, continueWithPaymentMode)
            return intent
        }

        fun createForFacebookConnect(context: Context): Intent {
            val intent = create(context)
            intent.putExtra(SCREEN_KEY, Screen.FacebookConnect.key)
            return intent
        }

        fun createForCommunicationPreferences(context: Context): Intent {
            val intent = create(context)
            intent.putExtra(SCREEN_KEY, Screen.CommunicationPreferences.key)
            return intent
        }

        /**
         * Keys are written into the intent and read back by value. PromoCode(6) has no branch in
         * handleScreenKey, so it reaches else and the activity finishes.
         */
        enum class Screen(val key: Int) {
            Payment(1), Referral(2), PersonalInformation(3), FacebookConnect(4),
            CommunicationPreferences(5), PromoCode(6);

            companion object {
                /**
                 * Searches the six entries one by one. An unmatched key, such as 0, throws instead
                 * of returning null.
                 */
                operator fun invoke(key: Int): Screen = values().find { it.key == key }
                    ?: throw RuntimeException("Screen not existing for key : $key")
            }
        }
    }

    private lateinit var binding: ActivityFragmentNisxpBinding
    /**
     * Koin resolves this on first use, which here is onActivityResult.
     */
    private val facebookHandler by inject<FacebookManagerContract>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFragmentNisxpBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // A missing extra and a missing bundle both give key 0, which matches no Screen, so the
        // activity finishes.
        handleScreenKey(intent.extras?.getInt(SCREEN_KEY) ?: 0)
    }

    private fun handleScreenKey(screenKey: Int = 0) {
        // An unknown key leaves the screen null and closes the activity
        val screen = try {
            Screen(screenKey)
        } catch (e: Exception) {
            null
        }

        when(screen) {
            Screen.Payment -> {
                // Bundle.getBoolean gives false when PAYLOAD is absent, as with createForPayment,
                // so the elvis fallback only covers a null bundle.
                val backToProfileHome = intent.extras?.getBoolean(PAYLOAD) ?: false
                showPaymentMethod(backToProfileHome)
            }
            Screen.Referral -> {
                val continueWithShare = intent.extras?.getBoolean(PAYLOAD) ?: false
                showReferral(continueWithShare)
            }
            Screen.PersonalInformation -> {
                val continueWithPaymentMode = intent.extras?.getBoolean(PAYLOAD) ?: false
                showPersonalInformation(continueWithPaymentMode)
            }
            Screen.FacebookConnect -> {
                showFacebookConnect()
            }
            Screen.CommunicationPreferences -> {
                showNotificationCenter()
            }
            else -> finish()
        }
    }

    /**
     * Hosted fragments call this. binding is set only once onCreate inflates it, so a call made
     * earlier would fail on the lateinit.
     */
    override fun setHeaderTitle(@StringSourceData title: StringSource) {
        binding.headerView.setStringSourceTitle(title)
    }

    private fun showPersonalInformation(continueWithPayment: Boolean) {
        // Entry screens pass false explicitly as showFragment's second argument, while the
        // follow-up screens below keep its default.
        showFragment(
            PersonalInformationFragment.create(
                continueWithPayment
            ),
            false,
            R.id.fragmentContainer
        )
    }

    /**
     * Fragments can also reach this through SettingsNavigator. The entry path passes the flag it
     * read from PAYLOAD instead of the interface default.
     */
    override fun showPaymentMethod(backToProfileHome: Boolean) {
        showFragment(
            PaymentKindListFragment.newInstance(
                backToProfileHome
            ),
            false,
            R.id.fragmentContainer
        )
    }

    private fun showReferral(continueWithShare: Boolean) {
        showFragment(
            ReferralFragment.create(
                continueWithShare
            ),
            false,
            R.id.fragmentContainer
        )
    }

    private fun showFacebookConnect() {
        showFragment(
            FacebookSettingsFragment(),
            false,
            R.id.fragmentContainer
        )
    }

    private fun showNotificationCenter() {
        showFragment(
            CommunicationPreferencesFragment(),
            false,
            R.id.fragmentContainer
        )
    }

    /**
     * Follow-up screens that fragments request through SettingsNavigator. Each one goes into the
     * same container as the entry screen.
     */
    override fun showPasswordSettings() {
        showFragment(
            PasswordSettingsFragment(),
            container = R.id.fragmentContainer
        )
    }

    override fun showEmailSettings() {
        showFragment(
            EmailSettingsFragment(),
            container = R.id.fragmentContainer
        )
    }

    override fun showCharitySettings(backToProfileHome: Boolean) {
        showFragment(
            PaymentCharityFragment.newInstance(backToProfileHome),
            container = R.id.fragmentContainer
        )
    }

    override fun showBacsBankAccountSettings(backToProfileHome: Boolean) {
        showFragment(
            PaymentBacsFragment.newInstance(
                backToProfileHome
            ),
            container = R.id.fragmentContainer
        )
    }

    /**
     * The origin string is handed to the fragment unchanged.
     */
    override fun showForgotPassword(origin: String) {
        showFragment(
            ForgotPasswordFragment.newInstance(
                origin
            ),
            container = R.id.fragmentContainer
        )
    }

    override fun showSepaBankAccountSettings(backToProfileHome: Boolean) {
        showFragment(
            PaymentSepaFragment.newInstance(
                backToProfileHome
            ),
            container = R.id.fragmentContainer
        )
    }

    override fun showVenmoSettings(backToProfileHome: Boolean) {
        showFragment(
            PaymentVenmoFragment.newInstance(
                backToProfileHome
            ),
            container = R.id.fragmentContainer
        )
    }

    /**
     * Does not call super, so the default back handling never runs. Every back press closes the
     * activity through the imported finish extension with RESULT_BACK, whichever fragment is
     * showing.
     */
    override fun onBackPressed() {
        finish(RESULT_BACK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the handler after the base class has seen it, whatever its request
        // code.
        facebookHandler.onLoginResult(requestCode, resultCode, data)
    }

}
