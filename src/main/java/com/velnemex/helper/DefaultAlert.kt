package com.velnemex.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.velnemex.R
import com.velnemex.data.middleware.VelnemexRestClient
import com.velnemex.data.model.api.AgeRestriction
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.OutdatedVersionPopupData
import com.velnemex.data.model.exception.UnsupportedDeepLinkException
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.customMessage
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

@OptIn(InternalCoroutinesApi::class)
object DefaultAlert {

  private const val DATE_PICKER_MIN_YEAR = 1900

  private suspend fun create(context: Context,
                             title: String? = null, titleRes: Int? = R.string.application_name,
                             message: String? = "", messageRes: Int? = null,
                             positiveButtonText: String?, positiveButtonTextRes: Int? = R.string.common_ok_button,
                             negativeButtonText: String?, negativeButtonTextRes: Int? = null,
                             cancelable: Boolean = true,
                             @StyleRes themeResId: Int = R.style.Theme_Velnemex_Alert): Boolean {

    // Each listener goes through tryResume/completeResume, so only the first event decides the
    // result and any later button, cancel or dismiss is ignored.
    return suspendCancellableCoroutine { continuation ->
      if(Looper.myLooper() != Looper.getMainLooper()) {
        continuation.tryResume(false)?.let { continuation.completeResume(it) } // Resume with false if not on main thread
        return@suspendCancellableCoroutine
      }
      val alertDialogBuilder = AlertDialog.Builder(context, themeResId)
      // An explicit title or message string wins over its resource. Callers passing titleRes =
      // null with no title get no title at all, not the application name.
      if(title != null) alertDialogBuilder.setTitle(title)
      else if(titleRes != null) alertDialogBuilder.setTitle(titleRes)

      if(messageRes != null) alertDialogBuilder.setMessage(messageRes)
      else alertDialogBuilder.setMessage(message)

      if(positiveButtonText != null) alertDialogBuilder.setPositiveButton(positiveButtonText) { _, _ -> continuation.tryResume(true)?.let { continuation.completeResume(it) } }
      else if(positiveButtonTextRes != null) alertDialogBuilder.setPositiveButton(positiveButtonTextRes) { _, _ -> continuation.tryResume(true)?.let { continuation.completeResume(it) } }

      if(negativeButtonText != null) alertDialogBuilder.setNegativeButton(negativeButtonText) { _, _ -> continuation.tryResume(false)?.let { continuation.completeResume(it) } }
      else if(negativeButtonTextRes != null) alertDialogBuilder.setNegativeButton(negativeButtonTextRes) { _, _ -> continuation.tryResume(false)?.let { continuation.completeResume(it) } }

      alertDialogBuilder.setCancelable(cancelable)
      // Without a cancel listener a non-cancelable dialog resolves only through its buttons.
      if(cancelable) {
        alertDialogBuilder.setOnCancelListener { continuation.tryResume(false)?.let { continuation.completeResume(it) } }
      }

      alertDialogBuilder.create().show()
    }
  }

  /**
   * Displays an info alert with a single button that returns true. Cancelling the alert returns false.
   *
   * @return True if button has been clicked, false otherwise
   */
  suspend fun showInfo(context: Context, title: String? = null, titleRes: Int? = null,
                       message: String? = null, messageRes: Int? = null,
                       buttonText: String? = null, cancelable: Boolean = true): Boolean {

    // positiveButtonTextRes keeps its default, so a null buttonText still gives an OK button.
    return create(
        context = context,
        title = title,
        titleRes = titleRes,
        message = message ?: "",
        messageRes = messageRes,
        positiveButtonText = buttonText,
        negativeButtonText = null,
        cancelable = cancelable)
  }


  /**
   * Displays a choice alert with a button that returns true and a cancel button that returns false.
   *
   * @return True if first button has been clicked, false otherwise
   */
  suspend fun showChoice(context: Context, title: String? = null, titleRes: Int? = null,
                         message: String? = "", messageRes: Int? = null,
                         positiveButtonText: String?, negativeButtonText: String?): Boolean {

    return create(
        context = context,
        title = title,
        titleRes = titleRes,
        message = message,
        messageRes = messageRes,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        cancelable = false)
  }


