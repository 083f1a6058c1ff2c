/*
 * Fetches offer overrides, the navigation data and social nodes, and clips or unclips an offer in
 * the wallet by its Long id.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.Nav
import com.velnemex.data.model.api.NodeSocial
import com.velnemex.data.model.api.OfferOverride
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface OffersApi {
    /**
     * A null scopes or demo value leaves that query parameter out of the URL entirely.
     */
    @GET("me/overrides")
    fun getOverrides(@Query("scopes") offersScopes: String?, @Query("demo") demo: Boolean?): Single<List<OfferOverride>>

    @POST("me/wallet/clip")
    fun postOfferClip(@Query("offer_id") offerId: Long): Completable

    @POST("me/wallet/unclip")
    fun postOfferUnclip(@Query("offer_id") offerId: Long): Completable

    /**
     * Location goes in headers rather than the query; every argument defaults to null and Retrofit
     * skips null headers and queries, so a bare getNav() sends none of them.
     */
    @GET("me/nav")
    fun getNav(
        @Header("X-latitude") latitude: String? = null,
        @Header("X-longitude") longitude: String? = null,
        @Header("X-accuracy") accuracy: Int? = null,
        @Query("scopes") offersScopes: String? = null
    ): Single<Nav>

    @GET("me/social")
    fun getNodesSocial(): Single<List<NodeSocial>>
}
