/*
 * Runs the shop-report confirmation flow. It awaits the shop picker, and only when that returns
 * RESULT_OK with a positive shop_id does it store the id on the choice, send the report, log a
 * tracking event and show the confirmation popup. Otherwise nothing is sent.
 */
package com.velnemex.features.shops.fragments

import android.app.Activity

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.Report
import com.velnemex.data.model.api.ReportChoice
import com.velnemex.data.model.api.ReportPost
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.TrackingHelperContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import org.koin.android.ext.android.get

internal suspend fun ShopsFragment.confirmShopReport(reportChoice: ReportChoice, report: Report) =
    coroutineScope {
        val result = async { pickReportShop(report) }.await()
        // A missing extra yields the -1 default, so RESULT_OK without shop_id fails the > 0 test.
        if (result.resultCode() == Activity.RESULT_OK && result.data()
                .getLongExtra("shop_id", -1L) > 0
        ) {
            reportChoice.reportedId =
                result.data().getLongExtra("shop_id", -1L)
            val post = ReportPost(report, reportChoice)
            ApplicationManager.getInstance().reportManager.sendReport(post).await()
            get<TrackingHelperContract>().logEvent(TrackingEventType.Screen.OfferInStore.ReportShopConfirmation)
            // The send is awaited before this, so the popup appears only after the report
            // completes. It needs Main because it uses the fragment manager.
            withContext(Dispatchers.Main) { showReportProblemPopUp() }
        }
    }
