/*
 * Hosts the registration steps as fragments in onboarding_main_fragment and acts as the navigation
 * controller that RegisterPresenter and those steps drive. The intent's BEGIN_STEP extra picks the
 * first screen: 1 opens email, 2 opens newsletter choice and needs a Facebook token, and anything
 * else opens country selection. RegisterData comes from a Koin scope opened when the activity is
 * constructed and closed in onDestroy, so one instance backs the whole flow. Back pops one step at
 * a time and, at the root, finishes with RESULT_BACK. Other exits report account created
 * (RESULT_OK) or account already exists.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.velnemex.R
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.extensions.finish
import com.velnemex.extensions.showFragment
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.fragment.NewsletterChoiceFragment
import com.velnemex.features.start.fragment.RegisterCountryFragment
import com.velnemex.features.start.fragment.RegisterEmailFragment
import com.velnemex.features.start.fragment.RegisterModeFragment
import com.velnemex.features.start.fragment.RegisterPasswordFragment
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.RegisterPresenter
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class RegisterActivity : BaseActivity(), IView,
    IRegisterNavigationController {
    companion object {
        /**
         * BEGIN_STEP is the extra key read in onCreate; its values are the two step constants
         * below.
         */
        private const val BEGIN_STEP = "beginStep"
        private const val EMAIL_REGISTRATION_STEP = 1
        private const val NEWSLETTER_CHOICE_REGISTRATION_STEP = 2
        private const val FACEBOOK_TOKEN_KEY = "facebook_token"
        /**
         * These are result codes for the caller, which can tell a back-out (6998) from an existing
         * account (54) or a new account (RESULT_OK).
         */
        const val RESULT_BACK = 6998
        const val RESULT_ACCOUNT_ALREADY_EXISTS = 54

        fun newIntent(activity: Activity): Intent {
            return Intent(activity, RegisterActivity::class.java)
        }

        fun newRegisterEmailIntent(activity: Activity): Intent {
            val intent = newIntent(activity)
            intent.putExtra(BEGIN_STEP, EMAIL_REGISTRATION_STEP)
            return intent
        }

        fun newRegisterNewsletterChoiceIntent(activity: Activity, facebookToken: String): Intent {
            val intent = newIntent(activity)
            intent.putExtra(BEGIN_STEP, NEWSLETTER_CHOICE_REGISTRATION_STEP)
            intent.putExtra(FACEBOOK_TOKEN_KEY, facebookToken)
            return intent
        }
    }

    private lateinit var presenter: RegisterPresenter

    private val facebookHandler: IFacebookManager by inject()

    /**
     * The scope is built at construction, before onCreate. Because it uses getOrCreateScope with
     * the id "Register", any code that asks for that id while the scope is open gets the same
     * scope and the same RegisterData.
     */
    private val scope: Scope = this.getKoin().getOrCreateScope(
        "Register",
        named("Register Scope")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_fragment)
        // The market handler comes from the activity's own Koin scope, while RegisterData comes
        // from the shared registration scope above.
        val marketHandler = getKoinScope().get<IMarketHandler>()
        val registerData = scope.get<RegisterData>()
        presenter = RegisterPresenter(this, marketHandler, registerData)
        findViewById<AppCompatImageView>(R.id.onboardingHeaderBack).setOnClickListener {
            // The back click waits for the scale animation to end, so onBackPressed runs about 100
            // ms after the tap.
            scaleAnimation(it){
                onBackPressed()
            }
        }

        // The extra is read with a safe cast to Int, so a missing or non-Int value falls to the
        // country step. For example, newRegisterEmailIntent stores 1 and opens the email step.
        when (intent?.extras?.get(BEGIN_STEP) as? Int) {
            EMAIL_REGISTRATION_STEP -> {
                showRegisterEmail(false)
            }
            NEWSLETTER_CHOICE_REGISTRATION_STEP -> {
                // A missing or non-String token throws IllegalArgumentException with the key name
                // as its message, so this start mode cannot run without a token.
                val facebookToken =
                    intent?.extras?.get(FACEBOOK_TOKEN_KEY) as? String ?: throw IllegalArgumentException(
                        FACEBOOK_TOKEN_KEY
                    )
                // The token is stored in the presenter before the newsletter fragment is shown.
                presenter.updateFacebookToken(facebookToken)
                showNewsletterChoice(false)
            }
            else -> showRegisterCountry()
        }
    }

    /**
     * The view grows to 1.3 times its size over 100 ms, then snaps back to 1 before endAction
     * runs.
     */
    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        view.animate().setDuration(100).scaleX(1.3f).scaleY(1.3f).withEndAction {
            view.scaleX = 1f
            view.scaleY = 1f
            endAction?.invoke()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the Facebook manager, whatever its request code.
        facebookHandler.onLoginResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Closing the scope ends this flow's RegisterData, and a later instance of the activity
        // gets a fresh scope under the same id.
        scope.close()
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // This removes one step per press; only an empty stack finishes the activity with
            // RESULT_BACK.
            supportFragmentManager.popBackStack()
        } else {
            finish(RESULT_BACK)
        }
    }

    override fun showRegisterCountry() {
        showFragment(
            RegisterCountryFragment.newInstance(),
            false,
            R.id.onboarding_main_fragment
        )
    }

    override fun showRegisterChoice() {
        showFragment(
            RegisterModeFragment.newInstance(),
            true,
            R.id.onboarding_main_fragment,
            null,
            null
        )
    }

    override fun showRegisterEmail(addToBackstack: Boolean) {
        showFragment(
            RegisterEmailFragment.newInstance(),
            true,
            R.id.onboarding_main_fragment,
            null,
            null
        )
    }

    override fun showRegisterPassword() {
        showFragment(
            RegisterPasswordFragment.newInstance(),
            true,
            R.id.onboarding_main_fragment,
            null,
            null
        )
    }

    override fun showNewsletterChoice(addToBackstack: Boolean) {
        showFragment(
            NewsletterChoiceFragment.newInstance(),
            containerId = R.id.onboarding_main_fragment
        )
    }

    override fun finishWithAccountCreatedResult() {
        finish(Activity.RESULT_OK)
    }

    override fun finishWithAccountAlreadyExistsResult() {
        finish(RESULT_ACCOUNT_ALREADY_EXISTS)
    }

    override fun showError(throwable: Throwable, info: String) {
        showErrorState(throwable, info)
    }
}
