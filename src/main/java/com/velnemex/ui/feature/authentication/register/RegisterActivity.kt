/*
 * Hosts the registration flow, swapping one step fragment at a time into a single container. The
 * starting step comes from intent extras that the companion factory methods set. Fragments call
 * the navigation contract methods to move between steps or to finish with a result code for the
 * caller. Back first pops the fragment back stack and only then closes the activity. A Koin scope
 * is opened when the activity is built and closed when it is destroyed.
 */
package com.velnemex.ui.feature.authentication.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.databinding.ActivityOnboardingFragmentBinding
import com.velnemex.extension.finish
import com.velnemex.extension.showFragment
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.feature.authentication.register.newsletter.view.NewsletterChoiceFragment
import com.velnemex.ui.feature.authentication.register.registerCountry.view.RegisterCountryFragment
import com.velnemex.ui.feature.authentication.register.registerMode.view.RegisterModeFragment
import com.velnemex.ui.feature.authentication.register.registerPostalCode.view.RegisterPostalCodeFragment
import com.velnemex.ui.feature.authentication.register.registerWithMail.view.RegisterCredentialsFragment
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.contract.ViewContract
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class RegisterActivity : BaseLocalizedActivity(),
    ViewContract,
    RegisterNavigationControllerContract {

    private val binding: ActivityOnboardingFragmentBinding by ActivityViewBindingDelegate(
        this,
        ActivityOnboardingFragmentBinding::inflate
    )
    /**
     * parametersOf(this) passes this activity into the presenter's Koin definition. The lazy
     * inject resolves it on first use in onCreate.
     */
    private val presenter: RegisterPresenter by inject { parametersOf(this) }
    private val facebookHandler: FacebookManagerContract by inject()

    /**
     * getOrCreateScope reuses an open scope with id "Register" if one exists. Otherwise it creates
     * one, so the scope lives from construction until onDestroy closes it.
     */
    private val scope: Scope =
        getKoin().getOrCreateScope("Register", named("Register Scope"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            presenter.setup()

            onboardingHeaderBack.setOnClickListener {
                // Back runs only in the animation's end action, after the icon has pulsed.
                scaleAnimation(it) {
                    onBackPressed()
                }
            }
        }

        // A missing or unrecognised BEGIN_STEP falls through to the country step. For example,
        // newRegisterEmailIntent stores 1, which opens credentials without a back-stack entry.
        when (intent?.extras?.get(BEGIN_STEP)) {
            EMAIL_REGISTRATION_STEP -> showRegisterCredentials(false)
            MODE_CHOICE_REGISTRATION_STEP -> showRegisterChoice(false)
            NEWSLETTER_CHOICE_REGISTRATION_STEP -> {
                // This step needs the token. If it is absent or not a String, onCreate throws with
                // the key name as the message.
                val token = intent.extras?.get(FACEBOOK_TOKEN_KEY) as? String
                    ?: throw IllegalArgumentException(FACEBOOK_TOKEN_KEY)
                // The token reaches the presenter before the newsletter fragment is shown.
                presenter.updateFacebookToken(token)
                showNewsletterChoice(false)
            }
            else -> showRegisterCountry()
        }
    }

    /**
     * Scales the view to 1.3× over 100 ms, then resets it to 1.0 and runs endAction.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        view
            .animate()
            .setDuration(100L)
            .scaleX(1.3f)
            .scaleY(1.3f)
            .withSafeEndAction(view.context) {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                endAction?.invoke()
            }
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, whatever its request code, so the Facebook handler filters on
        // its own.
        facebookHandler.onLoginResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The scope closes before super.onDestroy, so anything resolved from it must not be used
        // afterwards.
        scope.close()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Each press pops one entry. Steps shown with addToBackstack false add none, so back on
        // the first step finishes with RESULT_BACK.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish(RESULT_BACK)
        }
    }

    override fun showRegisterCountry() {
        val fragment = RegisterCountryFragment.newInstance()
        // The country step is never put on the back stack.
        showFragment(fragment, false, R.id.onboarding_main_fragment)
    }

    override fun showRegisterChoice(addToBackstack: Boolean) {
        val fragment = RegisterModeFragment.newInstance()
        showFragment(fragment, addToBackstack, R.id.onboarding_main_fragment, null, null)
    }

    override fun showRegisterCredentials(addToBackstack: Boolean) {
        val fragment = RegisterCredentialsFragment.newInstance()
        showFragment(fragment, addToBackstack, R.id.onboarding_main_fragment, null, null)
    }

    override fun showRegisterPostalCode() {
        val fragment = RegisterPostalCodeFragment.newInstance()
        // Postal code is always added to the back stack, so back returns to the previous step.
        showFragment(fragment, true, R.id.onboarding_main_fragment, null, null)
    }

    override fun showNewsletterChoice(addToBackstack: Boolean) {
        val fragment = NewsletterChoiceFragment.newInstance()
        showFragment(fragment, addToBackstack, R.id.onboarding_main_fragment, null, null)
    }

    override fun finishWithAccountCreatedResult() {
        finish(RESULT_OK)
    }

    override fun finishWithAccountAlreadyExistsResult() {
        finish(RESULT_ACCOUNT_ALREADY_EXISTS)
    }

    override fun showError(throwable: Throwable, info: String?) {
        // The alert runs in lifecycleScope and is cancelled if the activity is destroyed first.
        lifecycleScope.launch { DefaultAlert.showError(this@RegisterActivity, throwable, info) }
    }

    companion object {

        /**
         * Result codes the caller receives. Successful creation uses the platform RESULT_OK
         * instead.
         */
        const val RESULT_BACK = 6998
        const val RESULT_ACCOUNT_ALREADY_EXISTS = 54

        /**
         * Values for BEGIN_STEP, matched in onCreate. They only need to be distinct.
         */
        private const val EMAIL_REGISTRATION_STEP = 1
        private const val NEWSLETTER_CHOICE_REGISTRATION_STEP = 2
        private const val MODE_CHOICE_REGISTRATION_STEP = 3

        private const val BEGIN_STEP = "beginStep"
        private const val FACEBOOK_TOKEN_KEY = "facebook_token"

        fun newIntent(activity: Activity): Intent = Intent(
            activity,
            RegisterActivity::class.java
        )

        fun newRegisterEmailIntent(activity: Activity) =
            newIntent(activity).apply { putExtra(BEGIN_STEP, EMAIL_REGISTRATION_STEP) }

        /**
         * The token is mandatory here, because onCreate throws without it for this step.
         */
        fun newRegisterNewsletterChoiceIntent(activity: Activity, facebookToken: String) =
            newIntent(activity).apply {
                putExtra(BEGIN_STEP, NEWSLETTER_CHOICE_REGISTRATION_STEP)
                putExtra(FACEBOOK_TOKEN_KEY, facebookToken)
            }

        fun newRegisterModeChoiceIntent(activity: Activity) =
            newIntent(activity).apply { putExtra(BEGIN_STEP, MODE_CHOICE_REGISTRATION_STEP) }
    }
}
