/*
 * Wraps Android alert dialogs and a spinner date picker in RxJava types (Completable, Single,
 * Maybe) or suspend functions, so callers can wait on a user's answer. The basic builders
 * (showInfo, showChoice, showChoiceSuspended, showDatePicker, showGenderPicker) each build and
 * show one dialog and turn its button, cancel or dismiss callbacks into an emission. The
 * higher-level methods reuse those builders with fixed string resources and then act on the
 * answer, such as opening a store page, an update link or StartHomeActivity. Rx dialogs are shown
 * from subscribeOn(mainThread), and the suspend variants switch to Dispatchers.Main themselves.
 */
package com.velnemex.helper

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.velnemex.R
import com.velnemex.data.middleware.VelnemexRestClient
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.OutdatedVersionPopupData
import com.velnemex.data.model.exception.UnsupportedDeepLinkException
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.customMessage
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.authentication.home.view.StartHomeActivity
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

@Deprecated(message = "use com.velnemex.ui.popUp.alert.view.DefaultAlert")
class AlertDisplayer(
    private val context: Context,
    private val stringProvider: StringProviderContract
) : AlertDisplayerContract {
    companion object {
        /**
         * Lowest selectable year in showDatePicker; passed as minDate with month 0 and day 1,
         * which is the first day of that year because Calendar months are zero-based.
         */
        private const val DATE_PICKER_MIN_YEAR = 1900
    }

    /**
     * Completes when the button is pressed or the dialog is cancelled, so callers cannot tell the
     * two apart.
     */
    override fun showInfo(
        title: String?,
        @StringRes titleRes: Int?,
        message: String,
        @StringRes messageRes: Int?,
        buttonText: String?,
        cancelable: Boolean
    ): Completable {
        // Nothing runs until subscription, and subscribeOn(mainThread) makes this block build the
        // dialog on the main thread.
        return Completable.create { emitter ->
            val sTitle = title ?: titleRes?.let { stringProvider.getString(it) } ?: stringProvider.getString(R.string.application_name)
            // For the message the order is reversed: messageRes, when given, wins over the literal
            // message.
            val sMessage = messageRes?.let { stringProvider.getString(it) } ?: message
            val sButtonText = buttonText ?: stringProvider.getString(R.string.common_ok_button)

            AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
                .setTitle(sTitle)
                .setMessage(sMessage)
                .setPositiveButton(sButtonText) { _, _ -> emitter.onComplete() }
                .setOnCancelListener { emitter.onComplete() }
                .setCancelable(cancelable)
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits true for the positive button and false for the negative one; the dialog cannot be
     * cancelled, so one of the two buttons must be pressed.
     */
    override fun showChoice(
        title: String?,
        @StringRes titleRes: Int?,
        message: String,
        @StringRes messageRes: Int?,
        positiveButtonText: String,
        negativeButtonText: String
    ): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val sTitle = title ?: titleRes?.let { stringProvider.getString(it) }
            val sMessage = messageRes?.let { stringProvider.getString(it) } ?: message

            AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
                .setTitle(sTitle)
                .setMessage(sMessage)
                .setPositiveButton(positiveButtonText) { _, _ -> emitter.onSuccess(true) }
                .setNegativeButton(negativeButtonText) { _, _ -> emitter.onSuccess(false) }
                .setCancelable(false)
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Coroutine counterpart of showChoice with the same text rules; the caller must already be on
     * the main thread, as the callers below ensure with withContext(Dispatchers.Main).
     */
    override suspend fun showChoiceSuspended(
        title: String?,
        @StringRes titleRes: Int?,
        message: String,
        @StringRes messageRes: Int?,
        positiveButtonText: String,
        negativeButtonText: String
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val sTitle = title ?: titleRes?.let { stringProvider.getString(it) }
            val sMessage = messageRes?.let { stringProvider.getString(it) } ?: message

            AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
                .setTitle(sTitle)
                .setMessage(sMessage)
                .setPositiveButton(positiveButtonText) { _, _ -> continuation.resume(true) }
                .setNegativeButton(negativeButtonText) { _, _ -> continuation.resume(false) }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * Emits the picked date, or completes empty when the dialog is dismissed without a pick.
     * Choosing a date also dismisses the dialog, but in RxJava's Maybe emitter a call to
     * onComplete after onSuccess has no effect.
     */
    override fun showDatePicker(
        title: String?,
        message: String?,
        defaultDate: Date?
    ): Maybe<Date> {
        return Maybe.create<Date> { emitter ->
            val calendar = Calendar.getInstance()
            // Today's fields serve both as the default when defaultDate is null and as maxDate, so
            // future dates cannot be picked.
            val todayYear = calendar.get(Calendar.YEAR)
            val todayMonth = calendar.get(Calendar.MONTH)
            val todayDay = calendar.get(Calendar.DAY_OF_MONTH)

            val defaultYear: Int
            val defaultMonth: Int
            val defaultDay: Int
            if (defaultDate != null) {
                val defaultCalendar = Calendar.getInstance().apply { time = defaultDate }
                defaultYear = defaultCalendar.get(Calendar.YEAR)
                defaultMonth = defaultCalendar.get(Calendar.MONTH)
                defaultDay = defaultCalendar.get(Calendar.DAY_OF_MONTH)
            } else {
                defaultYear = todayYear
                defaultMonth = todayMonth
                defaultDay = todayDay
            }

            SpinnerDatePickerDialogBuilder()
                .context(context)
                .callback { _, year, monthOfYear, dayOfMonth ->
                    calendar.set(year, monthOfYear, dayOfMonth)
                    // The returned time keeps the time-of-day that the Calendar instance captured
                    // when the dialog opened, because set() only changes the year, month and day.
                    emitter.onSuccess(calendar.time)
                }
                .dialogTheme(R.style.Theme_Velnemex_Alert)
                .spinnerTheme(R.style.VelnemexSpinner)
                .defaultDate(defaultYear, defaultMonth, defaultDay)
                .minDate(DATE_PICKER_MIN_YEAR, 0, 1)
                .maxDate(todayYear, todayMonth, todayDay)
                .build().apply {
                    setOnDismissListener {
                        emitter.onComplete()
                    }
                    // Touching outside the dialog does not close it; the dismiss listener above
                    // still ends the Maybe on any other dismissal.
                    setCanceledOnTouchOutside(false)
                    if (title != null) setTitle(title)
                    if (message != null) setMessage(message)
                    show()
                }

        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits the tapped gender or completes empty on dismissal. defaultGender's ordinal sets the
     * preselected row, and -1 (null) leaves no row checked.
     */
    override fun showGenderPicker(defaultGender: GenderType?): Maybe<GenderType> {
        return Maybe.create<GenderType> { emitter ->
            AlertDialog.Builder(context, R.style.Theme_Velnemex_Alert)
                .setTitle(R.string.profile_gender_placeholder)
                .setSingleChoiceItems(
                    GenderType.values()
                        .filter { it != GenderType.UNDISCLOSED }
                        .map { stringProvider.getString(it.getDisplayNameRes()) }
                        .toTypedArray(),
                    defaultGender?.ordinal ?: -1
                ) { dialog, which ->
                    emitter.onSuccess(GenderType.values()[which])
                    // Dismissing here triggers the listener's onComplete, which is ignored because
                    // onSuccess has already fired.
                    dialog.dismiss()
                }
                .setOnDismissListener {
                    emitter.onComplete()
                }
                .create()
                .show()
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The minimum age fills the placeholder in both the instructions and the continue button text.
     */
    override fun showAgeRestriction(minimumAgeRequirement: Int): Single<Boolean> {
        return showChoice(
            titleRes = R.string.teaser_age_verification_alert_header_label,
            message = stringProvider.getString(R.string.teaser_age_verification_alert_instructions_label, minimumAgeRequirement),
            positiveButtonText = stringProvider.getString(R.string.teaser_age_verification_alert_continue_button, minimumAgeRequirement),
            negativeButtonText = stringProvider.getString(R.string.common_cancel_button)
        )
    }

    /**
     * Maps the picked birth date to true when it falls before the date exactly
     * minimumAgeRequirement years ago. For example, with 18, a date twenty years back gives true
     * and one ten years back gives false. Dismissing the picker stays an empty Maybe.
     */
    override fun showAgeRestrictionDatePicker(minimumAgeRequirement: Int): Maybe<Boolean> {
        return showDatePicker(
            title = stringProvider.getString(R.string.teaser_age_verification_datepicker_alert_header_label, minimumAgeRequirement)
        ).map { pickedDate ->
            val ageLimitDate = Calendar.getInstance()
                .apply { set(Calendar.YEAR, get(Calendar.YEAR) - minimumAgeRequirement) }
                .time
            pickedDate.before(ageLimitDate)
        }
    }

    /**
     * Completes after the choice; only a positive answer opens the store.
     */
    override fun showMustUpdateApp(): Completable {
        return showChoice(
            message = stringProvider.getString(R.string.offer_must_update_version_alert_label),
            positiveButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_update_button),
            negativeButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_cancel_button)
        ).doOnSuccess { userWantsToUpdate ->
            if (userWantsToUpdate) {
                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException and the web URL for the same id is opened
                // instead.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "market://details?id=com.velnemex".toUri()
                        )
                    )
                } catch (anfe: android.content.ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=com.velnemex".toUri()
                        )
                    )
                }
            }
        }.ignoreElement()
    }

    /**
     * The dialog is shown on Main, and the store launch that follows runs on the caller's
     * dispatcher.
     */
    override suspend fun showMustUpdateAppSuspended() {
        val userWantsToUpdate = withContext(Dispatchers.Main) {
            showChoiceSuspended(
                message = stringProvider.getString(R.string.offer_must_update_version_alert_label),
                positiveButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_update_button),
                negativeButtonText = stringProvider.getString(R.string.offer_must_update_version_alert_cancel_button)
            )
        }

        if (userWantsToUpdate) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=com.velnemex".toUri()
                    )
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=com.velnemex".toUri()
                    )
                )
            }
        }
    }

    /**
     * Defer means actions is read at subscription time. With an empty list, no dialog is shown and
     * the Completable just completes.
     */
    override fun showDeprecatedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable {
        return Maybe.defer {
            if (outdatedVersionPopupData.actions.isNotEmpty()) {
                // The link action sits on the negative button and OK on the positive one, so the
                // link opens only on a false answer.
                showChoice(
                    message = outdatedVersionPopupData.message,
                    positiveButtonText = stringProvider.getString(R.string.common_ok_button),
                    negativeButtonText = outdatedVersionPopupData.actions[0].text
                ).toMaybe()
            } else {
                Maybe.empty<Boolean>()
            }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { userWantsToUpdate ->
            if (!userWantsToUpdate) context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    outdatedVersionPopupData.actions[0].link.toUri()
                )
            )
        }.ignoreElement()
    }

    /**
     * Non-cancellable dialog whose single button is labelled with the first action; completing it
     * opens that action's link. With no actions, it completes without showing anything.
     */
    override fun showBlockedVersion(outdatedVersionPopupData: OutdatedVersionPopupData): Completable {
        return Completable.defer {
            if (outdatedVersionPopupData.actions.isNotEmpty()) {
                showInfo(
                    message = outdatedVersionPopupData.message,
                    buttonText = outdatedVersionPopupData.actions[0].text,
                    cancelable = false
                ).doOnComplete {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            outdatedVersionPopupData.actions[0].link.toUri()
                        )
                    )
                }
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * Offers the login flow; on the positive button StartHomeActivity is started with the deeplink
     * so it can be forwarded after login. Cancel just completes.
     */
    override fun showMustLogIn(deeplinkToForward: Deeplink?): Completable {
        return showChoice(
            title = stringProvider.getString(R.string.application_name),
            message = stringProvider.getString(R.string.alert_must_login_content_label),
            positiveButtonText = stringProvider.getString(R.string.alert_must_login_continue_button),
            negativeButtonText = stringProvider.getString(R.string.common_cancel_button)
        ).doOnSuccess { userWantsToConnect ->
            if (userWantsToConnect) {
                context.startActivity(
                    StartHomeActivity.newIntent(
                        context,
                        deeplinkToForward
                    )
                )
            }
        }.ignoreElement()
    }

    /**
     * Same flow as showMustLogIn. Only the dialog runs on Main; the activity start uses the
     * caller's dispatcher.
     */
    override suspend fun showMustLogInSuspended(deeplinkToForward: Deeplink?) {
        val userWantsToConnect = withContext(Dispatchers.Main) {
            showChoiceSuspended(
                title = stringProvider.getString(R.string.application_name),
                message = stringProvider.getString(R.string.alert_must_login_content_label),
                positiveButtonText = stringProvider.getString(R.string.alert_must_login_continue_button),
                negativeButtonText = stringProvider.getString(R.string.common_cancel_button)
            )
        }

        if (userWantsToConnect) {
            context.startActivity(
                StartHomeActivity.newIntent(
                    context,
                    deeplinkToForward
                )
            )
        }
    }

    /**
     * Shows throwable.customMessage unless the REST client reports the error as already handled by
     * its interceptor. buttonAction runs after the dialog closes, whether by button or by cancel.
     */
    override fun showError(
        throwable: Throwable,
        buttonText: String?,
        buttonAction: (() -> Unit)?
    ): Completable {
        return Completable.defer {
            if (!VelnemexRestClient.isErrorHandledByInterceptor(throwable)) {
                // Only UnsupportedDeepLinkException gets a dedicated title; null lets showInfo
                // fall back to the application name.
                val title: String? = if (throwable is UnsupportedDeepLinkException) {
                    stringProvider.getString(R.string.common_error_unknown_deeplink_label)
                } else null

                showInfo(
                    title = title,
                    message = throwable.customMessage,
                    buttonText = buttonText
                ).doOnComplete {
                    buttonAction?.invoke()
                }
            } else {
                Completable.complete()
            }
        }
    }
}
