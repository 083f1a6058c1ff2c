/*
 * Hosts the login screens in one fragment container. It starts on either the mode-choice fragment
 * or, when an intent extra asks, directly on the email fragment. Fragments move between steps
 * through the ILoginNavigationController methods implemented here. The activity finishes with
 * RESULT_OK, RESULT_BACK or RESULT_INVALID_FACEBOOK_ACCOUNT so the caller can tell how login
 * ended. Facebook results and the registration newsletter flow both come back through activity
 * results.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.velnemex.R
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.extensions.finish
import com.velnemex.extensions.showFragment
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.start.fragment.LoginEmailFragment
import com.velnemex.features.start.fragment.LoginModeFragment
import com.velnemex.features.start.listener.ILoginNavigationController
import kotlinx.android.synthetic.main.activity_onboarding_fragment.*
import org.koin.android.ext.android.inject

/**
 * Activity handling user login methods
 */
class LoginActivity : BaseLocalizedActivity(), ILoginNavigationController {
    companion object {
        private const val SKIP_LOGIN_MODE_SELECTION = "skipLoginModeSelection"
        /**
         * Custom result codes passed to finish; callers compare the returned code against these
         * constants.
         */
        const val RESULT_BACK = 9869
        const val RESULT_INVALID_FACEBOOK_ACCOUNT = 5789
        /**
         * New intent
         *
         * @param skipModeSelection - true to skip login mode selection and go directly to login with email
         */
        fun newIntent(activity: Activity, skipModeSelection: Boolean = false): Intent =
            Intent(activity, LoginActivity::class.java).apply {
                putExtra(SKIP_LOGIN_MODE_SELECTION, skipModeSelection)
            }
    }

    /**
     * Resolved lazily from Koin on first use.
     */
    private val facebookHandler: IFacebookManager by inject()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Any result other than RESULT_OK leaves this screen open.
     */
    private val registerActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finishWithSuccess()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_fragment)
        // The header back button plays a short scale animation and runs the same back handling as
        // the system button.
        onboardingHeaderBack.setOnClickListener {
            it.scaleAnimation { onBackPressed() }
        }
        // A missing extra or a non-Boolean value counts as false. The email fragment shown on the
        // skip path is not added to the back stack, so back then finishes the activity.
        if(intent?.extras?.get(SKIP_LOGIN_MODE_SELECTION) as? Boolean ?: false) {
            showLoginEmail(false)
        } else {
            showFragment(
                LoginModeFragment.newInstance(),
                false,
                R.id.onboarding_main_fragment
            )
        }
    }

    /**
     * Grows the view to 1.3 times its size over 100 ms, snaps it back to normal size and only then
     * runs endAction.
     */
    private fun View.scaleAnimation(endAction: (() -> Unit)? = null) {
        animate()
            .setDuration(100)
            .scaleX(1.3F)
            .scaleY(1.3F)
            .withEndAction {
                scaleX = 1F
                scaleY = 1F
                endAction?.invoke()
            }
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook manager receives every result after the superclass has handled it.
        facebookHandler.onLoginResult(requestCode, resultCode, data)
    }

    override fun goToForgottenPassword(email: String) {
        showFragment(
            LoginForgotPasswordFragment.newInstance(email),
            containerId = R.id.onboarding_main_fragment
        )
    }

    override fun goToNewsletterChoice(facebookToken: String) {
        registerActivityLauncher.launch(RegisterActivity.newRegisterNewsletterChoiceIntent(this, facebookToken))
    }

    override fun onBackPressed() {
        // Back first pops pushed fragments; only when the stack is empty does the activity finish
        // with RESULT_BACK.
        if(supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish(RESULT_BACK)
        }

    }

    override fun finishWithSuccess() {
        finish(RESULT_OK)
    }

    override fun finishWithInvalidFacebookAccountResult() {
        finish(RESULT_INVALID_FACEBOOK_ACCOUNT)
    }

    override fun showLoginEmail(addToBackStack: Boolean) {
        showFragment(
            LoginEmailFragment.newInstance(),
            addToBackStack,
            R.id.onboarding_main_fragment,
            null,
            null
        )
    }
}
