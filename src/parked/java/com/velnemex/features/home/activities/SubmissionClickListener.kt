/*
 * Handles the request-cashback click: it logs the tap, checks for a session and for a pending
 * PayPal migration, and then starts the SDK submission flow in camera/gallery mode. A completed
 * submission is tracked, saved in the submission store, followed by a background refresh of offer
 * overrides, and reported to the activity when it is the first one saved. A failed submission is
 * printed, and unless the user cancelled it, it is also sent to Crashlytics and stored as an
 * issue.
 */
package com.velnemex.features.home.activities

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.DataStore
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.views.alert.ButtonAlert
import com.velnemex.features.commons.views.alert.ButtonAlertResult
import com.velnemex.helpers.AlertHelper
import com.velnemex.helpers.BrazeHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmHttpErrorBodyException
import com.velnemex.sdk.core.errors.exceptions.ShmHttpException
import com.velnemex.sdk.core.model.IShmSdkListener
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmission
import com.velnemex.sdk.core.model.sharedEntities.ShmSubmitMode
import com.velnemex.sdk.core.model.sharedEntities.ShmUserCancelledException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang3.exception.ExceptionUtils

class SubmissionClickListener(private val activity: BottomNavigationActivity): View.OnClickListener {

	override fun onClick(view: View?) {
		// Logged before any check, so the tap is counted even when the flow stops early.
		TrackingHelper.logEvent(Event.Action.Submission.ClickOnRequestMyCashback)

		if (!DataStore.sessionExist()) {
			AlertHelper.showMustLogInAlert(activity)
			return
		}
		// Returns at once and the alert's answer is handled later; only the positive button opens
		// the payment method deeplink, and any other answer just dismisses.
		if (ApplicationManager.getInstance().paypalManager.isPayPalMigrationNeeded()) {
			ButtonAlert.show(
				fragmentManager = activity.supportFragmentManager,
				image = R.drawable.img_moneybox,
				title = appContext.getString(R.string.paypal_transition_blocking_popup_title_label),
				message = appContext.getString(R.string.paypal_transition_blocking_popup_description_label),
				positiveButtonText = appContext.getString(R.string.paypal_transition_blocking_popup_main_button),
				negativeButtonText = appContext.getString(R.string.paypal_transition_blocking_popup_later_button)
			).subscribeBy(onSuccess = {
				if(it == ButtonAlertResult.POSITIVE){
					activity.openDeepLink(Deeplink.PaymentMethod())
				}
			})

			return
		}

		// If no tab is recorded, the bottom navigation selection is left as it is.
		activity.currentTabSelected?.let { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = it }
		// The demo flag is read again on each click, so the SDK follows the current setting.
		VelnemexSdk.getInstance().setDemoEnabled(ApplicationStore.getInstance().dataStore.demoMode.get())
		VelnemexSdk.getInstance().startSubmissionProcess(activity, ShmSubmitMode.CAMERA_GALLERY, null, null, object : IShmSdkListener.ShmSubmitListener {

			override fun onSubmitCompleted(submission: ShmSubmission) {
				// One "Coupon" action per coupon: three coupons log three actions, and an empty
				// list logs none.
				submission.coupons.forEach { TrackingHelper.trackAction("Coupon") }

				if(submission.coupons.size > 0){
					// Only the first coupon's offer goes to Braze, and nothing is sent if that
					// offer is null.
					submission.coupons[0].offer?.let { BrazeHelper.submissionSent(it.id!!) }
				}

				val submissionStore = ApplicationStore.getInstance().submissionStore
				// Saved before the count check below, so the count already includes this
				// submission.
				submissionStore.saveSubmission(submission)
				// Fire-and-forget on the io scheduler; a failure only prints its stack trace and
				// does not affect the submission.
				ApplicationManager.getInstance().offersManager
					.refreshOverrides()
					.subscribeOn(Schedulers.io())
					.subscribeBy(onError = Throwable::printStackTrace)

				// A count of exactly 1 after saving means this was the first submission stored.
				if (submissionStore.submissionsCount == 1L) {
					val userInfo = ApplicationStore.getInstance().userStore.userAccount.userInfo
					activity.onFirstSubmission(userInfo.isCompleted, userInfo.hasPaymentMode())
				}
			}

			override fun onSubmitError(throwable: Throwable?) {
				// A null throwable is ignored entirely.
				throwable?.let { exception ->
					val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
					exception.printStackTrace()
					// Cancellations are printed but never reported or stored.
					if (exception !is ShmUserCancelledException) {
						// For both HTTP exception types, the status code and error body are logged
						// before recordException, so they go with the recorded report.
						when (exception) {
							is ShmHttpErrorBodyException -> {
								firebaseCrashlytics.log(exception.statusCode.toString())
								firebaseCrashlytics.log(exception.errorBody)
							}
							is ShmHttpException -> {
								firebaseCrashlytics.log(exception.statusCode.toString())
								firebaseCrashlytics.log(exception.errorBody)
							}
						}
						firebaseCrashlytics.recordException(exception)
						ApplicationStore.getInstance().dataStore.addIssue(ExceptionUtils.getStackTrace(exception))
					}
				}
			}
		})
	}
}
