/*
 * Calls that need no logged-in user. They check an email or a facebook_token against existing
 * users and register users in three input shapes. They also load the market and nearby shops,
 * validate a password or postal code, create and update install records, fetch teasers and brand
 * pages, and remove a password by email.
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

interface UnauthenticatedRouter{

    /**
     * Shares GET users with the next method; only the query key differs. A null argument sends
     * users with no query at all.
     */
    @GET("users")
    fun getEmailValidation(@Query("email") email: String?): Single<UserValidation>

    @GET("users")
    fun getFacebookTokenValidation(@Query("facebook_token") facebookToken: String?): Single<UserValidation>

    /**
     * Three overloads share POST users. Kotlin picks one by the argument's UserInput subtype at
     * compile time, and each body is serialized as that subtype.
     */
    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.FacebookRegistration): Single<UserAccount>

    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.FacebookLogin): Single<UserAccount>

    @POST("users")
    fun postRegisterUser(@Body userInput: UserInput.EmailRegistration): Single<UserAccount>

    /**
     * TIMEOUT is sent as an ordinary header carrying the caller's value. Null locale or timezone
     * values are left out of the query.
     */
    @GET("market")
    fun getMarket(
        @Header("TIMEOUT") timeout: Int,
        @Query("locale") locale: String?,
        @Query("timezone_offset") timezoneOffset: String?,
        @Query("timezone_name") timezoneName: String?
    ): Single<Market>

    /**
     * limit defaults to 20, so it is always sent. A null latitude, longitude or offerIds is
     * omitted from the query.
     */
    @GET("shops")
    fun getShops(
        @Header("TIMEOUT") timeout: Int,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("offer_ids") offerIds: String?,
        @Query("limit") limit: Int = 20
    ): Single<List<Shop>>

    /**
     * The password travels as a form field, not in the URL, and the answer is a UsersValidation.
     */
    @POST("users/password/check")
    @FormUrlEncoded
    fun postPasswordValidation(@Field("password") password: String): Single<UsersValidation>

    @POST("users/postal_code/check")
    @FormUrlEncoded
    fun postPostalCodeValidation(@Field("postal_code") postalCode: String, @Field("market") market: String): Single<UsersValidation>

    @POST("installs")
    fun postInstall(@Body install: Install): Single<InstallKey>

    /**
     * postInstall returns an InstallKey, and this call addresses an install by its key in the path
     * while sending the full Install body.
     */
    @PUT("installs/{install_key}")
    fun putInstall(
        @Path("install_key") installKey: String,
        @Body install: Install
    ): Completable

    @GET
    fun getTeaserInteractive(@Url url: String): Single<InteractiveTeaser>

    @GET("brand_landing_pages/{page_id}")
    fun getBrandLandingPage(@Path("page_id") pageId: Int): Single<BrandLandingPage>

    /**
     * The email goes in the query of the DELETE; no body is sent.
     */
    @DELETE("users/password")
    fun deletePassword(@Query("email") email: String): Completable
}
