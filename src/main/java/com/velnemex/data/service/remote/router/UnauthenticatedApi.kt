/*
 * Groups requests that take no Authorization header: shops near a point, a brand page, field
 * checks, market lookup, install records, a teaser by full URL, user lookups and registration.
 * Several methods share the users path and differ only by query or body type.
 */
package com.velnemex.data.service.remote.router

import com.velnemex.data.model.api.BrandLandingPage
import com.velnemex.data.model.api.Install
import com.velnemex.data.model.api.InstallKey
import com.velnemex.data.model.api.InteractiveTeaser
import com.velnemex.data.model.api.Market
import com.velnemex.data.model.api.Shop
import com.velnemex.data.model.api.UserAccount
import com.velnemex.data.model.api.UserInput
import com.velnemex.data.model.api.UserValidation
import com.velnemex.data.model.api.UsersValidation
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface UnauthenticatedApi {
    /**
     * TIMEOUT is sent as a plain header; a null latitude or longitude drops that query parameter,
     * and limit is 20 unless given.
     */
    @GET("shops")
    fun getShops(
        @Header("TIMEOUT") timeout: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("offer_ids") offerIds: String,
        @Query("limit") limit: Int = 20
    ): Single<List<Shop>>

    @GET("brand_landing_pages/{page_id}")
    fun getBrandLandingPage(@Path("page_id") pageId: Int): Single<BrandLandingPage>

    /**
     * Form-encoded, so the password travels in the body, not the URL.
     */
    @POST("users/password/check")
    @FormUrlEncoded
    fun postPasswordValidation(@Field("password") password: String): Single<UsersValidation>

    @DELETE("users/password")
    fun deletePassword(@Query("email") email: String): Completable

    @POST("users/postal_code/check")
    @FormUrlEncoded
    fun postPostalCodeValidation(
        @Field("postal_code") postalCode: String,
        @Field("market") market: String
    ): Single<UsersValidation>

    /**
     * All three market inputs are required strings, already formatted by the caller.
     */
    @GET("market")
    fun getMarket(
        @Header("TIMEOUT") timeout: Int,
        @Query("locale") locale: String,
        @Query("timezone_offset") timezoneOffset: String,
        @Query("timezone_name") timezoneName: String
    ): Single<Market>

    /**
     * Returns the new InstallKey, which putInstall takes as its path segment.
     */
    @POST("installs")
    fun postInstall(@Body install: Install): Single<InstallKey>

    @PUT("installs/{install_key}")
    fun putInstall(@Path("install_key") installKey: String, @Body install: Install): Completable

    /**
     * The caller gives the whole URL; a relative one resolves against the base URL.
     */
    @GET
    fun getTeaserInteractive(@Url url: String): Single<InteractiveTeaser>

    @GET("users")
    fun getEmailValidation(@Query("email") email: String): Single<UserValidation>

    @GET("users")
    fun getFacebookTokenValidation(@Query("facebook_token") facebookToken: String): Single<UserValidation>

    /**
     * Three overloads share POST users; the static type of userInput picks the method and so the
     * body shape.
     */
    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.FacebookRegistration): Single<UserAccount>

    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.EmailRegistration): Single<UserAccount>

    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.FacebookLogin): Single<UserAccount>
}
