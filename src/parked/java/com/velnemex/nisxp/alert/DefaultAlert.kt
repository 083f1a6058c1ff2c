/*
 * Shows modal dialogs as suspend functions: each call builds a dialog and suspends until a button,
 * list item, cancel or dismissal resumes the coroutine with the user's answer. The private create
 * helper backs the info, choice and age prompts and returns true only for the positive button. The
 * date and gender pickers return the chosen value or null. The higher-level flows act on these
 * results by opening a store listing, a version link, the start screen or an error callback. Each
 * function that checks the looper returns false, null or nothing at once when it is not on the
 * main thread.
 */
package com.velnemex.nisxp.alert

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.velnemex.R
import com.velnemex.core.errors.UnsupportedDeepLinkException
import com.velnemex.core.models.entities.errors.OutdatedVersionPopupData
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.extension.customMessage
import com.velnemex.features.start.activities.StartHomeActivity
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object DefaultAlert {
    /**
     * Lower bound of the date picker, used with month 0 and day 1, which in Calendar terms is
     * January 1 of this year.
     */
    private const val DATE_PICKER_MIN_YEAR: Int = 1900

    /**
     * For the title and each button, a literal string wins over its resource id, but for the
     * message the resource id wins over the string. The result is true for the positive button and
     * false for the negative button or a cancel.
     */
    private suspend fun create(context: Context,
                               title: String? = null,
                               @StringRes titleRes: Int? = R.string.application_name,
                               message: String? = "",
                               @StringRes messageRes: Int? = null,
                               positiveButtonText: String?,
                               @StringRes positiveButtonTextRes: Int? = R.string.alert_ok_button,
                               negativeButtonText: String?,
                               @StringRes negativeButtonTextRes: Int? = null,
                               cancelable: Boolean = true): Boolean = suspendCancellableCoroutine {
        // Dialogs can only be shown from the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Resuming with false keeps the caller from hanging, and callers treat it the same as
            // a decline.
            it.resume(false)
            return@suspendCancellableCoroutine
        }

        val builder = AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
        when {
            title != null -> builder.setTitle(title)
            titleRes != null -> builder.setTitle(titleRes)
        }
        when {
            messageRes != null -> builder.setMessage(messageRes)
            else -> builder.setMessage(message)
        }
        when {
            // A literal text replaces the default OK resource, so callers that pass a string get
            // their own label instead of OK.
            positiveButtonText != null -> builder.setPositiveButton(positiveButtonText) { _, _ ->
                it.resume(true) }
            positiveButtonTextRes != null -> builder.setPositiveButton(positiveButtonTextRes) { _, _ ->
                it.resume(true) }
        }
        when {
            negativeButtonText != null -> builder.setNegativeButton(negativeButtonText) { _, _ ->
                it.resume(false) }
            // With both negative arguments null, no negative button is added and the dialog has a
            // single button.
            negativeButtonTextRes != null -> builder.setNegativeButton(negativeButtonTextRes) { _, _ ->
                it.resume(false) }
        }
        builder.setCancelable(cancelable)
        // Only cancelable dialogs get a cancel listener, so a non-cancelable dialog resumes only
        // through its buttons.
        when {
            cancelable -> builder.setOnCancelListener { _ ->
                it.resume(false) }
        }
        builder.create().show()
    }

    /**
     * Passing titleRes as null overrides create's application-name default, so there is no title
     * unless one is given. With buttonText null, the single button falls back to the OK resource.
     */
    suspend fun showInfo(context: Context,
                         title: String? = null,
                         @StringRes titleRes: Int? = null,
                         message: String? = "",
                         @StringRes messageRes: Int? = null,
                         buttonText: String? = null,
                         cancelable: Boolean = true) =
            create(context, title, titleRes, message, messageRes, buttonText,
                    negativeButtonText = null, cancelable = cancelable)

    /**
     * Always non-cancelable, so one of the two buttons decides the result. A null
     * negativeButtonText leaves only the positive button.
     */
    suspend fun showChoice(context: Context,
                         title: String? = null,
                         @StringRes titleRes: Int?,
                         message: String? = "",
                         @StringRes messageRes: Int?,
                         positiveButtonText: String?,
                         negativeButtonText: String?)
            = create(context, title, titleRes, message, messageRes, positiveButtonText,
                    negativeButtonText = negativeButtonText, cancelable = false)


    suspend fun showDatePicker(context: Context,
                               title: String? = null,
                               message: String? = null,
                               defaultDate: Date? = null): Date? = suspendCancellableCoroutine {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            it.resume(null)
            return@suspendCancellableCoroutine
        }

        // This calendar is reused in the callback, and set(year, month, day) changes only those
        // fields. The returned Date therefore keeps the time of day at which the picker opened.
        val calendar: Calendar = Calendar.getInstance()
        val now: Int = calendar.get(Calendar.YEAR)
        val thisMonth: Int = calendar.get(Calendar.MONTH)
        val today: Int = calendar.get(Calendar.DAY_OF_MONTH)
        var defaultYear: Int = now
        var defaultMonth: Int = thisMonth
        var defaultDay: Int = today

        // The default is today unless a date is given. For example, a date of 15 March 1990 starts
        // the spinners at 1990, 2 (months are zero-based) and 15.
        if (defaultDate != null) {
            val defaultCalendar: Calendar = Calendar.getInstance()
            defaultCalendar.time = defaultDate
            defaultYear = defaultCalendar.get(Calendar.YEAR)
            defaultMonth = defaultCalendar.get(Calendar.MONTH)
            defaultDay = defaultCalendar.get(Calendar.DAY_OF_MONTH)
        }

        val dialog = SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(year, monthOfYear, dayOfMonth)
                    // After this resume the continuation is no longer active, so the dismiss
                    // listener that follows does not resume it a second time.
                    it.resume(calendar.time)
                }
                .dialogTheme(R.style.Theme_Velnemex_Alert)
                .spinnerTheme(R.style.VelnemexSpinner)
                .defaultDate(defaultYear, defaultMonth, defaultDay)
                .minDate(DATE_PICKER_MIN_YEAR, 0, 1)
                .maxDate(now, thisMonth, today)
                .build()

        // This fires on every close, including after a pick. The isActive guard prevents a second
        // resume, which would throw, and otherwise reports a close without a pick as null.
        dialog.setOnDismissListener { _ ->
            if (it.isActive) {
                it.resume(null)
            }
        }

        // Touches outside the dialog are ignored, but other ways of closing it still reach the
        // dismiss listener and yield null.
        dialog.setCanceledOnTouchOutside(false)
        if (title != null) dialog.setTitle(title)
        if (message != null) dialog.setMessage(message)
        dialog.show()
    }

    /**
     * The items are all GenderType values in declaration order, so a row index equals an ordinal.
     * Passing -1 when there is no default leaves no row checked.
     */
    suspend fun showGenderPicker(context: Context,
                                 defaultGender: GenderType? = null): GenderType? = suspendCancellableCoroutine {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            it.resume(null)
            return@suspendCancellableCoroutine
        }

        AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
                .setTitle(R.string.profile_gender_placeholder)
                .setSingleChoiceItems(GenderType.values().map { gender -> context.getString((gender.displayNameRes)) }.toTypedArray(),
                        defaultGender?.ordinal ?: -1) { dialog, which ->
                            it.resume(GenderType.values()[which])
                            // Dismissing after the resume makes the dismiss listener see an
                            // inactive continuation and skip its null.
                            dialog.dismiss()
                        }
                .setOnDismissListener { _ ->
                    if (it.isActive) {
                        it.resume(null)
                    }
                }
                .create()
                .show()

    }

    /**
     * Non-cancelable prompt whose instruction and continue label include the age. It returns true
     * only for continue.
     */
    suspend fun showAgeRestriction(context: Context, minimumAgeRequirement: Int) = create(context,
            titleRes = R.string.teaser_age_verification_alert_header_label,
            message = context.getString(R.string.teaser_age_verification_alert_instructions_label, minimumAgeRequirement),
            positiveButtonText = context.getString(R.string.teaser_age_verification_alert_continue_button, minimumAgeRequirement),
            negativeButtonText = null,
            negativeButtonTextRes = R.string.teaser_age_verification_alert_cancel_button,
            cancelable = false)

    /**
     * Returns true only if the picked date is strictly before today minus the minimum age, and
     * false when the picker is closed without a pick. A date exactly that many years back still
     * counts as old enough. Its time of day was read when the picker opened, which is earlier than
     * the cutoff read here.
     */
    suspend fun showAgeRestrictionDatePicker(context: Context, minimumAgeRequirement: Int): Boolean {
        val date = showDatePicker(context,
                context.getString(R.string.teaser_age_verification_datepicker_alert_header_label, minimumAgeRequirement)
                )
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - minimumAgeRequirement)
        return date?.before(calendar.time) ?: false
    }

    suspend fun showMustUpdateApp(context: Context) {
        val messageRes = R.string.offer_must_update_version_alert_label
        val positiveButtonText = context.getString(R.string.offer_must_update_version_alert_update_button)
        val negativeButtonText = context.getString(R.string.offer_must_update_version_alert_cancel_button)
        // With titleRes null the dialog has no title, and the message comes from the resource.
        val isPositive = showChoice(context = context,
                messageRes = messageRes,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                titleRes = null)

        if (isPositive) {
            // The market scheme opens the store app. If no activity handles it,
            // ActivityNotFoundException sends the user to the web listing instead.
            try {
                val applicationId = "com.velnemex"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationId)))
            } catch (anfe: ActivityNotFoundException) {
                val applicationId = "com.velnemex"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId)))
            }
        }
    }

    suspend fun showDeprecatedVersion(context: Context, outdatedVersionPopupData: OutdatedVersionPopupData) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }

        // The dialog is shown only when there are actions. The first action's text labels the
        // negative button and OK is the positive one.
        val choice = if (outdatedVersionPopupData.actions.isEmpty()) { null } else {
            val message = outdatedVersionPopupData.message
            val cancelButtonTitle = outdatedVersionPopupData.actions[0].text
            val otherButtonTitles = context.getString(R.string.alert_ok_button)
            val choice = showChoice(context = context, titleRes = null, message = message, messageRes = null,
                    positiveButtonText = otherButtonTitles, negativeButtonText = cancelButtonTitle)
            choice
        }

        // Comparing with false separates a tap on the action button from OK (true) and from no
        // dialog at all (null). Only the action opens its link.
        if (choice == false) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link))
            context.startActivity(intent)
        }
    }

    suspend fun showBlockedVersion(context: Context, outdatedVersionPopupData: OutdatedVersionPopupData) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }

        // Without an action there is no button text or link, so nothing is shown.
        if (outdatedVersionPopupData.actions.isEmpty()) {
            return
        }

        val message = outdatedVersionPopupData.message
        val buttonText = outdatedVersionPopupData.actions[0].text
        // The dialog is non-cancelable and has one button, so it resumes only when that button is
        // tapped. The link then opens every time.
        showInfo(context = context, message = message, buttonText = buttonText, cancelable = false)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link))
        context.startActivity(intent)
    }

    suspend fun showMustLogIn(context: Context, deeplinkToForward: Deeplink? = null) {
        val message = context.getString(R.string.alert_must_login_content_label)
        val positiveButtonText = context.getString(R.string.alert_must_login_continue_button)
        val negativeButtonText = context.getString(R.string.alert_must_login_cancel_button)

        // Non-cancelable choice. Only the continue button leads on to the start screen.
        val choice = showChoice(context = context,
                titleRes = R.string.application_name,
                message = message,
                messageRes = null,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText)

        if (choice) {
            // Opens the start screen with login required and forwards the optional deeplink, which
            // may be null.
            context.startActivity(StartHomeActivity.newIntent(context, loginRequired = true, deeplink = deeplinkToForward))
        }
    }

    suspend fun showError(context: Context, throwable: Throwable, buttonText: String? = null
                , buttonAction: (() -> Unit)? = null) {
        // Errors that the REST client's interceptor reports as already handled get no second
        // dialog.
        if (VelnemexRestClient.isErrorHandledByInterceptor(throwable)) return

        val title = when (throwable) {
            is UnsupportedDeepLinkException -> context.getString(R.string.common_error_unknown_deeplink_label)
            else -> null
        }

        // The dialog stays cancelable, so closing it with back or outside touch returns false and
        // skips buttonAction.
        val isPositive = showInfo(context = context, title = title, message = throwable.customMessage, buttonText = buttonText)

        if (isPositive) {
            buttonAction?.invoke()
        }
    }
}
