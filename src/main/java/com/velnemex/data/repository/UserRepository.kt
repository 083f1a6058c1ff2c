/*
 * Answers questions about the current user from the local user store, the login state and the
 * market, and fetches the profile from the remote service on demand.
 */
package com.velnemex.data.repository

import com.velnemex.data.manager.LoginManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.PaymentMode
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import io.reactivex.Single
import java.util.Locale

class UserRepository(
    private val dataStore: DataStore,
    private val userStore: UserStoreContract,
    private val loginManager: LoginManager,
    private val userService: UserServiceContract
) : UserRepositoryContract {
    override val isLogged: Boolean get() = dataStore.isUserLoggedIn

    /**
     * Returns false when the stored user has no facebookInfo.
     */
    override fun isFacebookIntegrated(): Boolean = userStore.user.facebookInfo?.isIntegration ?: false

    override fun getLocale(): Locale? = getMarket().locale

    override fun getMarket(): MarketItem = loginManager.getMarket()

    override fun getPaymentMode(): PaymentMode? = userStore.user.paymentMode

    /**
     * Returns the same stored user as getLocalStoredUser, only typed as nullable.
     */
    override fun getUser(): ProfileAPI? = userStore.user

    override fun getLocalStoredUser(): ProfileAPI = userStore.user

    /**
     * Calls the user service on every call; the result is not written to userStore here.
     */
    override fun getRemoteUserProfile(): Single<ProfileAPI> = userService.getProfile()
}
