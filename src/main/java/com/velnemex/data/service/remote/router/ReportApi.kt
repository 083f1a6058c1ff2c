/*
 * Posts one report body to me/reports and signals only completion or failure.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.ReportPost
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {
    @POST("me/reports")
    fun postReports(@Body reportPost: ReportPost): Completable
}
