/*
 * Declares the user-related reads a repository exposes; only the remote profile is fetched
 * asynchronously, as an RxJava Single.
 */
package com.velnemex.data.repository

import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.ProfileAPI
import io.reactivex.Single
import java.util.Locale

interface UserRepositoryContract {
    fun getLocalStoredUser(): ProfileAPI

    /**
     * Unlike getLocalStoredUser, this result is nullable, so callers must handle a missing
     * profile.
     */
    fun getUser(): ProfileAPI?
    fun getRemoteUserProfile(): Single<ProfileAPI>
    fun getLocale(): Locale?
    fun getPaymentMode(): PaymentMode?
    fun getMarket(): MarketItem
    fun isFacebookIntegrated(): Boolean
    val isLogged: Boolean
}
