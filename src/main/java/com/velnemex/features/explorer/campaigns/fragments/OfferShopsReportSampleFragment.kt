/*
 * Sample screen that acts as the view for OfferShopsReportSamplePresenter, showing report-problem
 * popups and a shop picker and echoing each outcome in a toast. The presenter gets this fragment
 * in initPresenter and calls the show methods. Rx chains are added to compositeDisposable. Popup
 * results are awaited in coroutines on lifecycleScope, which is cancelled when the fragment's
 * lifecycle is destroyed.
 */
package com.velnemex.features.explorer.campaigns.fragments

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.OfferShopsReport
import com.velnemex.extensions.toast
import com.velnemex.features.explorer.campaigns.presenters.OfferShopsReportSamplePresenter
import com.velnemex.features.explorer.campaigns.presenters.views.IOfferShopsReportSampleView
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.shops.activity.ShopPickerActivity
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.BottomAlertDialogFragment
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.map.view.ViewProblemAlert
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx_activity_result2.RxActivityResult

class OfferShopsReportSampleFragment :
    ExplorerFragment<OfferShopsReportSamplePresenter>(),
    IOfferShopsReportSampleView {

    companion object {
        fun newInstance(): OfferShopsReportSampleFragment =
            OfferShopsReportSampleFragment()
    }

    override fun initPresenter() {
        // The presenter holds this fragment as its view, so it can call the show methods and
        // showShopPickerActivity.
        presenter = OfferShopsReportSamplePresenter(this)
    }

    override fun showPopUpChoices() {
        // Without an attached activity nothing is shown. Inside run, this is the activity, so the
        // dialog goes on the activity's supportFragmentManager and not on childFragmentManager.
        activity?.run {
            val alertPopupRx = ViewProblemAlert(requireContext())
            // Stays null until the chain is subscribed. It is captured so that onSuccess can
            // dismiss the dialog opened in doOnSubscribe.
            var alertPopupDialog: BottomAlertDialogFragment? = null
            // A chosen choice arrives in onSuccess, which logs its templateKey and closes the
            // dialog. Completing without a value is shown as "Cancel". Errors are only printed.
            alertPopupRx
                .configureForRx(
                    title = resources.getString(R.string.offer_detail_report_problem_popup_title_label),
                    reportChoices = OfferShopsReport(20654L).choices
                )
                .doOnSubscribe {
                    // The dialog is displayed only when subscribeBy subscribes, so it appears only
                    // when the chain runs.
                    alertPopupDialog = BottomAlertDialogFragment.display(this.supportFragmentManager, alertPopupRx, null)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onComplete = {
                        this.toast("Cancel")
                    },
                    onSuccess = {
                        trackingHelper.logEvent(
                            TrackingEventType.Action.OfferInStore.ShopReportsSelection(
                                it.templateKey
                            )
                        )
                        alertPopupDialog?.dismiss()
                        toast(it.templateKey)
                    }
                ).addTo(compositeDisposable)
        }
    }

    override fun showPopUpOther() {
        lifecycleScope.launch {
            // The coroutine waits here for the user's answer before the when below runs.
            val alertPopUpResult = AlertPopUp.displayDeprecated(
                this@OfferShopsReportSampleFragment.childFragmentManager,
                null,
                alertTitle = StringSource.Res(R.string.offer_detail_report_problem_other_popup_title_label),
                alertSubtitle = StringSource.Res(R.string.offer_detail_report_problem_other_popup_helpcenter_label),
                alertMainButtonText = StringSource.Res(R.string.offer_detail_report_problem_other_popup_yes_button),
                alertSecondaryButtonText = StringSource.Res(R.string.offer_detail_report_problem_other_popup_no_button)
            )
            // Only YES gives feedback. Every other result falls into the empty else branch and is
            // ignored.
            when (alertPopUpResult) {
                // Switches to the main dispatcher so the toast is shown on the UI thread.
                AlertPopUpResult.YES -> withContext(Dispatchers.Main) {
                    requireActivity().toast("Success: ${alertPopUpResult.name}")
                }
                else -> {
                }
            }
        }
    }

    override fun showPopUpAcknowledge() {
        lifecycleScope.launch {
            // Only a main button is configured, so this popup only acknowledges. The YES branch
            // below is the only result that produces feedback.
            val alertPopUpResult = AlertPopUp.displayDeprecated(
                this@OfferShopsReportSampleFragment.childFragmentManager,
                null,
                alertTitle = StringSource.Res(R.string.report_problem_popup_title_label),
                alertSubtitle = StringSource.Res(R.string.report_problem_popup_explanation_label),
                alertMainButtonText = StringSource.Res(R.string.report_problem_popup_ok_button)
            )
            when (alertPopUpResult) {
                AlertPopUpResult.YES -> withContext(Dispatchers.Main) {
                    requireActivity().toast("Success: ${alertPopUpResult.name}")
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    //region View implementation -----------------------------------------------------------------

    override fun showShopPickerActivity(offerId: Long) {
        // Without an attached activity no picker is started.
        activity?.run {
            // Starts ShopPickerActivity from this fragment and delivers its result as an onNext
            // event. The event is observed on the main thread so the toasts are safe to show.
            RxActivityResult.on(this@OfferShopsReportSampleFragment)
                .startIntent(ShopPickerActivity.newIntent(this, offerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                    },
                    onNext = { result ->
                        if (result.resultCode() == Activity.RESULT_OK) {
                            with(result.data()) {
                                // A missing extra falls back to -1. The check below drops it,
                                // along with 0, so only positive ids are shown.
                                val shopId = getLongExtra("shop_id", -1)
                                if (shopId > 0) {
                                    this@run.toast("shop id : $shopId")
                                }
                            }
                        } else {
                            // Any result code other than RESULT_OK, such as RESULT_CANCELED from
                            // back navigation, counts as dismissed.
                            this@run.toast("dismissed")
                        }
                    })
                .addTo(compositeDisposable)
        }
    }

    //endregion ----------------------------------------------------------------------------------


    //region Header implementation ---------------------------------------------------------------

    override val headerLabel: String get() = "Offer shop report"

    //endregion ----------------------------------------------------------------------------------

}
