/*
 * Runs the flow for reporting a problem with an offer's store availability as one Completable. It
 * checks connectivity on an IO thread, wraps the offer id in an OfferShopsReport, and shows a
 * popup of the report's choices on the main thread. After the choice is logged and the popup
 * dismissed, a shop-type choice goes through a shop picker and sends the report, then shows a
 * confirmation. Any other choice sends the report only after the help-center prompt is accepted.
 * Nothing runs until the Completable is subscribed, and the receiver must be a FragmentActivity
 * for the casts to hold.
 */
package com.velnemex.extensions

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.velnemex.R
import com.velnemex.core.errors.NoNetworkException
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.data.model.api.Report
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.ReportPost
import com.velnemex.data.model.api.ReportedType
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.features.commons.views.alert.ButtonAlert
import com.velnemex.features.commons.views.alert.ButtonAlertResult
import com.velnemex.features.shops.activity.ShopPickerActivity
import com.velnemex.helpers.DeviceHelper
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.velnemex.ui.feature.map.view.ViewProblemAlert
import com.velnemex.ui.feature.map.view.MapActivity
import com.velnemex.ui.feature.profile.help.HelpCenterNavigatorActivity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import rx_activity_result2.RxActivityResult

/**
 * Errors with NoNetworkException when no network is available. If the choice Maybe completes
 * empty, the success step and both branches are skipped and the Completable simply completes.
 */
fun Activity.startStoreAvailabilityReport(offerId: Long): Completable {
    // Assigned in doOnSubscribe and read in doOnSuccess, so the popup can be closed once a choice
    // arrives; it stays null until the choice Maybe is subscribed.
    var progressPopup: BottomAlertDialogFragment? = null

    return Single
        .fromCallable { if (DeviceHelper.isNetworkAvailable()) offerId else throw NoNetworkException() }
        .subscribeOn(Schedulers.io())
        .map { OfferShopsReport(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .flatMapMaybe { report ->
            val viewProblemAlert = ViewProblemAlert(this@startStoreAvailabilityReport)
            // Runs on the main thread because of the preceding observeOn, which also makes the
            // view and popup creation below safe for UI access.
            val title = resources.getString(R.string.offer_detail_report_problem_popup_title_label)
            viewProblemAlert.configureForRx(title, report.choices)
                .map { report to it }
                .doOnSubscribe {
                    // Shown when the choice Maybe is subscribed, so the popup is on screen before
                    // any choice can be emitted.
                    progressPopup = BottomAlertDialogFragment.display(
                        (this as FragmentActivity).supportFragmentManager,
                        viewProblemAlert,
                        trackingEventPage = TrackingEventType.Screen.OfferInStore.ReportShop
                    )
                }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { (_, reportChoice) ->
            get<TrackingHelperContract>().logEvent(
                TrackingEventType.Action.OfferInStore.ShopReportsSelection(reportChoice.templateKey)
            )
            // Runs only after the selection's templateKey has been logged.
            progressPopup?.dismiss()
        }
        .flatMapCompletable { (report, reportChoice) ->
            if (reportChoice.reportedType == ReportedType.SHOP) {
                // A SHOP choice needs a concrete shop id before sending; every other type is
                // handled by the help-center branch.
                handleReportWithShop(report, reportChoice)
            } else {
                handleReportWithOtherReason(report, reportChoice)
            }
        }
}

/**
 * RxActivityResult starts ShopPickerActivity for the report's originId inside defer, so the picker
 * opens only on subscription. Only the first result is used. A result that isn't RESULT_OK, or has
 * a shop_id that is missing (default -1) or not positive, is filtered out and completes without
 * sending.
 */
private fun Activity.handleReportWithShop(report: Report, reportChoice: ReportChoice): Completable {
    return Single
        .defer {
            RxActivityResult.on(this@handleReportWithShop)
                .startIntent(
                    ShopPickerActivity.newIntent(
                        this@handleReportWithShop,
                        report.originId
                    )
                )
                .firstOrError()
        }
        .observeOn(Schedulers.io())
        .filter { activityResult ->
            activityResult.resultCode() == Activity.RESULT_OK
                    && activityResult.data().getLongExtra("shop_id", -1) > 0
        }
        .flatMap {
            // Writes into the caller's ReportChoice; the filter above guarantees the id is
            // positive.
            reportChoice.reportedId = it.data().getLongExtra("shop_id", -1)
            Maybe.just(report to reportChoice)
        }
        .map { ReportPost(it.first, it.second) }
        .flatMapCompletable { reportPost ->
            ApplicationManager.getInstance().reportManager
                .sendReport(reportPost)
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(Completable.defer {
                    // Deferred so the confirmation is built only after sendReport completes, on
                    // the main thread; if sending fails, no alert is shown. The button result is
                    // discarded by ignoreElement.
                    ButtonAlert.show(
                        (this as FragmentActivity).supportFragmentManager,
                        title = getString(R.string.report_problem_popup_title_label),
                        message = getString(R.string.report_problem_popup_explanation_label),
                        primaryButtonText = getString(R.string.report_problem_popup_ok_button),
                        trackingPage = TrackingEventType.Screen.OfferInStore.ReportShopConfirmation
                    ).ignoreElement()
                })
        }
}

/**
 * Shows a two-button alert inside defer so it appears only on subscription, and converts its
 * result to a Maybe for the branch below.
 */
private fun Activity.handleReportWithOtherReason(report: Report, reportChoice: ReportChoice): Completable {
    return Maybe.defer {
        ButtonAlert.show(
            (this as FragmentActivity).supportFragmentManager,
            title = getString(R.string.offer_detail_report_problem_other_popup_title_label),
            message = getString(R.string.offer_detail_report_problem_other_popup_helpcenter_label),
            primaryButtonText = getString(R.string.offer_detail_report_problem_other_popup_yes_button),
            secondaryButtonText = getString(R.string.offer_detail_report_problem_other_popup_no_button)
        ).toMaybe()
    }
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap {
            // Only a positive answer while the receiver is a MapActivity opens the help center and
            // lets the report through. Any other case returns empty, so flatMapCompletable
            // completes without calling sendReport.
            if (it == ButtonAlertResult.POSITIVE && this is MapActivity) {
                startActivity(HelpCenterNavigatorActivity.newIntent(this))
                return@flatMap Maybe.just(report to reportChoice)
            } else {
                return@flatMap Maybe.empty()
            }
        }
        .observeOn(Schedulers.io())
        .map { (report, reportChoice) -> ReportPost(report, reportChoice) }
        .flatMapCompletable { reportPost ->
            ApplicationManager.getInstance().reportManager.sendReport(reportPost)
        }
}
