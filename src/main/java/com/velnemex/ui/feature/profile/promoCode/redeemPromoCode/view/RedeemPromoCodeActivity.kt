/*
 * Runs the promo code redemption screen as a passive view that forwards user input to a presenter
 * and carries out the presenter's callbacks. Each text change goes to the presenter, which drives
 * the submit button and the clear icon through enableSubmit and enableClearContentButton. The
 * submit button, the keyboard action and the welcome gift button each trigger a grant request. Its
 * outcome comes back as a move to the granted screen, a move to the home screen, or an alert.
 */
package com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.ActivityRedeemPromoCodeBinding
import com.velnemex.foundation.ui.binding.activity.ActivityViewBindingDelegate
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.model.PromoCodeGrantedData
import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.view.PromoCodeGrantedActivity
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.presenter.RedeemPromoCodePresenterContract
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RedeemPromoCodeActivity : BaseLocalizedActivity(), RedeemPromoCodeViewContract {
  override val trackingScreenViewEvent = TrackingEventType.Screen.PromoCode.Redeem

  private val binding by ActivityViewBindingDelegate(ActivityRedeemPromoCodeBinding::inflate)
  /**
   * Koin resolves this lazily, on first access, and passes this activity as the presenter's view,
   * so the presenter can call back into the methods below.
   */
  private val presenter: RedeemPromoCodePresenterContract by inject { parametersOf(this) }
  private val customerSupportHelper: HelpshiftCustomerSupportContract by inject()

  companion object {
    @JvmStatic
    fun newIntent(activity: Activity): Intent {
      return Intent(activity, RedeemPromoCodeActivity::class.java)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setHeaderTitle(resources.getString(R.string.promo_code_header_label))

    setupUI()
  }

  private fun setHeaderTitle(title: String) {
    binding.headerView.setTitle(title)
  }

  private fun setupUI() {
    with(binding) {
      // The presenter is set up before the text watcher is attached, so a value the presenter
      // writes synchronously during setup is not forwarded back to it as a text change.
      presenter.setup()

      promoCodeTextField.addTextChangedListener(
        createTextWatcher(on = { text: CharSequence, _: Int, _: Int, _: Int ->
          presenter.onPromoCodeValueUpdated(text.toString())
        })
      )

      // The keyboard action only grants when the presenter has enabled the submit button, so it
      // follows the same rule as the button. Returning false leaves the event unconsumed, so the
      // default handling still runs.
      promoCodeTextField.setOnEditorActionListener { _, _, _ ->
        if (promoCodeSubmitButton.isEnabled) {
          binding.promoCodeTextField.fieldValue?.let { presenter.grantPromoCode(it) }
        }
        false
      }

      promoCodeTextField.actionIconTint = ColorSource.Res(R.color.sm_blue)
      promoCodeTextField.onActionIconClick = { binding.promoCodeTextField.fieldValue = "" }
      promoCodeSubmitButton.setOnClickListener {
        hideSoftKeyboard()
        binding.promoCodeTextField.fieldValue?.let { presenter.grantPromoCode(it) }
      }

      welcomeGiftSubmitButton.setOnClickListener {
        hideSoftKeyboard()
        presenter.grantDefaultPromoCode()
      }
    }
  }

  override fun goToPromoCodeHelpCenterScreen() {
    customerSupportHelper.showFAQ(this, HelpshiftCustomerSupportQuestionType.PROMOCODE_OFFER_SUPPORT)
  }

  override fun enableClearContentButton(enabled: Boolean) {
    // A null icon removes the clear action from the field.
    binding.promoCodeTextField.actionIcon =
      if (enabled) {
        ImageSource.Drawable(R.drawable.ic_grey_close_button)
      } else {
        null
      }
  }

  override fun enableSubmit(enabled: Boolean) {
    binding.promoCodeSubmitButton.isEnabled = enabled
  }

  override fun goToHomeScreen() {
    val intent = AdvancedNavigationActivity.newIntent(this)
    // Clearing the task makes the home screen the new root, so Back cannot return to this screen
    // or to anything opened before it.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    startActivity(intent)
  }

  override fun initPromoCodeDefaultValue(code: String?) {
    binding.promoCodeTextField.fieldValue = code
  }

  override fun showNotEligibleAlert(errorMessage: String) {
    // The alert's result is awaited in the lifecycle scope, so the wait is cancelled if the
    // activity is destroyed.
    lifecycleScope.launch {
      when (
        AlertPopUp.displayDeprecated(
          supportFragmentManager,
          null,
          null,
          StringSource.String(errorMessage),
          StringSource.Res(R.string.common_ok_button),
          StringSource.Res(R.string.welcome_popup_not_eligible_knowmore_button)
        )
      ) {
        // Only the NO result asks the presenter for more details; every other result just closes
        // the alert.
        AlertPopUpResult.NO -> presenter.onMoreDetailsRequested()
        else -> Unit
      }
    }
  }

  override fun showNotGrantedPromoCodeOfferAlert() {
    lifecycleScope.launch {
      when (
        AlertPopUp.displayDeprecated(
          supportFragmentManager,
          null,
          null,
          StringSource.Res(R.string.offers_list_promo_code_refresh_fail_label),
          StringSource.Res(R.string.code_confirmation_popup_button),
          null
        )
      ) {
        // Confirming the failure alert closes this screen.
        AlertPopUpResult.YES -> finish()
        else -> Unit
      }
    }
  }

  override fun showOrHideWelcomeCodeBlock(shouldShow: Boolean) {
    binding.welcomeGiftBlock.isVisible = shouldShow
  }

  override fun goToGrantedPromoCodeOfferScreen(data: PromoCodeGrantedData) {
    val options =
      ActivityOptionsCompat.makeCustomAnimation(this, R.anim.bottom_sheet_slide_up, 0)
    val intent = Intent(this, PromoCodeGrantedActivity::class.java)
    // The key must match the one the granted screen reads back, and the data must be a type that
    // an Intent extra accepts.
    intent.putExtra("EXTRA_DATA", data)

    startActivity(intent, options.toBundle())

    // Finishing right after the launch keeps this screen off the back stack behind the granted
    // screen.
    finish()
  }

  private fun hideSoftKeyboard() {
    val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    // Without a focused view there is no window token to pass, so the keyboard is left as it is.
    currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
  }
}
