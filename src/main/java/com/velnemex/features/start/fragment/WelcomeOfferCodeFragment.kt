/*
 * Lets the user enter a welcome offer (promo) code and hands navigation to the hosting activity.
 * Each keystroke and each submit click is passed to WelcomeOfferCodePresenter, which calls back
 * through the IPromoCodeView methods to redraw the field and button, open pop-ups or navigate. The
 * presenter is told in turn when the view is created, resumed and destroyed. Navigation goes
 * through a PromoCodeListener, and only when the host context implements that interface.
 */
package com.velnemex.features.start.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.alert.ButtonAlert
import com.velnemex.features.commons.views.alert.ButtonAlertResult
import com.velnemex.features.start.listeners.PromoCodeListener
import com.velnemex.features.start.presenters.IPromoCodeView
import com.velnemex.features.start.presenters.WelcomeOfferCodePresenter

import io.reactivex.Completable
import com.velnemex.features.commons.views.inputViews.TextInputView

class WelcomeOfferCodeFragment : BaseFragment(), IPromoCodeView {
    private val promoCodeHeadlineTextView: View get() = requireView().findViewById(R.id.promoCodeHeadlineTextView)
    private val promoCodeNoReferralHintTextView: TextView get() = requireView().findViewById(R.id.promoCodeNoReferralHintTextView)
    private val promoCodeTextInputView: TextInputView get() = requireView().findViewById(R.id.promoCodeTextInputView)
    private val promoCodeSubmitButton: View get() = requireView().findViewById(R.id.promoCodeSubmitButton)
    /**
     * Built together with the fragment and holds it as its view, so it exists before onAttach or
     * any view is created.
     */
    private var presenter = WelcomeOfferCodePresenter(this)
    private var listener: PromoCodeListener? = null

    override fun getTrackingScreenViewEvent(): TrackingEventType.Screen.PromoCode.Redeem {
        return TrackingEventType.Screen.PromoCode.Redeem
    }

    override fun getLayout(): Int {
        return R.layout.fragment_promo_code
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, the field stays null and every listener?.
        // call below does nothing.
        if (context is PromoCodeListener) {
            listener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (promoCodeHeadlineTextView as TextView).setText(R.string.promo_code_header_label)
        promoCodeNoReferralHintTextView.text = getString(R.string.promo_code_no_referral_label)
        promoCodeNoReferralHintTextView.setTypeface(promoCodeNoReferralHintTextView.typeface, Typeface.ITALIC)
        // Combines the no-suggestions flag with the password variation for the code field.
        promoCodeTextInputView.editText?.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PASSWORD

        promoCodeTextInputView.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the changed range.
                presenter.codeUpdated(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        promoCodeSubmitButton.setOnClickListener {
            hideSoftKeyboard()
            // Pushes the field's current result right before submitting so the presenter submits
            // what is shown now.
            presenter.codeUpdated(promoCodeTextInputView.result)
            presenter.submitClicked()
        }

        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onDestroyView() {
        // Runs before super so the presenter is notified while the view still exists.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    //region IPromoCodeView

    override fun showContent(data: IPromoCodeView.Data) {
        promoCodeTextInputView.setInputState(data.input.state)
        // setText would fire the TextWatcher above and call codeUpdated again, so the text is only
        // replaced when it differs from the model value.
        if (promoCodeTextInputView.editText?.text.toString() != data.input.value) {
            promoCodeTextInputView.editText?.setText(data.input.value)
        }
        // Follows Data.submitEnabled: a non-empty value with no error state.
        promoCodeSubmitButton.isEnabled = data.submitEnabled
    }

    override fun goToBack() {
        activity?.apply {
            // Closes the whole host activity with RESULT_ERROR, not just this fragment.
            setResult(BaseActivity.RESULT_ERROR)
            finish()
        }
    }

    override fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String) {
        listener?.goToAnonymousWelcome(welcomeOffer = welcomeOffer, promoCode = promoCode)
    }

    override fun showNotEligiblePopUp(message: String): Completable {
        // With no activity attached, no alert is shown and the Completable finishes at once.
        return activity?.let {
            ButtonAlert.show(
                    manager = it.supportFragmentManager,
                    message = message,
                    primaryButtonText = getString(R.string.welcome_popup_not_eligible_ok_button),
                    secondaryButtonText = getString(R.string.welcome_popup_not_eligible_knowmore_button)
            )
        }?.doOnSuccess {
            // Only a NEGATIVE result opens the help center. Any other result just lets the
            // Completable finish, since ignoreElement drops the button choice.
            if (it == ButtonAlertResult.NEGATIVE) {
                listener?.goToWelcomeCodeHelpCenter()
            }
        }?.ignoreElement() ?: Completable.complete()

    }

    override fun showConfirmationPopUp(welcomeOffer: WelcomeOffer): Completable {
        // Shows the offer's image and description with a single button, and completes once the
        // alert emits its result. Without an activity it completes at once.
        return activity?.let {
            ButtonAlert.show(
                manager = it.supportFragmentManager,
                imageUrl = welcomeOffer.imageUrl,
                message = welcomeOffer.description,
                primaryButtonText = getString(R.string.code_confirmation_popup_button)
            )
        }?.ignoreElement() ?: Completable.complete()
    }

    override fun goToNode(nodeId: Long) {
        listener?.goToNode(nodeId)
    }

    //endregion

    companion object {
        const val NAME = "PROMO_CODE_FRAGMENT"

        fun newInstance() = WelcomeOfferCodeFragment()
    }
}
