/*
 * Runs the login flow inside one fragment container. It starts on either the login-mode chooser or
 * the email login screen, then switches screens when fragments call the navigation contract. Back
 * presses unwind the fragment back stack first, and once it is empty the activity finishes with
 * RESULT_BACK. A newsletter registration launched from here finishes this activity with success
 * when it returns RESULT_OK. Legacy activity results are handed on to the injected Facebook
 * manager.
 */
package com.velnemex.ui.feature.authentication.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.manager.FacebookManagerContract
import com.velnemex.databinding.ActivityOnboardingFragmentBinding
import com.velnemex.extension.finish
import com.velnemex.extension.showFragment
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.extensions.withSafeEndAction
import com.velnemex.ui.feature.authentication.forgotPassword.view.LoginForgotPasswordFragment
import com.velnemex.ui.feature.authentication.login.loginMode.view.LoginModeFragment
import com.velnemex.ui.feature.authentication.login.loginWithMail.view.LoginEmailFragment
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LoginActivity : BaseLocalizedActivity(), LoginNavigationControllerContract {

    companion object {
        /**
         * Custom result codes that callers can tell apart from Activity.RESULT_OK.
         */
        const val RESULT_BACK = 9869
        const val RESULT_INVALID_FACEBOOK_ACCOUNT = 5789

        private const val SKIP_LOGIN_MODE_SELECTION = "skipLoginModeSelection"

        /**
         * Both extras are always written. The logout key is a bare literal that must match the one
         * read in onCreate.
         */
        fun newIntent(activity: Activity, skipModeSelection: Boolean = false, hasBeenLoogedOut: Boolean = false): Intent {
            return Intent(activity, LoginActivity::class.java).apply {
                putExtra("hasBeenLoggedOut", hasBeenLoogedOut)
                putExtra(SKIP_LOGIN_MODE_SELECTION, skipModeSelection)
            }
        }
    }

    private val binding by ActivityViewBindingDelegate(this, ActivityOnboardingFragmentBinding::inflate)

    private val facebookHandler: FacebookManagerContract by inject()

    /**
     * Registered when the activity is constructed, which the Activity Result API requires. Any
     * result other than RESULT_OK leaves the login screens open.
     */
    private val registerActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            finishWithSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs the scale animation first, so the header back button follows the same back-stack
        // rules as the system back.
        binding.onboardingHeaderBack.setOnClickListener {
            scaleAnimation(it) {
                onBackPressed()
            }
        }

        // Showing email login with addToBackStack false makes it the root screen, so back then
        // finishes the activity.
        if (skipLoginModeSelection) {
            showLoginEmail(false)
        } else {
            showFragment(LoginModeFragment.newInstance(), false, R.id.onboarding_main_fragment)
        }

        // Launched in lifecycleScope, so the alert coroutine is bound to this activity's
        // lifecycle.
        if (intent?.extras?.getBoolean("hasBeenLoggedOut") == true) {
            lifecycleScope.launch {
                DefaultAlert.showInfo(this@LoginActivity,
                        title = getString(R.string.auto_logout_popup_title),
                        message = getString(R.string.auto_logout_popup_body),
                        buttonText = getString(R.string.common_ok_button)
                )
            }
        }
    }

    private fun scaleAnimation(view: View, endAction: (() -> Unit)? = null) {
        // Scales the view up to 1.3 over 100 ms, then resets the scale to 1 before running the
        // optional action.
        view.animate().setDuration(100).scaleX(1.3f).scaleY(1.3f).withSafeEndAction(view.context) {
            view.scaleX = 1f
            view.scaleY = 1f
            endAction?.invoke()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded after super so the Facebook manager can handle its own login
        // results.
        facebookHandler.onLoginResult(requestCode, resultCode, data)
    }

    override fun goToForgottenPassword(email: String) {
        showFragment(LoginForgotPasswordFragment.newInstance(email), container = R.id.onboarding_main_fragment)
    }

    override fun goToNewsletterChoice(facebookToken: String) {
        val intent = RegisterActivity.newRegisterNewsletterChoiceIntent(this, facebookToken)
        registerActivityLauncher.launch(intent)
    }

    /**
     * Lazy, so the intent is read on first use in onCreate. The safe cast gives false when the
     * extra is missing or is not a Boolean.
     */
    private val skipLoginModeSelection by lazy { intent?.extras?.get(SKIP_LOGIN_MODE_SELECTION) as? Boolean ?: false }

    override fun showLoginEmail(addToBackStack: Boolean) {
        showFragment(LoginEmailFragment.newInstance(), addToBackStack, R.id.onboarding_main_fragment, null, null)
    }

    override fun onBackPressed() {
        // For example, mode then email with addToBackStack true leaves one entry. The first back
        // pops to mode, and the second finishes with RESULT_BACK.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish(RESULT_BACK)
        }
    }

    override fun finishWithSuccess() {
        finish(Activity.RESULT_OK)
    }

    override fun finishWithInvalidFacebookAccountResult() {
        finish(RESULT_INVALID_FACEBOOK_ACCOUNT)
    }
}
