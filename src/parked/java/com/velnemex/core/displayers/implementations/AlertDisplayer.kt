/*
 * Turns modal dialogs (information, yes/no choice, date spinner, gender list) into RxJava
 * Completable, Single and Maybe values or suspending Boolean results, so callers can wait on the
 * user's answer. The higher-level methods build on showInfo, showChoice, showChoiceSuspended and
 * showDatePicker, then act on the answer by opening a store page, a link or StartHomeActivity.
 * Text comes from the string provider, or from the data passed in. Each dialog is built inside a
 * create or suspend block and reports back only from its click, cancel or dismiss listeners. The
 * Rx variants subscribe on the Android main thread, and the suspend variants switch there with
 * withContext, because dialogs must be created on that thread.
 */
package com.velnemex.core.displayers.implementations

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.velnemex.R
import com.velnemex.core.displayers.interfaces.IAlertDisplayer
import com.velnemex.core.errors.UnsupportedDeepLinkException
import com.velnemex.core.models.entities.errors.OutdatedVersionPopupData
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.user.GenderType
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.extensions.customMessage
import com.velnemex.features.start.activities.StartHomeActivity
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state: every call builds a fresh dialog from the injected context with the
 * Theme_Velnemex_Alert style, so calls are independent of each other.
 */
@Deprecated("use com.velnemex.nisxp.alert.DefaultAlert")
class AlertDisplayer(
    private val context: Context,
    private val stringProvider: IStringProvider
) : IAlertDisplayer {

    override fun showInfo(title: String?, @StringRes titleRes: Int?, message: String, @StringRes messageRes: Int?, buttonText: String?, cancelable: Boolean): Completable {
        // Completes on the button tap and also on cancel, so a subscriber cannot tell the two
        // apart.
        return Completable.create { emitter ->
            val titleText = title ?: (titleRes?.let { stringProvider.getString(it) } ?: stringProvider.getString(R.string.application_name))
            // A message resource id takes precedence over the literal message, even when both are
            // given.
            val messageText = if (messageRes != null) stringProvider.getString(messageRes) else message
            val buttonTitleText = buttonText ?: stringProvider.getString(R.string.alert_ok_button)
            AlertDialog.Builder(context, com.velnemex.R.style.Theme_Velnemex_Alert)
                .setTitle(titleText)
                .setMessage(messageText)
                .setPositiveButton(buttonTitleText) { _, _ ->
                    emitter.onComplete()
                }
                .setOnCancelListener {
                    emitter.onComplete()
                }
                .setCancelable(cancelable)
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun showChoice(
        title: String?,
        @StringRes titleRes: Int?,
        message: String,
        @StringRes messageRes: Int?,
        positiveButtonText: String,
        negativeButtonText: String
    ): Single<Boolean> {
        // The Single emits true for the positive button and false for the negative one. Because
        // the dialog is not cancelable, one of the two buttons must be tapped.
        return Single.create { emitter ->
            val titleText = title ?: if (titleRes != null) stringProvider.getString(titleRes) else null
            val messageText = if (messageRes != null) stringProvider.getString(messageRes) else message
            AlertDialog.Builder(context, com.velnemex.R.style.Theme_Velnemex_Alert)
                .setTitle(titleText)
                .setMessage(messageText)
                .setPositiveButton(positiveButtonText) { _, _ ->
                    emitter.onSuccess(true)
                }
                .setNegativeButton(negativeButtonText) { _, _ ->
                    emitter.onSuccess(false)
                }
                .setCancelable(false)
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override suspend fun showChoiceSuspended(
        title: String?,
        @StringRes titleRes: Int?,
        message: String,
        @StringRes messageRes: Int?,
        positiveButtonText: String,
        negativeButtonText: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
            val titleText = title ?: if (titleRes != null) stringProvider.getString(titleRes) else null
            // Same dialog as showChoice, but it resumes the coroutine instead of emitting. It
            // touches views, so callers must already be on the main thread, as both suspend
            // callers in this class ensure.
            val messageText = if (messageRes != null) stringProvider.getString(messageRes) else message
            AlertDialog.Builder(context, com.velnemex.R.style.Theme_Velnemex_Alert)
                .setTitle(titleText)
                .setMessage(messageText)
                .setPositiveButton(positiveButtonText) { _, _ ->
                    continuation.resume(true)
                }
                .setNegativeButton(negativeButtonText) { _, _ ->
                    continuation.resume(false)
                }
                .setCancelable(false)
                .create()
                .show()
    }

    override fun showDatePicker(title: String?, message: String?, defaultDate: Date?): Maybe<Date> {
        return Maybe.create { emitter ->
            val calendar = Calendar.getInstance()
            // Today's date serves both as the upper bound of the picker and as the default when no
            // defaultDate is given.
            val currentYear = calendar.get(Calendar.YEAR)
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // A second Calendar is used so that reading defaultDate does not disturb today's
            // values kept in calendar, which the callback later reuses.
            val defaultCalendar = Calendar.getInstance()
            var defaultYear = currentYear
            var defaultMonth = currentMonth
            var defaultDay = currentDay
            if (defaultDate != null) {
                defaultCalendar.time = defaultDate
                defaultYear = defaultCalendar.get(Calendar.YEAR)
                defaultMonth = defaultCalendar.get(Calendar.MONTH)
                defaultDay = defaultCalendar.get(Calendar.DAY_OF_MONTH)
            }
            val datePickerDialog = SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback { view, year, monthOfYear, dayOfMonth ->
                    calendar.set(year, monthOfYear, dayOfMonth)
                    // Only year, month and day are overwritten, so the emitted Date keeps the time
                    // of day at which the dialog was opened.
                    emitter.onSuccess(calendar.time)
                }
                .dialogTheme(com.velnemex.R.style.Theme_Velnemex_Alert)
                .spinnerTheme(com.velnemex.R.style.VelnemexSpinner)
                .defaultDate(defaultYear, defaultMonth, defaultDay)
                .minDate(DATE_PICKER_MIN_YEAR, 0, 1)
                .maxDate(currentYear, currentMonth, currentDay)
                .build()
            // Dismissing without picking completes the Maybe empty. If a date was already emitted,
            // the Maybe has terminated and this later onComplete has no effect.
            datePickerDialog.setOnDismissListener {
                emitter.onComplete()
            }
            datePickerDialog.setCanceledOnTouchOutside(false)
            if (title != null)
                datePickerDialog.setTitle(title)
            if (message != null)
                datePickerDialog.setMessage(message)
            datePickerDialog.show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun showGenderPicker(defaultGender: GenderType?): Maybe<GenderType> {
        // Emits the chosen GenderType, or completes empty if the list is dismissed without a
        // choice.
        return Maybe.create { emitter ->
            AlertDialog.Builder(context, com.velnemex.R.style.Theme_Velnemex_Alert)
                .setTitle(R.string.profile_gender_placeholder)
                .setSingleChoiceItems(GenderType.values().map { stringProvider.getString(it.displayNameRes) }.toTypedArray(), defaultGender?.ordinal ?: -1) { dialog, which ->
                    emitter.onSuccess(GenderType.values()[which])
                    // onSuccess runs before dismiss, so the dismiss listener's onComplete arrives
                    // after termination and is ignored.
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    emitter.onComplete()
                }
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun showAgeRestriction(minimumAgeRequirement: Int): Single<Boolean> {
        // minimumAgeRequirement is passed as a format argument to both the message and the
        // continue button text.
        return showChoice(
            titleRes = R.string.teaser_age_verification_alert_header_label,
            message = stringProvider.getString(R.string.teaser_age_verification_alert_instructions_label, minimumAgeRequirement),
            positiveButtonText = stringProvider.getString(R.string.teaser_age_verification_alert_continue_button, minimumAgeRequirement),
            negativeButtonText = stringProvider.getString(R.string.teaser_age_verification_alert_cancel_button))
    }

    override fun showAgeRestrictionDatePicker(minimumAgeRequirement: Int): Maybe<Boolean> {
        val title = stringProvider.getString(R.string.teaser_age_verification_datepicker_alert_header_label, minimumAgeRequirement)
        // Dismissing the picker yields an empty Maybe rather than false, because map only runs on
        // an emitted date.
        return showDatePicker(title)
            .map {
                // The picked birth date must lie before today minus the required age
                val calendar = Calendar.getInstance()
                // Worked case with an age requirement of 18: the cutoff is this moment 18 years
                // ago. A birth date on that same calendar day counts as old enough, because the
                // picked Date carries the earlier time of day from when the dialog opened.
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - minimumAgeRequirement)
                it.before(calendar.time)
            }
    }

    override fun showMustUpdateApp(): Completable {
        return showChoice(
            message = stringProvider.getString(R.string.offer_must_update_version_alert_label),
            positiveButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_update_button),
            negativeButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_cancel_button))
            .doOnSuccess {
                // Only the positive (update) button leads anywhere. Cancel just completes.
                if (it) {
                    try {
                        val appPackageName = "com.velnemex"
                        // Tries the market: scheme first. If no activity handles it,
                        // ActivityNotFoundException falls through to the web store URL.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: android.content.ActivityNotFoundException) {
                        val appPackageName = "com.velnemex"
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                }
            }
            .ignoreElement()
    }

    override suspend fun showMustUpdateAppSuspended() {
        // Only the dialog runs on Main. The startActivity calls below run on the caller's
        // dispatcher once withContext returns.
        val userWantsToUpdate = withContext(Dispatchers.Main) {
            showChoiceSuspended(
                message = stringProvider.getString(R.string.offer_must_update_version_alert_label),
                positiveButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_update_button),
                negativeButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_cancel_button))
        }
        if (userWantsToUpdate) {
            try {
                val appPackageName = "com.velnemex"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: android.content.ActivityNotFoundException) {
                val appPackageName = "com.velnemex"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }
    }

    override fun showDeprecatedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable {
        // defer reads actions at subscription time. An empty list completes without any dialog.
        return Maybe.defer {
                    // The first action's text labels the negative button, so false here means the
                    // user chose that action and true means the plain OK button.
                    if (outdatedVersionPopupData.actions.isNotEmpty())  {
                        showChoice(
                            message = outdatedVersionPopupData.message,
                            positiveButtonText = stringProvider.getString(R.string.alert_ok_button),
                            negativeButtonText = outdatedVersionPopupData.actions[0].text)
                            .toMaybe()
                    } else {
                        Maybe.empty()
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // The link is opened only for the action button. OK simply completes.
                    if(!it) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link)))
                    }
                }
                .ignoreElement()
    }

    override fun showBlockedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable {
        // deferred like showDeprecatedVersion. With no actions it completes without any dialog.
        return Completable.defer {
                if (outdatedVersionPopupData.actions.isNotEmpty())  {
                    // cancelable = false leaves the action button as the only way out, and that
                    // tap always opens the action's link.
                    showInfo(
                        message = outdatedVersionPopupData.message,
                        buttonText = outdatedVersionPopupData.actions[0].text,
                        cancelable = false)
                        .doOnComplete {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outdatedVersionPopupData.actions[0].link)))
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Whether or not the user accepts, the Completable finishes when the dialog closes. Only
     * acceptance launches StartHomeActivity, which receives the optional deeplink.
     */
    override fun showMustLogIn(deeplinkToForward: Deeplink?): Completable {
        return showChoice(title = stringProvider.getString(R.string.application_name),
            message = stringProvider.getString(R.string.alert_must_login_content_label),
            positiveButtonText = stringProvider.getString(R.string.alert_must_login_continue_button),
            negativeButtonText = stringProvider.getString(R.string.alert_must_login_cancel_button))
            .doOnSuccess { userWantsToConnect ->
                if (userWantsToConnect) {
                    // doOnSuccess runs in the button's click handler, so the activity is started
                    // on the main thread.
                    context.startActivity(StartHomeActivity.newIntent(context, true, deeplinkToForward))
                }
            }
            .ignoreElement()
    }

    override suspend fun showMustLogInSuspended(deeplinkToForward: Deeplink?) {
        // Same flow as showMustLogIn, built on the coroutine version of the choice dialog.
        val userWantsToConnect = withContext(Dispatchers.Main) {
            showChoiceSuspended(title = stringProvider.getString(R.string.application_name),
                message = stringProvider.getString(R.string.alert_must_login_content_label),
                positiveButtonText = stringProvider.getString(R.string.alert_must_login_continue_button),
                negativeButtonText = stringProvider.getString(R.string.alert_must_login_cancel_button))
        }
        if (userWantsToConnect) {
            context.startActivity(StartHomeActivity.newIntent(context, true, deeplinkToForward))
        }
    }

    override fun showError(throwable: Throwable, buttonText: String?, buttonAction: (() -> Unit)?): Completable {
        return Completable.defer {
            // When the REST client reports the error as handled by its interceptor, nothing is
            // shown here and buttonAction is not invoked.
            if (!VelnemexRestClient.isErrorHandledByInterceptor(throwable)) {
                // Only UnsupportedDeepLinkException gets a specific title. A null title lets
                // showInfo fall back to titleRes or the application name.
                val title = if (throwable is UnsupportedDeepLinkException) {
                    stringProvider.getString(R.string.common_error_unknown_deeplink_label)
                } else {
                    null
                }
                val customMessage = throwable.customMessage
                showInfo(title = title, message = customMessage, buttonText = buttonText)
                    .doOnComplete {
                        // Runs after the button tap or a cancel, because showInfo completes in
                        // both cases.
                        buttonAction?.invoke()
                    }
            } else {
                Completable.complete()
            }

        }
    }

    companion object {
        /**
         * Earliest year in the date picker. Together with month 0 and day 1 it fixes the lower
         * bound to the first of January of that year, since Calendar months are zero-based.
         */
        private const val DATE_PICKER_MIN_YEAR = 1900
    }
}
