/*
 * Calls for the user's offers: social nodes, clipping and unclipping an offer, the navigation
 * tree, and offer overrides. Clip and unclip share the same path shape and return only completion
 * or an error.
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
import retrofit2.http.Path
import retrofit2.http.Query

interface OffersRouter {

    @GET("me/social")
    fun getNodesSocial(): Single<List<NodeSocial>>

    @POST("me/offers/{id}/unclip")
    fun postOfferUnclip(@Path("id") offerId: Long): Completable

    @POST("me/offers/{id}/clip")
    fun postOfferClip(@Path("id") offerId: Long): Completable

    /**
     * Every argument defaults to null, and Retrofit leaves out null headers and query values, so
     * getNav() with no arguments sends a bare GET me/nav.
     */
    @GET("me/nav")
    fun getNav(
        @Header("X-latitude") latitude: String? = null,
        @Header("X-longitude") longitude: String? = null,
        @Header("X-accuracy") accuracy: Int? = null,
        @Query("scopes") offersScopes: String? = null
    ): Single<Nav>

    /**
     * Both arguments must be given, but a null value is still left out of the query string.
     */
    @GET("me/overrides")
    fun getOverrides(
        @Query("scopes") offersScopes: String?,
        @Query("demo") demo: Boolean?
    ): Single<List<OfferOverride>>
}