  /**
   * Displays a spinner date picker alert
   */
  suspend fun showDatePicker(context: Context, title: String? = null,
                             message: String? = null, defaultDate: Date? = null): Date? {

    return suspendCancellableCoroutine<Date?> { continuation ->
      if(Looper.myLooper() != Looper.getMainLooper()) {
        continuation.tryResume(null)?.let { continuation.completeResume(it) } // Resume with null if not on main thread
        return@suspendCancellableCoroutine
      }
      val calendar = Calendar.getInstance()
      val todayDay = calendar.get(Calendar.DAY_OF_MONTH)
      val todayMonth = calendar.get(Calendar.MONTH)
      val todayYear = calendar.get(Calendar.YEAR)
      // With no defaultDate the spinner opens on today.
      var defaultDay = calendar.get(Calendar.DAY_OF_MONTH)
      var defaultMonth = calendar.get(Calendar.MONTH)
      var defaultYear = calendar.get(Calendar.YEAR)
      if(defaultDate != null) {
        val defaultCalendar = Calendar.getInstance()
        defaultCalendar.time = defaultDate
        defaultDay = defaultCalendar.get(Calendar.DAY_OF_MONTH)
        defaultMonth = defaultCalendar.get(Calendar.MONTH)
        defaultYear = defaultCalendar.get(Calendar.YEAR)
      }


      val datePickerDialog = SpinnerDatePickerDialogBuilder()
          .context(context)
          .callback { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            continuation.tryResume(calendar.time)?.let { continuation.completeResume(it) }
          }
          .dialogTheme(R.style.Theme_Velnemex_Alert)
          .spinnerTheme(R.style.VelnemexSpinner)
          .defaultDate(defaultYear, defaultMonth, defaultDay)
          .minDate(DATE_PICKER_MIN_YEAR, 0, 1)
          .maxDate(todayYear, todayMonth, todayDay)
          .build()
      // Dismissing also follows a date pick; tryResume then returns null because the callback
      // already resumed, so the picked date is kept. Closing without a pick resolves to null.
      datePickerDialog.setOnDismissListener { continuation.tryResume(null)?.let { continuation.completeResume(it) } }
      datePickerDialog.setCanceledOnTouchOutside(false)
      if(title != null) datePickerDialog.setTitle(title)
      if(message != null) datePickerDialog.setMessage(message)
      datePickerDialog.show()
    }
  }

  suspend fun showGenderPicker(context: Context, defaultGender: GenderType): GenderType? {
    return suspendCancellableCoroutine<GenderType?> { continuation ->

      if(Looper.myLooper() != Looper.getMainLooper()) {
        continuation.tryResume(null)?.let { continuation.completeResume(it) } // Resume with null if not on main thread
        return@suspendCancellableCoroutine
      }

      val alertDialogBuilder = AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
          .setTitle(R.string.profile_gender_placeholder)

      val types = GenderType.values().filter { it != GenderType.UNDISCLOSED }.map { context.getString(it.getDisplayNameRes()) }
      // The result is resumed before dismiss() so that the dismiss listener's tryResume(null)
      // finds the continuation already resumed and is ignored; swapping these two lines would
      // always yield null.
      alertDialogBuilder.setSingleChoiceItems(types.toTypedArray(), defaultGender.ordinal) { di, which ->
        continuation.tryResume(GenderType.values()[which])?.let { continuation.completeResume(it) }
        di.dismiss()
      }.setOnDismissListener { continuation.tryResume(null)?.let { continuation.completeResume(it) } }


      alertDialogBuilder
          .create()
          .show()
    }
  }

