/*
 * Sends one report body to me/reports; the Completable returns only success or an error.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.ReportPost
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportRouter {
    @POST("me/reports")
    fun postReports(@Body reportPost: ReportPost) : Completable
}
