/*
 * Redeems a promo code, sent as a form-encoded code field in the body, and returns the offer it
 * grants.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.GrantedOfferAPI
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PromoCodeOffersApi {
    @FormUrlEncoded
    @POST("me/offers/grant_by_code")
    fun postGrantByCode(@Field("code") codePromo: String): Single<GrantedOfferAPI>
}
