/*
 * Redeems a promo code. The code is sent as a form-encoded field to grant_by_code, and the granted
 * offer comes back.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.GrantedOfferAPI
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PromoCodeOffersRouter {

    @POST("me/offers/grant_by_code")
    @FormUrlEncoded
    fun postGrantByCode(
        @Field("code") code: String): Single<GrantedOfferAPI>
}
