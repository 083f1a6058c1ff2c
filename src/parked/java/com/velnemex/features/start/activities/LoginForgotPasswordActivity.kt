/*
 * Shows a forgot-password screen whose logic lives in ForgotPasswordPresenter, and acts as that
 * presenter's view. The presenter is built with the email passed in the intent extras. It receives
 * text, focus, submit and editor events from the Butterknife handlers, and answers through
 * showDefaultValue, showContent, showSuccess and showErrorState. onCreate registers a scroll
 * listener and a keyboard-visibility listener before calling onViewCreated. onDestroy removes the
 * scroll listener before the presenter is torn down and then calls the base class.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.ViewTreeObserver
import android.widget.ScrollView
import butterknife.OnClick
import butterknife.OnEditorAction
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import com.velnemex.R
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.commons.views.InputErrorTextView
import com.velnemex.features.commons.views.inputViews.FixedTextInputEditText
import com.velnemex.features.commons.views.inputViews.TextInputView
import com.velnemex.features.start.presenters.ForgotPasswordPresenter
import com.velnemex.features.start.presenters.IForgotPasswordView
import com.velnemex.helpers.AlertHelper
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class LoginForgotPasswordActivity : BaseActivity(), IForgotPasswordView {
    /**
     * These getters call findViewById on each access and cache nothing. They are only usable after
     * setContentView in onCreate.
     */
    private val loginForgotPasswordScrollView: ScrollView get() = findViewById(R.id.loginForgotPasswordScrollView)
    private val inputErrorView: InputErrorTextView get() = findViewById(R.id.inputErrorView)
    private val loginForgotPasswordEmailInputView: TextInputView get() = findViewById(R.id.loginForgotPasswordEmailInputView)
    private val emailEditText: FixedTextInputEditText get() = findViewById(R.id.emailEditText)

    /**
     * ScrollView listener
     */
    private lateinit var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener
    /**
     * Presenter
     */
    private lateinit var presenter: ForgotPasswordPresenter

    companion object {
        /**
         * Extras key to provide email to the activity
         */
        const val KEY_EMAIL = "key_email"

        /**
         * Next intent getter for activity
         *
         * @param activity caller activity
         * @param email user email
         */
        @JvmStatic
        fun newIntent(activity: Activity, email: String): Intent {
            val intent = Intent(activity, LoginForgotPasswordActivity::class.java)
            intent.putExtra(KEY_EMAIL, email)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_forgot_password)
        setToolbarTitle(getString(R.string.login_forgot_password_header_label))
        presenter = ForgotPasswordPresenter(
            this,
            intent?.extras?.get(KEY_EMAIL) as? String ?: ""
        )
        // On each scroll, the scroll view's current vertical offset is passed to viewScrolled.
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            viewScrolled(loginForgotPasswordScrollView.scrollY)
        }
        loginForgotPasswordScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isKeyboardOpen: Boolean) {
                run {
                    // When the keyboard closes, the error banner is hidden. In both cases the
                    // banner is told whether the keyboard is open.
                    inputErrorView?.let {
                        if (!isKeyboardOpen) {
                            inputErrorView.setVisibility(false)
                        }
                        inputErrorView.mKeyboardIsOpen = isKeyboardOpen
                    }
                }
            }
        })
        // This is called last, after the layout and both listeners are in place.
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        // The listener is removed before teardown so that no scroll callback reaches the activity
        // after it is destroyed.
        loginForgotPasswordScrollView.viewTreeObserver.removeOnScrollChangedListener(
            scrollChangedListener
        )
        // Once the listener is gone, a zero offset is reported once.
        viewScrolled(0)
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    override fun showDefaultValue(data: IForgotPasswordView.Data) {
        // The input view is configured fully from the presenter's data. showContent later updates
        // only its error label and the banner.
        loginForgotPasswordEmailInputView.configure(data.input)
    }

    override fun showContent(data: IForgotPasswordView.Data) {
        loginForgotPasswordEmailInputView.setLabelErrorState(data.input.state.isError)
        // The banner state comes from the same data object as the input's error flag, so the two
        // stay consistent.
        inputErrorView.configureState(data.bannerState)
    }

    override fun showSuccess() {
        hideLoadingState()
        val title = appContext.getString(R.string.title_activity_forgot_password)
        val message =
            appContext.getString(R.string.login_forgot_password_email_sent_alert_content_label)
        // Dismissing the confirmation alert triggers onBackPressed, which closes the screen.
        AlertHelper.showAlert(this, title, message, null) { _, _ -> onBackPressed() }
    }

    override fun showErrorState(throwable: Throwable) {
        hideLoadingState()
        // Only a RetrofitException whose response code is 404 gets the unknown-email alert and
        // returns early. Any other error, including a Retrofit error with no response, goes to the
        // base handling.
        if (throwable is RetrofitException) {
            /**
             * If the error code is 404, we display a warning message that the given email address is unknown.
             */
            if (throwable.response?.code() == 404) {
                AlertHelper.showAlert(
                    this,
                    appContext.getString(R.string.forgot_password_unknown_email_alert_content_label)
                )
                return
            }
        }
        super.showErrorState(throwable)
    }


    /* 	---------------------------------------------------------------------------------------
            UI Actions
        --------------------------------------------------------------------------------------- */

    @OnClick(R.id.forgotPasswordApplyButton)
    protected fun submitClicked() {
        // An empty field is pushed to the presenter as an empty string, so its value is set even
        // if no text-change event has fired. The focus event and then the submit follow in that
        // order.
        if (emailEditText.text.toString().isEmpty()) {
            presenter.emailChanged("")
        }
        presenter.emailFocusChanged(true)
        presenter.submitClicked()
    }

    @OnEditorAction(R.id.emailEditText)
    protected fun keyboardEnterPressed() : Boolean {
        // The keyboard action submits directly and skips the empty-value and focus steps of the
        // button path. Returning true consumes the action.
        presenter.submitClicked()
        return true
    }

    @OnTextChanged(R.id.emailEditText)
    protected fun emailChanged(text: Editable) {
        // Each edit of the field sends the full current text to the presenter.
        presenter.emailChanged(text.toString())
    }

    @OnFocusChange(R.id.emailEditText)
    protected fun emailFocusChanged(hasFocus: Boolean) {
        // The presenter gets every focus gain and loss of the email field.
        presenter.emailFocusChanged(hasFocus)
    }
}
