/*
 * Implements ReportServiceInterface with an authenticated API client built once from the token
 * passed at construction. Sending a report returns that client's Completable directly.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.reports.ReportPost
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi

import io.reactivex.Completable

class ReportService(accessToken: String?) : ReportServiceInterface {

    private val authenticatedApi =
            VelnemexRestClient.createAuthenticatedApi(AuthenticatedApi::class.java, accessToken)

    override fun sendReport(report: ReportPost): Completable = authenticatedApi.sendReports(report)
}