  /**
   * Shows an alert asking the user age if the age restriction type is set to "entry type"
   * or an alert asking if the user is of age if the age restriction type is any other
   */
  suspend fun showAgeRestriction(context: Context, minimumAgeRequirement: Int, entryType: AgeRestriction.Type?, @StyleRes themeResId: Int = R.style.Theme_Velnemex_Alert) : Boolean {
    when{
      // A null entryType also takes this yes/no branch; only ENTRY asks for a birth date.
      AgeRestriction.Type.ENTRY != entryType ->{
        val message = context.getString(R.string.teaser_age_verification_alert_instructions_label, minimumAgeRequirement)
        val continueButtonText = context.getString(R.string.teaser_age_verification_alert_continue_button, minimumAgeRequirement)
        return create(
            themeResId = themeResId,
            context = context,
            titleRes = R.string.teaser_age_verification_alert_header_label,
            title = null,
            message = message,
            messageRes = null,
            positiveButtonText = continueButtonText,
            positiveButtonTextRes = null,
            negativeButtonText = null,
            negativeButtonTextRes = R.string.common_cancel_button,
            cancelable = false
        )
      }
      else -> { // age restriction is entry type
        val title = context.getString(R.string.teaser_age_verification_datepicker_alert_header_label, minimumAgeRequirement)
        val date = showDatePicker(context = context, title = title)
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - minimumAgeRequirement)
        // A null date, from a closed picker, counts as not of age. The cutoff is today minus
        // minimumAgeRequirement years, for example 18 gives the same day 18 years ago, and the
        // birth date must fall strictly before it.
        return date?.before(calendar.time) == true
      }
    }
  }

  /**
   * Shows an alert asking the user to update app
   *
   * @return true if the user chose to update, false otherwise
   */
  suspend fun showMustUpdateApp(context: Context): Boolean {
    val updateButton = context.getString(R.string.offer_must_update_version_alert_update_button)
    val cancelButton = context.getString(R.string.offer_must_update_version_alert_cancel_button)
    val userWantsToUpdate = showChoice(
        context = context,
        messageRes = R.string.offer_must_update_version_alert_label,
        positiveButtonText = updateButton,
        negativeButtonText = cancelButton
    )

    // Here true means the update button was pressed.
    if(userWantsToUpdate) {
      // Update
      try {
        // The market scheme is tried first; if no app handles it, the store web page is opened
        // instead.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.velnemex")))
      } catch (ignored: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velnemex")))
      }
    }
    return userWantsToUpdate
  }

  /**
   * Shows an alert when current app version has been flagged as deprecated
   */
  suspend fun showDeprecatedVersion(context: Context, outdatedVersionPopupData: OutdatedVersionPopupData) {
    if(Looper.myLooper() != Looper.getMainLooper()) return
    // Both checks return silently without showing anything.
    if (outdatedVersionPopupData.actions.isEmpty()) return

    // Only the first action is used; with none, nothing is shown.
    val okButton = outdatedVersionPopupData.actions[0].text
    val cancelButton = context.getString(R.string.common_ok_button)
    // The OK string is the positive button and the server action is the negative one, so the
    // action link opens only when the result is false.
    val canceled = showChoice(context = context, message = outdatedVersionPopupData.message, positiveButtonText = cancelButton, negativeButtonText = okButton)

    if(!canceled) {
      // Update
      context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link)))
    }
  }

  /**
   * Shows an alert when current app version has been flagged as blocked
   */
  suspend fun showBlockedVersion(context: Context, outdatedVersionPopupData: OutdatedVersionPopupData) {
    if(Looper.myLooper() != Looper.getMainLooper()) return
    if (outdatedVersionPopupData.actions.isEmpty()) return

    // The dialog cannot be cancelled, so once it resolves the action link is always opened,
    // whatever the result.
    showInfo(context = context, message = outdatedVersionPopupData.message, buttonText = outdatedVersionPopupData.actions[0].text, cancelable = false)
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link)))
  }


  /**
   * Shows an ok/cancel alert popup telling the user he isn't logged in
   */
  suspend fun showMustLogIn(context: Context, deeplinkToForward: Deeplink? = null): Boolean {

    val message = context.getString(R.string.alert_must_login_content_label)
    val continueButton = context.getString(R.string.alert_must_login_continue_button)
    val cancelButton = context.getString(R.string.common_cancel_button)
    val isClickedOnOk = showChoice(context = context, titleRes = R.string.application_name, message = message,
        positiveButtonText = continueButton, negativeButtonText = cancelButton)

    if (isClickedOnOk) {
      // The deeplink is passed on so it can be resumed after login.
      context.startActivity(StartHomeActivity.newIntent(context, deeplinkToForward))
    }
    return isClickedOnOk
  }

  /**
   * Shows an alert displaying an error
   * @param context Current activity context
   * @param throwable The original error thrown
   * @param buttonText If null, button is named "Ok"
   *
   * @return
   * - `true` if user clicked on button
   * - `false` if the error was not displayed. This can happen if:
   *    1. There is no error message to show to the user (the request failure has been analysed and proper actions have been taken)
   *    2. The current thread is not the main thread
   */
  suspend fun showError(context: Context, throwable: Throwable, buttonText: String? = null, buttonAction: (() -> Unit)? = null) : Boolean {
    // Errors already dealt with by the REST interceptor show no dialog and return false.
    if (VelnemexRestClient.isErrorHandledByInterceptor(throwable)) {
      return false
    } else {
      val errorTitle: String = if (throwable is UnsupportedDeepLinkException) {
        context.getString(R.string.common_error_unknown_deeplink_label)
      } else {
        "Velnemex"
      }
      val errorMessage: String = throwable.customMessage
      // showInfo is cancelable here, so backing out returns false and buttonAction does not run.
      val clicked = showInfo(context, title = errorTitle, message = errorMessage, buttonText = buttonText)
      if (clicked) {
        buttonAction?.invoke()
      }
      return clicked
    }
  }
}
