/*
 * Shows alert dialogs as RxJava sources, so callers can chain on the user's answer. Each method
 * builds and shows its dialog only when the returned Single or Completable is subscribed, and then
 * restyles the dialog's title and message text. The confirmation emits true or false. The
 * max-items and common alerts complete when dismissed. The locked-offer alert completes on
 * continue and fails with ShmUserCancelledException on cancel. Each subscription shows a new
 * dialog.
 */
package com.velnemex.sdk.helpers

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.features.commons.views.ShmAlertBuilder
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.JvmStatic

class DialogHelper private constructor() {

    init {
        // The throwing init stops instantiation even by reflection, so only the companion
        // functions are used.
        throw IllegalStateException("Utility class")
    }

    companion object {

        @JvmStatic
        fun showConfirmationAlert(context: Context?, message: String?, positiveButton: String?, negativeButton: String?): Single<Boolean> {
            // A back press or touch outside counts as a refusal, so the Single always ends with
            // true or false and never errors.
            return Single.create { singleSubscriber ->
                ShmAlertBuilder(context)
                        .setMessage(message)
                        .setPositiveButton(positiveButton) { _, _ -> singleSubscriber.onSuccess(true) }
                        .setNegativeButton(negativeButton) { _, _ -> singleSubscriber.onSuccess(false) }
                        .setOnCancelListener { singleSubscriber.onSuccess(false) }
                        .create()
                        .apply { show() }
                        .applyStyle()
            }
        }

        @JvmStatic
        fun showItemsMaxReachedAlert(context: Context, offerName: String?): Completable {
            // The dialog is not cancelable, so a back press does nothing. The cancel listener runs
            // only if the dialog is cancelled from code.
            return Completable.create { completableSubscriber ->
                ShmAlertBuilder(context)
                        .setCancelable(false)
                        .setMessage(context.getString(R.string.shm_submission_scan_error_max_items_reached, offerName))
                        .setPositiveButton(context.getString(R.string.shm_common_error_alert_ok_button)) { _, _ -> completableSubscriber.onComplete() }
                        .setOnCancelListener { completableSubscriber.onComplete() }
                        .create()
                        .apply { show() }
                        .applyStyle()
            }
        }

        fun showLockedOfferAlert(context: Context?, lockHeader: String?, lockMessage: String?): Completable {
            // Cancel is signalled as an error, not a completion, so downstream steps chained with
            // andThen are skipped.
            return Completable.create { completableSubscriber ->
                ShmAlertBuilder(context)
                        .setCancelable(false)
                        .setTitle(lockHeader)
                        .setMessage(lockMessage)
                        .setPositiveButton(R.string.shm_submission_scan_alert_locked_continue_button) { _, _ -> completableSubscriber.onComplete() }
                        .setNegativeButton(R.string.shm_submission_scan_alert_locked_cancel_button) { _, _ -> completableSubscriber.onError(ShmUserCancelledException()) }
                        .create()
                        .apply { show() }
                        .applyStyle()
            }
        }

        fun showCommonAlert(context: Context?, message: String?): Completable {
            // The dialog is not cancelable and has no cancel listener, so the Completable ends
            // only when OK is pressed.
            return Completable.create { completableSubscriber ->
                ShmAlertBuilder(context)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> completableSubscriber.onComplete() }
                    .create()
                    .apply { show() }
                    .applyStyle()
            }
        }

        /**
         * This must run after show(), because the dialog's title and message views exist only once
         * it is shown. Before that the lookups return null and the safe casts skip the styling.
         */
        private fun AlertDialog.applyStyle() {
            val dialogTitle = window?.findViewById<View>(androidx.appcompat.R.id.alertTitle) as? TextView
            val dialogMessage = window?.findViewById<View>(android.R.id.message) as? TextView
            dialogTitle?.run {
                // The colour is set after the text appearance so it overrides any colour the style
                // carries.
                setTextAppearance(com.velnemex.sparrow.R.style.H6)
                setTextColor(context.getColor(com.velnemex.sparrow.R.color.contentPrimary))
            }
            dialogMessage?.run {
                setTextAppearance(com.velnemex.sparrow.R.style.TextMdMedium)
                setTextColor(context.getColor(com.velnemex.sparrow.R.color.contentSecondary))
            }
        }
    }
}
