package com.velnemex.features.shops.fragments

import android.app.Activity

import com.velnemex.core.managers.ApplicationManager
import com.velnemex.core.models.entities.reports.Report
import com.velnemex.core.models.entities.reports.ReportChoice
import com.velnemex.core.models.entities.reports.ReportPost
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.helpers.analytics.TrackingHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

private suspend fun ShopsFragment.confirmShopReport(reportChoice: ReportChoice, report: Report) =
    coroutineScope {
        val result = async { pickReportShop(report) }.await()
        // A missing shop_id reads as -1, so no usable pick means nothing is sent.
        if (result.resultCode() == Activity.RESULT_OK && result.data()
                .getLongExtra("shop_id", -1L) > 0
        ) {
            // Writes into the caller's ReportChoice, so the picked shop stays visible on that
            // object.
            reportChoice.reportedId =
                result.data().getLongExtra("shop_id", -1L)
            val post = ReportPost(report, reportChoice)
            ApplicationManager.getInstance().reportManager.sendReport(post)
            TrackingHelper.logEvent(Event.Screen.OfferInStore.ReportShopConfirmation)
            // The pop-up is shown on the main dispatcher because it touches the fragment manager.
            withContext(Dispatchers.Main) { showReportProblemPopUp() }
        }
    }
