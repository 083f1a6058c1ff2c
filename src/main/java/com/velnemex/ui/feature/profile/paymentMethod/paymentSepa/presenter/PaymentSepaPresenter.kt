/*
 * Drives the SEPA bank account screen by prefilling a stored SEPA IBAN, formatting input as it is
 * typed, validating it on submit and saving it as the user's payment mode. The
 * prefilledIbanHasBeenModified flag links these steps: onViewCreated sets it, onIbanTouched clears
 * a prefilled value once, and onSubmitClicked skips saving while it is still false. The save runs
 * through paymentManager off the UI thread, then logs a tracking event and navigates according to
 * backToProfileHome.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.PaymentManagerContract
import com.velnemex.data.model.api.PaymentKind
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.PaymentValue
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.extension.isValidIban
import com.velnemex.helper.PaymentFormatter
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.view.PaymentSepaViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.core.component.KoinComponent

class PaymentSepaPresenter(
  view: PaymentSepaViewContract,
  private val trackingHelper: TrackingHelperContract,
  private val schedulerProvider: SchedulerProviderContract,
  private val userRepository: UserRepositoryContract,
  private val paymentFormatter: PaymentFormatter,
  private val paymentManager: PaymentManagerContract
) : BasePresenter<PaymentSepaViewContract>(view), KoinComponent {

  private var backToProfileHome: Boolean = false
  private var prefilledIbanHasBeenModified: Boolean = false

  /**
   * onViewCreated overwrites the flag passed here in both of its branches, so that value only
   * matters before the view is created.
   */
  fun setup(backToProfileHome: Boolean, prefilledIbanHasBeenModified: Boolean = false) {
    this.backToProfileHome = backToProfileHome
    this.prefilledIbanHasBeenModified = prefilledIbanHasBeenModified
  }

  override fun onViewCreated() {
    super.onViewCreated()

    var iban = ""
    var securityInformation = R.string.bank_account_hint_create_label

    // A stored SEPA mode prefills its IBAN with the update hint and is marked unmodified; with no
    // mode or another kind, the field starts empty and counts as modified, so any submission is
    // validated and saved.
    userRepository.getPaymentMode()?.takeIf { it.paymentKind == PaymentKind.SEPA }?.let { paymentMode ->
      prefilledIbanHasBeenModified = false
      iban = (paymentMode.paymentValue as PaymentValue.PaymentSepaValue).iban
      securityInformation = R.string.bank_account_hint_update_label
    } ?: run {
      prefilledIbanHasBeenModified = true
    }

    view.setIban(iban)
    view.setSecurityInformation(securityInformation)
  }

  fun onIbanUpdated(iban: String): String {
    view.hideIbanError()
    // Submit is enabled only for non-empty input, and the returned formatted text is what the view
    // displays.
    view.enableSubmit(iban.isNotEmpty())
    return paymentFormatter.getIbanFormatted(iban)
  }

  // Clears the prefilled IBAN the first time the user edits it
  fun onIbanTouched() {
    if (!prefilledIbanHasBeenModified) {
      prefilledIbanHasBeenModified = true
      view.resetIbanField()
    }
  }

  fun onSubmitClicked(iban: String) {
    // An untouched prefilled IBAN is already the saved value, so submit just leaves the screen
    // without a request.
    if (!prefilledIbanHasBeenModified) {
      view.goToBack()
      return
    }

    // Display formatting is stripped so that validation and the stored value both use the bare
    // IBAN.
    val cleanedIban = paymentFormatter.removeIbanFormatting(iban)

    if (!cleanedIban.isValidIban()) {
      view.showIbanError()
    } else {
      view.hideIbanError()
      updatePaymentMode(PaymentMode(PaymentKind.SEPA, userRepository.getMarket(), cleanedIban))
    }
  }

  private fun updatePaymentMode(paymentMode: PaymentMode) {
    // The loader is shown on the UI scheduler, the update runs on io, and results return to the UI
    // scheduler, where doOnTerminate hides the loader after either success or error.
    Single.fromCallable { view.showLoader() }
        .subscribeOn(schedulerProvider.ui())
        .observeOn(schedulerProvider.io())
        .flatMap { paymentManager.updatePaymentMode(paymentMode) }
        .observeOn(schedulerProvider.ui())
        .doOnTerminate { view.hideLoader() }
        .subscribeBy(
            onError = { throwable ->
              when (throwable) {
                is RetrofitException -> view.showInternalError(throwable)
                else -> throw throwable
              }
            },
            onSuccess = {
              trackingHelper.logEvent(TrackingEventType.Action.Profile.SelectPaymentChoice(PaymentKind.SEPA.trackingName))

              if (backToProfileHome) {
                // The backToProfileHome value from setup chooses the start destination instead of
                // a plain back step.
                view.goToStartDestination()
              } else {
                view.goToBack()
              }
            })
        .addTo(compositeDisposable)
  }
}
